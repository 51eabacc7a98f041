/*
 * Builds FragmentProcessBinding from an inflated fragment_process: mapBindings fills three slots,
 * the root LinearLayout at 0 and the RelativeLayouts with ids rlPtgg and rlZblc at 1 and 2, which
 * the private constructor passes up in that order before tagging the root with this binding and
 * requesting the first rebind.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link FragmentProcessBinding} from an inflated fragment_process.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class FragmentProcessBindingImpl extends FragmentProcessBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPtgg, 1);
        sViewsWithIds.put(R.id.rlZblc, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProcessBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two mapped ids; adding a view to sViewsWithIds means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentProcessBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
