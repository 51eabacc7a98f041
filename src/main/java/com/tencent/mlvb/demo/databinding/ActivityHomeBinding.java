/*
 * Exposes the three tab TextViews of activity_home, each set once by the constructor from views a
 * subclass has already located.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_home.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityHomeBinding extends NoVariableBinding {
    @NonNull
    public final TextView tvTabHome;

    @NonNull
    public final TextView tvTabMy;

    @NonNull
    public final TextView tvTabProcess;

    /**
     * Arguments run home, my, process, and the Impl passes slots 1, 3 and 2 to match.
     */
    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvTabHome, TextView tvTabMy, TextView tvTabProcess) {
        super(bindingComponent, root, localFieldCount);
        this.tvTabHome = tvTabHome;
        this.tvTabMy = tvTabMy;
        this.tvTabProcess = tvTabProcess;
    }
}
