package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_title_test.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityTitleTestBinding extends NoVariableBinding {
    /**
     * localFieldCount is passed through unchanged; the Impl passes 0, since nothing in this layout
     * is observed.
     */
    protected ActivityTitleTestBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
