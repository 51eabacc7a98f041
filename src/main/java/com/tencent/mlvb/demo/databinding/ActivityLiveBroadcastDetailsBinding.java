/*
 * Exposes fifteen views of activity_live_broadcast_details as public final fields: a Button, three
 * ImageViews, an AutoVerticalScrollTextView from the ztextviewlib library and ten TextViews. A
 * subclass locates the views and passes them to the constructor, which stores each once.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextView;

/**
 * Binding of layout activity_live_broadcast_details.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityLiveBroadcastDetailsBinding extends NoVariableBinding {
    @NonNull
    public final Button btnEndLive;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivLiveIng;

    @NonNull
    public final TextView tvClosedWheat;

    @NonNull
    public final TextView tvComment;

    /**
     * Typed as the library's AutoVerticalScrollTextView rather than TextView, so the layout view
     * with id tvDslb must be that class for the subclass cast to succeed.
     */
    @NonNull
    public final AutoVerticalScrollTextView tvDslb;

    @NonNull
    public final TextView tvDzcs;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvShareRoom;

    @NonNull
    public final TextView tvZbsj;

    @NonNull
    public final TextView tvZxrs;

    /**
     * The fifteen view parameters follow alphabetical field order and are stored without checks.
     * Passing them in the wrong order silently swaps fields of the same type, such as any two of
     * the ten TextViews.
     */
    protected ActivityLiveBroadcastDetailsBinding(
            Object bindingComponent, View root, int localFieldCount, Button btnEndLive,
            ImageView ivBack, ImageView ivHead, ImageView ivLiveIng, TextView tvClosedWheat,
            TextView tvComment, AutoVerticalScrollTextView tvDslb, TextView tvDzcs, TextView tvName,
            TextView tvOpen, TextView tvReport, TextView tvReward, TextView tvShareRoom,
            TextView tvZbsj, TextView tvZxrs) {
        super(bindingComponent, root, localFieldCount);
        this.btnEndLive = btnEndLive;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivLiveIng = ivLiveIng;
        this.tvClosedWheat = tvClosedWheat;
        this.tvComment = tvComment;
        this.tvDslb = tvDslb;
        this.tvDzcs = tvDzcs;
        this.tvName = tvName;
        this.tvOpen = tvOpen;
        this.tvReport = tvReport;
        this.tvReward = tvReward;
        this.tvShareRoom = tvShareRoom;
        this.tvZbsj = tvZbsj;
        this.tvZxrs = tvZxrs;
    }
}
