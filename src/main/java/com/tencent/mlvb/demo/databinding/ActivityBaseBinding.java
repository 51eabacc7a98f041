package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_base.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityBaseBinding extends NoVariableBinding {
    @NonNull
    public final FrameLayout flActivityChildContainer;

    @NonNull
    public final View titleBar;

    /**
     * Subclasses pass each view non-null and once; the fields are final, so a view bound to the
     * wrong field stays that way for the binding's life.
     */
    protected ActivityBaseBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout flActivityChildContainer, View titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.flActivityChildContainer = flActivityChildContainer;
        this.titleBar = titleBar;
    }
}
