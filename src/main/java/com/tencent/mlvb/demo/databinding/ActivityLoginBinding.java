/*
 * Exposes the login form of activity_login: the username and password EditTexts, the agreement
 * CheckBox and two Buttons, btnLogin and loginActSenbtn. The constructor sets each field once.
 */
package com.tencent.mlvb.demo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Binding of layout activity_login.
 * Written by hand in place of the data-binding compiler's output.
 */
public abstract class ActivityLoginBinding extends NoVariableBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final EditText etLoginPassword;

    @NonNull
    public final EditText etLoginUsername;

    @NonNull
    public final Button loginActSenbtn;

    /**
     * Both Buttons share a type, so swapping the btnLogin and loginActSenbtn arguments would still
     * compile; the Impl passes slot 4 and then slot 3.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnLogin, CheckBox cbAgreement, EditText etLoginPassword,
            EditText etLoginUsername, Button loginActSenbtn) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.cbAgreement = cbAgreement;
        this.etLoginPassword = etLoginPassword;
        this.etLoginUsername = etLoginUsername;
        this.loginActSenbtn = loginActSenbtn;
    }
}
