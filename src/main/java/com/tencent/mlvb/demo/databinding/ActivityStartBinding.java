package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_start.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityStartBinding extends NoVariableBinding {
    @NonNull
    public final LinearLayout llLayout;

    /**
     * llLayout is an inner LinearLayout, not the root. The root here is a FrameLayout held by the
     * subclass.
     */
    protected ActivityStartBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llLayout) {
        super(bindingComponent, root, localFieldCount);
        this.llLayout = llLayout;
    }
}
