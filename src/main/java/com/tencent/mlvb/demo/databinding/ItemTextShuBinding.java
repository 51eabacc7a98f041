package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout item_text_shu.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ItemTextShuBinding extends NoVariableBinding {
    /**
     * localFieldCount is passed through unchanged; the Impl passes 0, since nothing in this layout
     * is observed.
     */
    protected ItemTextShuBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
