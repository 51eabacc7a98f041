/*
 * Builds the activity_praise_list binding, which exposes no child views. Given no id map and a
 * count of 1, mapBindings returns just the root slot. The private constructor takes it as the
 * LinearLayout root, clears its tag, attaches the binding and calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Builds {@link ActivityPraiseListBinding} from an inflated activity_praise_list.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityPraiseListBindingImpl extends ActivityPraiseListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPraiseListBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 holds only slot 0; any view mapped later would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivityPraiseListBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
