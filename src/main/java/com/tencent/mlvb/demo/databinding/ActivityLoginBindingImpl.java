/*
 * Builds the activity_login binding: mapBindings fills six slots from the inflated LinearLayout
 * tree, the root plus five ids. The private constructor casts them into the parent, clears the
 * root tag, attaches the binding to root and calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityLoginBinding} from an inflated activity_login.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots are username 1, password 2, loginActSenbtn 3, btnLogin 4 and agreement 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etLoginUsername, 1);
        sViewsWithIds.put(R.id.etLoginPassword, 2);
        sViewsWithIds.put(R.id.loginActSenbtn, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.cbAgreement, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is btnLogin, cbAgreement, password, username, loginActSenbtn, hence
        // slots 4, 5, 2, 1, 3. A view whose class differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.Button) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
