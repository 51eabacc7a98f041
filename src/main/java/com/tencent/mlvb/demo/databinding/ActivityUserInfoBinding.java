/*
 * Base binding for activity_user_info that exposes its nine id-bearing views as public final
 * fields, so screens reach them without findViewById. It only stores references;
 * ActivityUserInfoBindingImpl locates the views and passes them in.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_user_info.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityUserInfoBinding extends NoVariableBinding {
    @NonNull
    public final EditText etCardId;

    @NonNull
    public final EditText etGrxq;

    @NonNull
    public final EditText etGxqm;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvUserId;

    /**
     * Views arrive sorted by field name, not by layout position; with four EditText and three
     * TextView parameters, a swapped argument still compiles but binds the wrong view.
     */
    protected ActivityUserInfoBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etCardId, EditText etGrxq, EditText etGxqm, EditText etName, ImageView ivBack,
            ImageView ivHead, TextView tvPhone, TextView tvSubmit, TextView tvUserId) {
        super(bindingComponent, root, localFieldCount);
        this.etCardId = etCardId;
        this.etGrxq = etGrxq;
        this.etGxqm = etGxqm;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.tvPhone = tvPhone;
        this.tvSubmit = tvSubmit;
        this.tvUserId = tvUserId;
    }
}
