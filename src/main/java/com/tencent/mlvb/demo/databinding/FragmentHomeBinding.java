/*
 * Base binding for fragment_home that holds its seven id-bearing views, one ImageView and six
 * TextViews, as public final fields; it does nothing beyond storing what FragmentHomeBindingImpl
 * passes in.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout fragment_home.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class FragmentHomeBinding extends NoVariableBinding {
    @NonNull
    public final ImageView ivHeadPortrait;

    @NonNull
    public final TextView tvCreateLive;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvJsrz;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNyEvaluate;

    @NonNull
    public final TextView tvZjlv;

    /**
     * Arguments follow field-name order, so the six consecutive TextView parameters accept any
     * permutation without a compile error; the subclass alone decides which slot lands in which
     * field.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivHeadPortrait, TextView tvCreateLive, TextView tvGrade, TextView tvJsrz,
            TextView tvName, TextView tvNyEvaluate, TextView tvZjlv) {
        super(bindingComponent, root, localFieldCount);
        this.ivHeadPortrait = ivHeadPortrait;
        this.tvCreateLive = tvCreateLive;
        this.tvGrade = tvGrade;
        this.tvJsrz = tvJsrz;
        this.tvName = tvName;
        this.tvNyEvaluate = tvNyEvaluate;
        this.tvZjlv = tvZjlv;
    }
}
