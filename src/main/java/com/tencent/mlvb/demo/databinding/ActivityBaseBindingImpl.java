/*
 * Turns an inflated activity_base tree into a binding: the public constructor has mapBindings
 * gather the root and the two id-mapped views into a three-slot array. The private constructor
 * then hands those slots to the parent's fields, clears the root tag, attaches the binding to root
 * and calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityBaseBinding} from an inflated activity_base.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityBaseBindingImpl extends ActivityBaseBinding {

    /**
     * Maps each view id to its array slot; it is filled once in the static block and shared by
     * every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.flActivityChildContainer, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaseBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityBaseBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds flActivityChildContainer and slot 1 feeds titleBar, so the argument order
        // follows the parent constructor, not the slot numbers.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
