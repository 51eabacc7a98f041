/*
 * Checks that WebActivity.goWebActivity, called from a bare Activity, opens a page whose title bar
 * shows the given title and whose WebView loaded the given URL.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebActivityTest extends AppTest {

    /** goWebActivity opens a page that shows the title in the title bar and loads the URL. */
    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.goWebActivity(caller, "https://voice-api.example/h5/guide.html", "直播流程");
        // next returns the WebActivity that caller started. Its title view and the WebView's last
        // loaded URL are then read, the latter through Robolectric's shadow.
        WebActivity web = next(caller, WebActivity.class);
        assertEquals("直播流程", ((TextView) web.findViewById(R.id.tv_centre_text)).getText().toString());
        assertEquals("https://voice-api.example/h5/guide.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
