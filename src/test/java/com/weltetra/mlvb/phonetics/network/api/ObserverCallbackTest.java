/*
 * Checks how ObserverCallback turns a failed request into a code and message for onError(int,
 * String), when it shows a toast, how a 401 sends the user back to login, and that its loading
 * dialog closes. Recorder keeps the arguments of the last onError(int, String) call, so a code
 * that is still null afterwards proves the callback skipped that call. assertMapped builds a fresh
 * Recorder for each error and checks the code, the message and the newest toast together. toast()
 * and idle() come from AppTest.
 */
package com.weltetra.mlvb.phonetics.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParseException;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.ui.HomeActivity;
import com.weltetra.mlvb.phonetics.ui.LoginActivity;
import com.weltetra.mlvb.phonetics.ui.activity.ComplaintSuggestionActivity;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.disposables.Disposables;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ObserverCallbackTest extends AppTest {

    /**
     * Expected texts for a generic request failure and for no connection. Several error kinds in
     * errorKindsMapToCodeAndMessage share them.
     */
    private static final String NETWORK_FAIL = "网络请求失败";
    private static final String NO_NETWORK = "网络不可用，请检查网络";

    /**
     * Its constructors mirror the three ObserverCallback constructors used here: no arguments, a
     * toast flag, and a Context. The dialog test needs the Context form to get a loading dialog.
     */
    private static final class Recorder extends ObserverCallback<Object> {
        Integer code;
        String msg;

        Recorder() {
        }

        Recorder(boolean isShowToast) {
            super(isShowToast);
        }

        Recorder(Context context) {
            super(context);
        }

        @Override
        protected void onSuccessful(Object data) {
        }

        @Override
        protected void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * Shadow of the application, used to read activities started through the application rather
     * than through one activity's shadow.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void assertMapped(Throwable error, int code, String msg) {
        Recorder callback = new Recorder();
        callback.onError(error);
        // The error's toString() labels the assertion, so a failure names the error kind that was
        // mapped wrongly.
        assertEquals(error.toString(), Integer.valueOf(code), callback.code);
        assertEquals(msg, callback.msg);
        assertEquals(msg, toast());
    }

    /** A screen whose request is answered 401 says "请重新登录" and returns to login. */
    @Test
    public void expiredSessionReturnsToLogin() {
        BaseApplication.setAppToken("expired-token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // idle() runs the queued main-looper work, so the failed request's callback has shown its
        // toast and finished the screen before the checks.
        idle();
        assertEquals("请重新登录", toast());
        assertTrue(home.isFinishing());
        Intent intent = app().getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** The loading dialog of a request closes even when its screen is already finishing. */
    @Test
    public void loadingDialogClosesOnAFinishingScreen() {
        ComplaintSuggestionActivity screen = Robolectric.buildActivity(ComplaintSuggestionActivity.class).setup().get();
        Recorder callback = new Recorder(screen);
        // Subscribing a callback built with a Context shows its loading dialog, and
        // getLatestDialog picks it up.
        callback.onSubscribe(Disposables.empty());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The screen is finished before the error arrives, which checks that the dismissal does
        // not depend on the screen still being active.
        screen.finish();
        callback.onError(new ApiException(ObserverCallback.TOKEN_OVERDUE, ""));
        assertFalse(loading.isShowing());
    }

    /** Each error kind reaches onError(code, msg) with its code and text, and toasts that text unless told not to. */
    @Test
    public void errorKindsMapToCodeAndMessage() {
        // This runs before any other toast in the test, so a null toast means the quiet callback
        // mapped the error to 403 without showing anything.
        Recorder quiet = new Recorder(false);
        quiet.onError(new ConnectException());
        assertEquals(Integer.valueOf(403), quiet.code);
        assertNull(toast());

        // A 400 keeps the server's text, while a 501 gets the system-error text instead. An HTTP
        // 500 maps to 404 and a JSON parse error to 604. Connection and unknown-host errors map to
        // 403 with the no-network text, and any other exception maps to 404.
        assertMapped(new ApiException(400, "验证码错误"), 400, "验证码错误");
        assertMapped(new ApiException(501, "stack trace"), 501, "系统异常,请稍后再试");
        assertMapped(new HttpException(Response.error(500, ResponseBody.create(null, ""))), 404, NETWORK_FAIL);
        assertMapped(new JsonParseException("bad"), 604, NETWORK_FAIL);
        assertMapped(new ConnectException(), 403, NO_NETWORK);
        assertMapped(new UnknownHostException(), 403, NO_NETWORK);
        assertMapped(new IllegalStateException(), 404, NETWORK_FAIL);

        Recorder openIdNull = new Recorder();
        // OPENID_NULL still toasts the server text but never calls onError(int, String), so code
        // stays null.
        openIdNull.onError(new ApiException(ObserverCallback.OPENID_NULL, "未绑定"));
        assertNull(openIdNull.code);
        assertEquals("未绑定", toast());
    }

    /** A 401 skips onError and keeps a login screen that is already open instead of opening another. */
    @Test
    public void expiredTokenSkipsOnErrorAndKeepsAnOpenLogin() {
        SharedPreferencesUtils.getInstance().putBoolean("KEY_IS_SHOW_AGREEMENT_DIALOG", false);
        // With a login screen already open, the 401 must neither finish it nor start a second one.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Recorder callback = new Recorder();
        callback.onError(new ApiException(ObserverCallback.TOKEN_OVERDUE, ""));
        assertNull(callback.code);
        assertEquals("请重新登录", toast());
        assertFalse(login.isFinishing());
        assertNull(app().getNextStartedActivity());
    }
}
