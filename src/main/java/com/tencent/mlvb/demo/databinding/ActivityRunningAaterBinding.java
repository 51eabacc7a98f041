package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_running_aater.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityRunningAaterBinding extends NoVariableBinding {
    /**
     * This binding exposes no view fields, so callers reach views only through the root.
     */
    protected ActivityRunningAaterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
