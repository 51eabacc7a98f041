package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_reward_list.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityRewardListBinding extends NoVariableBinding {
    /**
     * This binding exposes no view fields, so callers reach views only through the root.
     */
    protected ActivityRewardListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
