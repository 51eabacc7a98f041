/*
 * Builds the activity_create_live_broadcast binding: mapBindings walks the inflated ScrollView
 * tree and, guided by sViewsWithIds, returns eight slots, with the root at 0 and the seven
 * id-mapped views at 1 to 7. The private constructor casts these into the parent's constructor,
 * then clears the root tag, attaches the binding to root and calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityCreateLiveBroadcastBinding}
 * from an inflated activity_create_live_broadcast.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityCreateLiveBroadcastBindingImpl extends ActivityCreateLiveBroadcastBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order the views are listed here, not field order; each id must be
        // present in the layout for its @NonNull field to hold a view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etLiveName, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.etSynopsis, 3);
        sViewsWithIds.put(R.id.etLiveTime, 4);
        sViewsWithIds.put(R.id.rbPrivate, 5);
        sViewsWithIds.put(R.id.etLivePwd, 6);
        sViewsWithIds.put(R.id.tvSubmit, 7);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCreateLiveBroadcastBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityCreateLiveBroadcastBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: etLivePwd is slot 6 yet the second argument, etSynopsis is slot 3 and
        // the fourth, and ivCover is slot 2 and the fifth. Reordering either list means checking
        // the other.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
