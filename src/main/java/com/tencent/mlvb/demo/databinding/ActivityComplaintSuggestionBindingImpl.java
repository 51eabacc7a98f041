/*
 * Builds the activity_complaint_suggestion binding from an inflated view: mapBindings fills a
 * three-slot array guided by sViewsWithIds. The private constructor casts slot 1 to EditText and
 * slot 2 to TextView for the parent, then clears the root's tag, attaches this binding to root and
 * calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityComplaintSuggestionBinding} from an inflated activity_complaint_suggestion.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityComplaintSuggestionBindingImpl extends ActivityComplaintSuggestionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etFeedback, 1);
        sViewsWithIds.put(R.id.tvSubmit, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityComplaintSuggestionBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers slot 0 for the root plus the ids mapped to 1 and 2; raising an index
        // in sViewsWithIds needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityComplaintSuggestionBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
