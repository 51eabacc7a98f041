/*
 * Binds an inflated item_text_shu tree whose only tracked view is its root LinearLayout, with no
 * views looked up by id. mapBindings returns a one-element array; the private constructor keeps
 * that element, clears its layout tag and attaches this binding to the root.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Builds {@link ItemTextShuBinding} from an inflated item_text_shu.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ItemTextShuBindingImpl extends ItemTextShuBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTextShuBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemTextShuBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires item_text_shu's root element to be a LinearLayout; any other type
        // throws here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
