/*
 * Builds the activity_start binding: mapBindings fills two slots from the inflated tree, the
 * FrameLayout root and llLayout. The private constructor passes llLayout to the parent, then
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
 * Builds {@link ActivityStartBinding} from an inflated activity_start.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityStartBindingImpl extends ActivityStartBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llLayout, 1);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityStartBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityStartBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
        );
        // Unlike most layouts in this package, the root here is a FrameLayout, and slot 0 is cast
        // to match; a root of a different class throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
