package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_praise_list.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityPraiseListBinding extends NoVariableBinding {
    /**
     * This binding exposes no view fields, so callers reach views only through the root.
     */
    protected ActivityPraiseListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
