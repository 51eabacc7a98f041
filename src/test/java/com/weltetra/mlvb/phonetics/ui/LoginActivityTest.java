/*
 * Robolectric tests of the login screen. They cover the first-run privacy dialog that a stored
 * flag controls, phone checks before sending a code, the 60 s resend countdown, login storing the
 * token, the clickable agreement links, exit on a second back press and the static phone rule.
 * open(boolean) writes the flag before building the activity, so a test picks whether the dialog
 * appears, while open() leaves the stored flag as it is. tap clicks and then waits out both
 * replies and the click debounce, so taps can follow one another.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTest {

    /**
     * Preference flag for the privacy dialog: true or unset shows it at launch, and confirming
     * writes false.
     */
    private static final String SHOW_AGREEMENT = "KEY_IS_SHOW_AGREEMENT_DIALOG";

    private static LoginActivity open(boolean agreementPending) {
        // Passing false keeps the launch dialog away, so any dialog a test finds later comes from
        // its own actions.
        SharedPreferencesUtils.getInstance().putBoolean(SHOW_AGREEMENT, agreementPending);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Taps a button of the screen and lets replies and the tap debounce pass. */
    private static void tap(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        idle();
        // After 1500 ms the debounce has passed, so the next tap in the same test is not
        // swallowed.
        idleFor(1500);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title check makes sure the latest dialog is the privacy one and not some other
        // dialog.
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        return dialog;
    }

    private static void back(LoginActivity login) {
        // Sends a full back press, key down and then key up.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The agreement shows on every launch until confirmed; cancelling it exits the app. */
    @Test
    public void firstRunAgreementShowsUntilConfirmedAndCancelExits() {
        // Nothing has written the flag in this test yet, so the dialog shows on this launch.
        LoginActivity first = open();
        shownDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(first.isFinishing());

        LoginActivity second = open();
        Dialog agreement = shownDialog();
        agreement.findViewById(R.id.tvConfirm).performClick();
        assertFalse(agreement.isShowing());
        assertFalse(second.isFinishing());
        // Reading with a default of true returns false, so confirm stored the flag.
        assertFalse(SharedPreferencesUtils.getInstance().getBoolean(SHOW_AGREEMENT, true));

        open();
        // No new dialog appears on the third launch: the latest dialog is still the one confirmed
        // before.
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }

    /** Empty and malformed phones are refused; a valid one gets a code and a 60 s countdown. */
    @Test
    public void sendCodeChecksThePhoneThenCountsDown() {
        String phone = "13800010001";
        LoginActivity login = open(false);
        TextView send = login.findViewById(R.id.loginActSenbtn);

        tap(login, R.id.loginActSenbtn);
        assertEquals("请输入手机号", toast());
        // This number has only 10 digits, so the phone check refuses it and no code is requested.
        type(login, R.id.etLoginUsername, "1380001000");
        tap(login, R.id.loginActSenbtn);
        assertEquals("请输入正确的手机号", toast());
        assertNull(SERVER.codeFor("1380001000"));

        type(login, R.id.etLoginUsername, phone);
        // The tap helper is not used here. It would idle 1500 ms and eat into the countdown being
        // timed.
        send.performClick();
        idle();
        assertNotNull(SERVER.codeFor(phone));
        // One second after sending, the label reads 59秒; 58 s later it reads 1秒; one more second
        // shows 重新发送 and enables the button again, for 60 s in all.
        idleFor(1000);
        assertEquals("59秒", send.getText().toString());
        assertFalse(send.isEnabled());
        idleFor(58000);
        assertEquals("1秒", send.getText().toString());
        assertFalse(send.isEnabled());
        idleFor(1000);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    /** Phone, code and the agreement ticked through its dialog log in, store the token and open home. */
    @Test
    public void loginStoresTheTokenAndOpensHome() {
        String phone = "13800010002";
        // The code is requested through the API, so the server holds it before the screen reads it
        // back.
        ApiManager.getInstance().sendCode(phone).blockingFirst();
        LoginActivity login = open(false);
        type(login, R.id.etLoginUsername, phone);
        type(login, R.id.etLoginPassword, SERVER.codeFor(phone));

        CheckBox agreement = login.findViewById(R.id.cbAgreement);
        // Tapping the box does not tick it. It opens the dialog, and only confirm ticks it.
        agreement.performClick();
        assertFalse(agreement.isChecked());
        Dialog dialog = shownDialog();
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.tvCancel)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(agreement.isChecked());

        tap(login, R.id.btnLogin);
        // The token is saved under APP_TOKEN and matches the one held in memory.
        String token = SharedPreferencesUtils.getInstance().getString("APP_TOKEN", null);
        assertNotNull(token);
        assertEquals(token, BaseApplication.getAppToken());
        assertTrue(login.isFinishing());
        HomeActivity home = next(login, HomeActivity.class);
        assertFalse(home.isFinishing());
        // The home screen's first requests do not bring the re-login prompt, so the new token was
        // accepted.
        assertNotEquals("请重新登录", toast());
    }

    /** Each missing field, an unticked agreement and a wrong code give their message. */
    @Test
    public void loginRefusesIncompleteInputAndAWrongCode() {
        String phone = "13800010003";
        LoginActivity login = open(false);
        CheckBox agreement = login.findViewById(R.id.cbAgreement);

        // The checks run in a fixed order: phone, then code, then agreement, and only then the
        // server.
        tap(login, R.id.btnLogin);
        assertEquals("请输入手机号", toast());
        type(login, R.id.etLoginUsername, phone);
        tap(login, R.id.btnLogin);
        assertEquals("请输入验证码", toast());
        type(login, R.id.etLoginPassword, "000000");
        tap(login, R.id.btnLogin);
        assertEquals("请勾选服务协议", toast());

        agreement.performClick();
        // Cancelling the dialog leaves the box unticked, so the agreement prompt comes again.
        shownDialog().findViewById(R.id.tvCancel).performClick();
        assertFalse(agreement.isChecked());
        tap(login, R.id.btnLogin);
        assertEquals("请勾选服务协议", toast());

        agreement.performClick();
        shownDialog().findViewById(R.id.tvConfirm).performClick();
        tap(login, R.id.btnLogin);
        // No code was sent for this phone, so this code is refused; no token is stored and no
        // screen opens.
        assertEquals("验证码错误", toast());
        assertNull(SharedPreferencesUtils.getInstance().getString("APP_TOKEN", null));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Both agreement links in the checkbox text show, and each opens its own page. */
    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(false);
        Spanned text = (Spanned) ((CheckBox) login.findViewById(R.id.cbAgreement)).getText();
        String[][] links = {{"《用户服务协议》", "service.html", "用户协议"}, {"《用户隐私协议》", "agreement.html", "隐私协议"}};
        for (String[] link : links) {
            // Adding 1 to the link's start puts the position inside its text, so getSpans finds
            // the span that covers it.
            int at = text.toString().indexOf(link[0]) + 1;
            ClickableSpan[] spans = text.getSpans(at, at, ClickableSpan.class);
            assertEquals(1, spans.length);
            TextPaint paint = new TextPaint();
            spans[0].updateDrawState(paint);
            // Shifting right by 24 keeps the alpha byte, and 0xFF means the link is drawn fully
            // opaque.
            assertEquals(link[0], 0xFF, paint.getColor() >>> 24);
            // The click starts a page whose url extra ends in the given file and whose title extra
            // is the given title.
            spans[0].onClick(login.findViewById(R.id.cbAgreement));
            Intent page = shadowOf(login).getNextStartedActivity();
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith(link[1]));
            assertEquals(link[2], page.getStringExtra("title"));
        }
    }

    /** The first back only warns; a second one within 2 s exits. */
    @Test
    public void backTwiceExits() {
        LoginActivity login = open(false);
        back(login);
        assertEquals("再按一次退出应用", toast());
        assertFalse(login.isFinishing());
        // This second press follows at once, well inside 2 s.
        back(login);
        assertTrue(login.isFinishing());
    }

    /** isMobileNO takes 11 digits starting 13 to 19 and nothing else. */
    @Test
    public void mobileNumberRule() {
        // The accepted numbers cover the lowest and highest prefixes allowed.
        for (String ok : new String[]{"13000000000", "13800012345", "19999999999"}) {
            assertTrue(ok, LoginActivity.isMobileNO(ok));
        }
        // The refused cases cover prefixes 12, 10 and 23, ten and twelve digits, a letter, a
        // leading space, a country code and hyphens.
        for (String bad : new String[]{"", "12800012345", "10800012345", "23800012345", "1380001234",
                "138000123456", "1380001234a", " 13800012345", "+8613800012345", "138-0001-2345"}) {
            assertFalse(bad, LoginActivity.isMobileNO(bad));
        }
    }
}
