/*
 * Tests the splash screen's routing. With no saved token it opens login after 2500 ms. With a
 * token saved under APP_TOKEN it opens home and puts that token back into BaseApplication.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTest {

    @Test
    public void withoutSavedTokenOpensLoginAfterTheSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // At 2400 ms nothing has started; the next 100 ms, reaching 2500 ms, brings the login
        // screen.
        idleFor(2400);
        assertNull(shadowOf(start).peekNextStartedActivity());
        idleFor(100);
        next(start, LoginActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void savedTokenOpensHomeAndIsPutBack() {
        String token = login("13800000001");
        // The in-memory token is cleared, so the splash can only have restored it from the saved
        // preference.
        BaseApplication.setAppToken(null);
        SharedPreferencesUtils.getInstance().putString("APP_TOKEN", token);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(2500);
        next(start, HomeActivity.class);
        assertEquals(token, BaseApplication.getAppToken());
    }
}
