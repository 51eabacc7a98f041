package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_web.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityWebBinding extends NoVariableBinding {
    @NonNull
    public final WebView webView;

    /**
     * webView is stored as given; the Impl takes it from binding slot 1.
     */
    protected ActivityWebBinding(Object bindingComponent, View root, int localFieldCount,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
