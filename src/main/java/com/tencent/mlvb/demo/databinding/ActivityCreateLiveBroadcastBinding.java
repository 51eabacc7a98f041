/*
 * Exposes seven views of activity_create_live_broadcast as final fields: four EditTexts, the
 * ImageView ivCover, the RadioButton rbPrivate and the TextView tvSubmit. The constructor stores
 * each once, from views a subclass has already found.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_create_live_broadcast.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityCreateLiveBroadcastBinding extends NoVariableBinding {
    @NonNull
    public final EditText etLiveName;

    @NonNull
    public final EditText etLivePwd;

    @NonNull
    public final EditText etLiveTime;

    @NonNull
    public final EditText etSynopsis;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RadioButton rbPrivate;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Parameters run in alphabetical field order, which differs from the slot order in the Impl's
     * id map, so callers must match them by type and name rather than by position.
     */
    protected ActivityCreateLiveBroadcastBinding(
            Object bindingComponent, View root, int localFieldCount, EditText etLiveName,
            EditText etLivePwd, EditText etLiveTime, EditText etSynopsis, ImageView ivCover,
            RadioButton rbPrivate, TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.etLiveName = etLiveName;
        this.etLivePwd = etLivePwd;
        this.etLiveTime = etLiveTime;
        this.etSynopsis = etSynopsis;
        this.ivCover = ivCover;
        this.rbPrivate = rbPrivate;
        this.tvSubmit = tvSubmit;
    }
}
