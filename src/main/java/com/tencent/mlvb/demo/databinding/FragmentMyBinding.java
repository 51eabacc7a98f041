/*
 * Base binding for fragment_my exposing its 24 id-bearing views as public final fields: one
 * ImageView, one LinearLayout, twelve RelativeLayouts and ten TextViews. It stores references
 * only; FragmentMyBindingImpl finds each view and passes it in, and code using the binding reads
 * these fields instead of calling findViewById.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of layout fragment_my.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class FragmentMyBinding extends NoVariableBinding {
    @NonNull
    public final ImageView ivHeadPortrait;

    /**
     * Typed as LinearLayout, unlike the RelativeLayout rows around it, so the view with id llSet
     * in fragment_my must be a LinearLayout or the cast in FragmentMyBindingImpl fails.
     */
    @NonNull
    public final LinearLayout llSet;

    @NonNull
    public final RelativeLayout rlGywm;

    @NonNull
    public final RelativeLayout rlKqke;

    @NonNull
    public final RelativeLayout rlMyWallet;

    @NonNull
    public final RelativeLayout rlSfrz;

    @NonNull
    public final RelativeLayout rlSrjl;

    @NonNull
    public final RelativeLayout rlTsjy;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final RelativeLayout rlWdbx;

    @NonNull
    public final RelativeLayout rlWdxx;

    @NonNull
    public final RelativeLayout rlYhxy;

    @NonNull
    public final RelativeLayout rlYsxy;

    /**
     * rlzxkf, lower-case after rl, sorts after rlYsxy because fields and parameters are ordered by
     * character code, where upper-case letters come first.
     */
    @NonNull
    public final RelativeLayout rlzxkf;

    @NonNull
    public final TextView tvDzzs;

    @NonNull
    public final TextView tvFszs;

    @NonNull
    public final TextView tvHb;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSfrzType;

    @NonNull
    public final TextView tvSrjl;

    @NonNull
    public final TextView tvTotalAssets;

    @NonNull
    public final TextView tvZbzs;

    /**
     * The 24 views follow in that same character-code order; twelve adjacent RelativeLayout and
     * ten adjacent TextView parameters mean a misplaced argument compiles and silently swaps two
     * rows.
     */
    protected FragmentMyBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivHeadPortrait, LinearLayout llSet, RelativeLayout rlGywm,
            RelativeLayout rlKqke, RelativeLayout rlMyWallet, RelativeLayout rlSfrz,
            RelativeLayout rlSrjl, RelativeLayout rlTsjy, RelativeLayout rlUserInfo,
            RelativeLayout rlWdbx, RelativeLayout rlWdxx, RelativeLayout rlYhxy,
            RelativeLayout rlYsxy, RelativeLayout rlzxkf, TextView tvDzzs, TextView tvFszs,
            TextView tvHb, TextView tvId, TextView tvLogout, TextView tvNickname,
            TextView tvSfrzType, TextView tvSrjl, TextView tvTotalAssets, TextView tvZbzs) {
        super(bindingComponent, root, localFieldCount);
        this.ivHeadPortrait = ivHeadPortrait;
        this.llSet = llSet;
        this.rlGywm = rlGywm;
        this.rlKqke = rlKqke;
        this.rlMyWallet = rlMyWallet;
        this.rlSfrz = rlSfrz;
        this.rlSrjl = rlSrjl;
        this.rlTsjy = rlTsjy;
        this.rlUserInfo = rlUserInfo;
        this.rlWdbx = rlWdbx;
        this.rlWdxx = rlWdxx;
        this.rlYhxy = rlYhxy;
        this.rlYsxy = rlYsxy;
        this.rlzxkf = rlzxkf;
        this.tvDzzs = tvDzzs;
        this.tvFszs = tvFszs;
        this.tvHb = tvHb;
        this.tvId = tvId;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvSfrzType = tvSfrzType;
        this.tvSrjl = tvSrjl;
        this.tvTotalAssets = tvTotalAssets;
        this.tvZbzs = tvZbzs;
    }
}
