/*
 * Builds the activity_home binding: mapBindings returns four slots for the inflated LinearLayout
 * tree, the root plus the three tab ids. The private constructor casts them into the parent,
 * clears the root tag, attaches the binding to root and calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityHomeBinding} from an inflated activity_home.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Tab slots are home 1, process 2 and my 3, so tvTabMy comes from slot 3 although it is
        // the parent's second argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTabHome, 1);
        sViewsWithIds.put(R.id.tvTabProcess, 2);
        sViewsWithIds.put(R.id.tvTabMy, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 equals the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
