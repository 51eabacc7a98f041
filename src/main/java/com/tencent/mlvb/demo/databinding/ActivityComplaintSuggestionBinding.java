/*
 * Holds the feedback EditText and submit TextView of activity_complaint_suggestion, each set once
 * by a subclass constructor that supplies the views.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_complaint_suggestion.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityComplaintSuggestionBinding extends NoVariableBinding {
    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Takes etFeedback before tvSubmit, and the Impl passes slots 1 and 2 in that order.
     */
    protected ActivityComplaintSuggestionBinding(
            Object bindingComponent, View root, int localFieldCount, EditText etFeedback,
            TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.etFeedback = etFeedback;
        this.tvSubmit = tvSubmit;
    }
}
