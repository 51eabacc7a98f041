package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout item_text_shu.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ItemTextShuBinding extends ViewDataBinding {
    protected ItemTextShuBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
