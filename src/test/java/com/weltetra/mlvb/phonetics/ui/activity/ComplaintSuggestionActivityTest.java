/*
 * Checks the feedback screen: with an empty field, submit shows a prompt, sends nothing and keeps
 * the screen open. With text typed, the text reaches the server's complaint list, a success toast
 * shows and the screen closes.
 */
package com.weltetra.mlvb.phonetics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ComplaintSuggestionActivityTest extends AppTest {

    /** Empty feedback is refused without a request; typed feedback reaches the server and closes the screen. */
    @Test
    public void emptyIsRefusedAndSentFeedbackReachesTheServer() {
        login("13700030031");
        // The count taken before submitting shows that the empty submit added nothing, even if
        // earlier tests left complaints on the server.
        int before = SERVER.complaints().size();
        ComplaintSuggestionActivity screen = Robolectric.buildActivity(ComplaintSuggestionActivity.class).setup().get();

        screen.findViewById(R.id.tvSubmit).performClick();
        idle();
        assertEquals("请输入反馈内容", toast());
        assertEquals(before, SERVER.complaints().size());
        assertFalse(screen.isFinishing());

        ((TextView) screen.findViewById(R.id.etFeedback)).setText("直播间偶尔没有声音 13700030031");
        // Time is let pass before the second click, as in the other form tests, before the typed
        // feedback is submitted.
        idleFor(1500);
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();
        assertTrue(SERVER.complaints().contains("直播间偶尔没有声音 13700030031"));
        assertEquals("提交成功", toast());
        assertTrue(screen.isFinishing());
    }
}
