package com.tencent.mlvb.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout activity_test_multi_item.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityTestMultiItemBinding extends NoVariableBinding {
    @NonNull
    public final RecyclerView rvTest;

    /**
     * rvTest must be an androidx RecyclerView. The field is set only here and never replaced.
     */
    protected ActivityTestMultiItemBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView rvTest) {
        super(bindingComponent, root, localFieldCount);
        this.rvTest = rvTest;
    }
}
