/*
 * Binds an inflated activity_web layout: mapBindings places the root LinearLayout in slot 0 and
 * the view with id webView in slot 1, the private constructor passes slot 1 up as the WebView
 * field, then tags the root with this binding and requests the first rebind.
 */
package com.tencent.mlvb.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.mlvb.demo.R;

/**
 * Builds {@link ActivityWebBinding} from an inflated activity_web.
 * Binding index 0 is the tagged root, the others are the views of sViewsWithIds.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root plus the single id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityWebBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.webkit.WebView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
