/*
 * Builds the activity_setting binding: mapBindings fills six slots from the inflated LinearLayout
 * tree, with the root at 0 and five ids at 1 to 5. The private constructor casts them into the
 * parent, then clears the root tag, attaches the binding to root and calls invalidateAll.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivitySettingBinding} from an inflated activity_setting.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots are tvUserInfo 1, tvLogOffAccount 2, rvCleanCache 3, tvCache 4 and tvLogOut 5; the
        // count 6 passed to mapBindings is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvUserInfo, 1);
        sViewsWithIds.put(R.id.tvLogOffAccount, 2);
        sViewsWithIds.put(R.id.rvCleanCache, 3);
        sViewsWithIds.put(R.id.tvCache, 4);
        sViewsWithIds.put(R.id.tvLogOut, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rvCleanCache comes first, from slot 3, and must be a RelativeLayout or the cast throws.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
