/*
 * Exposes five views of activity_setting as final fields: the RelativeLayout rvCleanCache and four
 * TextViews, tvCache, tvLogOffAccount, tvLogOut and tvUserInfo. The constructor stores each once.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_setting.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivitySettingBinding extends NoVariableBinding {
    @NonNull
    public final RelativeLayout rvCleanCache;

    @NonNull
    public final TextView tvCache;

    @NonNull
    public final TextView tvLogOffAccount;

    @NonNull
    public final TextView tvLogOut;

    @NonNull
    public final TextView tvUserInfo;

    /**
     * Four TextView parameters sit side by side, so a misordered call still compiles; the Impl
     * passes slots 4, 2, 5 and 1 for them.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rvCleanCache, TextView tvCache, TextView tvLogOffAccount,
            TextView tvLogOut, TextView tvUserInfo) {
        super(bindingComponent, root, localFieldCount);
        this.rvCleanCache = rvCleanCache;
        this.tvCache = tvCache;
        this.tvLogOffAccount = tvLogOffAccount;
        this.tvLogOut = tvLogOut;
        this.tvUserInfo = tvUserInfo;
    }
}
