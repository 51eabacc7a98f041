/*
 * Builds the activity_live_broadcast_details binding: the public constructor has mapBindings walk
 * the inflated LinearLayout tree and fill a sixteen-slot array, with the root at 0 and the fifteen
 * id-mapped views at 1 to 15. The private constructor then casts each slot into the parent's
 * alphabetical parameter list, clears the root tag, attaches the binding to root and calls
 * invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityLiveBroadcastDetailsBinding}
 * from an inflated activity_live_broadcast_details.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityLiveBroadcastDetailsBindingImpl extends ActivityLiveBroadcastDetailsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the listing order here. A new view id would take the next free slot, 16,
        // and the count passed to mapBindings must rise with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvDzcs, 4);
        sViewsWithIds.put(R.id.ivLiveIng, 5);
        sViewsWithIds.put(R.id.tvZbsj, 6);
        sViewsWithIds.put(R.id.tvZxrs, 7);
        sViewsWithIds.put(R.id.tvDslb, 8);
        sViewsWithIds.put(R.id.tvOpen, 9);
        sViewsWithIds.put(R.id.tvClosedWheat, 10);
        sViewsWithIds.put(R.id.tvShareRoom, 11);
        sViewsWithIds.put(R.id.tvReward, 12);
        sViewsWithIds.put(R.id.tvComment, 13);
        sViewsWithIds.put(R.id.tvReport, 14);
        sViewsWithIds.put(R.id.btnEndLive, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLiveBroadcastDetailsBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityLiveBroadcastDetailsBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnEndLive is slot 15 but the first argument, tvDslb is slot 8 and the seventh,
        // and tvZxrs is slot 7 and the last. Since ten arguments are TextViews, a wrong slot here
        // still compiles and runs but binds the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[15]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (cc.ibooker.ztextviewlib.AutoVerticalScrollTextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        invalidateAll();
    }
}
