/*
 * Locates the views of an inflated activity_user_info and feeds them to ActivityUserInfoBinding.
 * sViewsWithIds assigns each view id a slot in the array mapBindings returns; the private
 * constructor then casts each slot into the matching constructor argument, keeps the root
 * LinearLayout for itself and tags the root with this binding.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityUserInfoBinding} from an inflated activity_user_info.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 9 in layout order and slot 0 is kept for the root, so a new view
        // would take slot 10 and the count passed to mapBindings must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvSubmit, 2);
        sViewsWithIds.put(R.id.ivHead, 3);
        sViewsWithIds.put(R.id.tvUserId, 4);
        sViewsWithIds.put(R.id.tvPhone, 5);
        sViewsWithIds.put(R.id.etName, 6);
        sViewsWithIds.put(R.id.etGxqm, 7);
        sViewsWithIds.put(R.id.etGrxq, 8);
        sViewsWithIds.put(R.id.etCardId, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.etCardId maps to slot 9, and etCardId is the first view parameter, so
        // bindings[9] comes first here.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
