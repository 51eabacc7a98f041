/*
 * Tests ActivityUtils: starting an activity by class from the application context, looking up
 * declared and launcher activities by package, and finding the resumed top activity.
 */
package com.weltetra.mlvb.phonetics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.testlist.TestMultiItemActivity;
import com.weltetra.mlvb.phonetics.ui.StartActivity;
import com.weltetra.mlvb.phonetics.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityUtilsTest extends AppTest {
    /**
     * The package name the app's activities are declared under in this test run.
     */
    private static final String PKG = "com.tencent.mlvb.demo";

    /** startActivity(Class) starts it from the application context in a new task. */
    @Test
    public void startsAnActivityByClassFromTheAppContext() {
        ActivityUtils.startActivity(WebActivity.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PKG, intent.getComponent().getPackageName());
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The start comes from the application context, not from an activity, so
        // FLAG_ACTIVITY_NEW_TASK must be set on the intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The manifest lookups: declared activities exist and the launcher is the splash. */
    @Test
    public void findsDeclaredActivitiesAndTheLauncher() {
        assertTrue(ActivityUtils.isActivityExists(PKG, TestMultiItemActivity.class.getName()));
        assertFalse(ActivityUtils.isActivityExists(PKG, PKG + ".NoSuchActivity"));
        assertEquals(StartActivity.class.getName(), ActivityUtils.getLauncherActivity(PKG));
        // For a package that does not exist, the lookup returns "no " followed by the package
        // name.
        assertEquals("no com.example.none", ActivityUtils.getLauncherActivity("com.example.none"));
    }

    /** There is no top activity before one starts, then it is the resumed one. */
    @Test
    public void topActivityIsTheResumedOne() {
        // Nothing has resumed yet in this test, so there is no top activity.
        assertNull(ActivityUtils.getTopActivity());
        TestMultiItemActivity activity = Robolectric.buildActivity(TestMultiItemActivity.class).setup().get();
        assertSame(activity, ActivityUtils.getTopActivity());
    }
}
