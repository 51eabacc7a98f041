/*
 * Builds FragmentHomeBinding from an inflated fragment_home by letting mapBindings collect the
 * root and seven id-mapped views into an eight-slot array. Slot numbers come from sViewsWithIds in
 * layout order, while the parent constructor expects views sorted by name, so the private
 * constructor reorders the slots when passing them up.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link FragmentHomeBinding} from an inflated fragment_home.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeadPortrait, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvGrade, 3);
        sViewsWithIds.put(R.id.tvCreateLive, 4);
        sViewsWithIds.put(R.id.tvJsrz, 5);
        sViewsWithIds.put(R.id.tvZjlv, 6);
        sViewsWithIds.put(R.id.tvNyEvaluate, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot, 7, with slot 0 left for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked order: ivHeadPortrait gets slot 1, tvCreateLive 4, tvGrade 3, tvJsrz 5, tvName 2,
        // tvNyEvaluate 7 and tvZjlv 6, each matching its put into sViewsWithIds.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
