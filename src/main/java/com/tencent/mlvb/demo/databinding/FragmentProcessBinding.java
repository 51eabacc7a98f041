package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Binding of layout fragment_process.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class FragmentProcessBinding extends NoVariableBinding {
    @NonNull
    public final RelativeLayout rlPtgg;

    @NonNull
    public final RelativeLayout rlZblc;

    /**
     * rlPtgg and rlZblc are stored as given; the Impl takes them from slots 1 and 2.
     */
    protected FragmentProcessBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rlPtgg, RelativeLayout rlZblc) {
        super(bindingComponent, root, localFieldCount);
        this.rlPtgg = rlPtgg;
        this.rlZblc = rlZblc;
    }
}
