package com.weltetra.mlvb.phonetics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.weltetra.mlvb.phonetics.network.api.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.ApiServer;

/**
 * Base of the app's tests: the API stand-in runs once per test JVM and the app points at it through
 * api.base.url; the app's IO work runs on the calling thread, and its results arrive when the main
 * looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static: started once when the class loads and shared by every subclass in the JVM.
     */
    protected static final ApiServer SERVER = ApiServer.start();

    static {
        // Set in a static block, before any test touches the app, so the app reads this URL.
        System.setProperty("api.base.url", SERVER.baseUrl());
    }

    @Before
    public void runIoInline() {
        // subscribeOn(io) work then runs on the calling thread; results posted to the main thread
        // still wait for idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Reset so the scheduler override does not leak into other tests.
        RxJavaPlugins.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the phone in on the stand-in through the app's own API and keeps the token as the app does. */
    protected static String login(String phone) {
        // blockingFirst waits for the first emission and rethrows any error.
        ApiManager.getInstance().sendCode(phone).blockingFirst();
        String token = ApiManager.getInstance().loginMobile(phone, SERVER.codeFor(phone))
                .blockingFirst().getData().getToken();
        // Stored where the app keeps it, so later API calls carry it.
        BaseApplication.setAppToken(token);
        return token;
    }

    /** Creates a live session of the logged-in lecturer through the app's own API and returns its id. */
    protected static int createLive(String title) {
        Object data = ApiManager.getInstance().createLiveBroadcast(title, "", "简介", 1700000000, 0, "")
                .blockingFirst().getData();
        // The data is an untyped map, so id is read as any Number.
        return ((Number) ((Map<?, ?>) data).get("id")).intValue();
    }

    /** What Glide was asked to load into the view. */
    protected static String glideModel(ImageView view) {
        // String.valueOf gives "null" when Glide was never asked to load into the view.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /** The next activity that from started, checked to be of the given class and then set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compared by class name before the activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
