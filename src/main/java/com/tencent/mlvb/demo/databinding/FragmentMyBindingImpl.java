/*
 * Builds FragmentMyBinding from an inflated fragment_my: mapBindings walks the tree once and fills
 * a 25-slot array, slot 0 with the tagged root and slots 1 to 24 with the views listed in
 * sViewsWithIds. The private constructor casts each slot to its field's type, passes all 24 up in
 * field-name order, keeps the root ScrollView, and finishes by tagging the root and requesting a
 * rebind.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link FragmentMyBinding} from an inflated fragment_my.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the views' order in the layout, from rlUserInfo at 1 to tvLogout at
        // 24; each id must appear once, since a second put for the same id replaces its earlier
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlUserInfo, 1);
        sViewsWithIds.put(R.id.ivHeadPortrait, 2);
        sViewsWithIds.put(R.id.tvNickname, 3);
        sViewsWithIds.put(R.id.tvId, 4);
        sViewsWithIds.put(R.id.tvDzzs, 5);
        sViewsWithIds.put(R.id.tvFszs, 6);
        sViewsWithIds.put(R.id.tvZbzs, 7);
        sViewsWithIds.put(R.id.tvHb, 8);
        sViewsWithIds.put(R.id.rlMyWallet, 9);
        sViewsWithIds.put(R.id.tvTotalAssets, 10);
        sViewsWithIds.put(R.id.rlSrjl, 11);
        sViewsWithIds.put(R.id.tvSrjl, 12);
        sViewsWithIds.put(R.id.rlKqke, 13);
        sViewsWithIds.put(R.id.rlSfrz, 14);
        sViewsWithIds.put(R.id.tvSfrzType, 15);
        sViewsWithIds.put(R.id.rlWdxx, 16);
        sViewsWithIds.put(R.id.rlWdbx, 17);
        sViewsWithIds.put(R.id.rlTsjy, 18);
        sViewsWithIds.put(R.id.rlzxkf, 19);
        sViewsWithIds.put(R.id.rlGywm, 20);
        sViewsWithIds.put(R.id.rlYhxy, 21);
        sViewsWithIds.put(R.id.rlYsxy, 22);
        sViewsWithIds.put(R.id.llSet, 23);
        sViewsWithIds.put(R.id.tvLogout, 24);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 counts the root plus the 24 mapped ids; a slot number at or above this count would
        // not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private FragmentMyBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: llSet is the second parameter and R.id.llSet was put at 23, so bindings[23] is
        // passed second; rlUserInfo, ninth by name, comes from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
        );
        // Unlike the other bindings here, this root is a ScrollView, so fragment_my's top element
        // must be one or this cast throws.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
