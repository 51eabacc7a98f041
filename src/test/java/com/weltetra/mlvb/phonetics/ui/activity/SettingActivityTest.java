/*
 * Exercises the settings screen's three confirmed actions: clearing the disk cache, logging off
 * the account and logging out. loggedInSetting sets up the token in preferences and the user bean
 * in BaseApplication, which is the session state these tests expect to be cleared. confirm clicks
 * a row, then the confirm button of the dialog it opened. assertBackAtLoginWithSessionCleared
 * checks the common outcome: the login screen started, settings finishing and the session emptied.
 */
package com.weltetra.mlvb.phonetics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.network.api.ApiException;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.ui.LoginActivity;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTest {

    /** The cache size is shown in MB and clearing it (after confirming) shows what is left. */
    @Test
    public void showsCacheSizeAndClearsIt() {
        // 3 × 512 × 1024 = 1,572,864 bytes, which is 1.5 × 1,048,576, so the screen must show
        // "1.50MB".
        CacheDiskUtils.getInstance().put("big", new byte[3 * 512 * 1024]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = setting.findViewById(R.id.tvCache);
        assertEquals("1.50MB", cache.getText().toString());

        confirm(setting, R.id.rvCleanCache);
        // Once cleared, the size reads "0.00MB", and the stored entry is gone below.
        assertEquals("0.00MB", cache.getText().toString());
        assertNull(CacheDiskUtils.getInstance().getBytes("big"));
    }

    /** Logging off removes the account on the server, clears the session and returns to login. */
    @Test
    public void logOffRemovesTheAccountAndReturnsToLogin() {
        String phone = "13700030021";
        SettingActivity setting = loggedInSetting(phone);
        confirm(setting, R.id.tvLogOffAccount);
        assertBackAtLoginWithSessionCleared(setting);
        // Log-off deletes the account, so the server no longer knows the phone.
        assertNull(SERVER.user(phone));
    }

    /** Logging out ends the token on the server, clears the session and returns to login. */
    @Test
    public void logOutEndsTheTokenAndReturnsToLogin() {
        String phone = "13700030022";
        SettingActivity setting = loggedInSetting(phone);
        // The token is kept so it can be put back after logout and sent again, to show the server
        // revoked it.
        String token = BaseApplication.getAppToken();
        confirm(setting, R.id.tvLogOut);
        assertBackAtLoginWithSessionCleared(setting);
        assertNotNull(SERVER.user(phone));
        BaseApplication.setAppToken(token);
        // With the old token restored, the server rejects the request with code 401. The account
        // still exists, so the token itself was ended.
        ApiException refused = assertThrows(ApiException.class, () -> ApiManager.getInstance().getUserInfo().blockingFirst());
        assertEquals(401, refused.getCode());
    }

    private static SettingActivity loggedInSetting(String phone) {
        // login returns the session token; it is stored under "APP_TOKEN", and the fetched user is
        // set in BaseApplication before the screen is built.
        SharedPreferencesUtils.getInstance().putString("APP_TOKEN", login(phone));
        BaseApplication.setUserInfoBean(ApiManager.getInstance().getUserInfo().blockingFirst().getData());
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void confirm(SettingActivity setting, int row) {
        setting.findViewById(row).performClick();
        // The click on the row opens a confirmation dialog. Its confirm button is taken from the
        // latest dialog, and idle lets the resulting requests and navigation finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    private static void assertBackAtLoginWithSessionCleared(SettingActivity setting) {
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The stored token is set to an empty string rather than removed; a removed key would
        // return the null default here.
        assertEquals("", SharedPreferencesUtils.getInstance().getString("APP_TOKEN", null));
        assertNull(BaseApplication.getAppToken());
        assertNull(BaseApplication.getUserInfoBean());
    }
}
