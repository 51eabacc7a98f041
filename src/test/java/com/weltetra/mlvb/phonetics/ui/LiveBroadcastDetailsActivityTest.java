/*
 * Robolectric tests of the live room screen, run against the test server that AppTest provides as
 * SERVER. Each test first creates a lecturer and a session with lecturerWithSession. It then opens
 * the activity through roomController, which puts the session id and an ended flag in the intent.
 * The test clicks views, and reads the screen's text, its dialogs and the private pusher. The
 * @Before hook hands RxJava's computation scheduler to a TestScheduler. The room's periodic
 * counter refresh therefore only runs when a test advances that clock and then calls idle() so the
 * results reach the main looper.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.erban.app.R;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.KeepServices;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class LiveBroadcastDetailsActivityTest extends AppTest {

    /**
     * Virtual time for the room's polling: it stands still until a test calls advanceTimeBy, so a
     * tick's exact moment can be asserted.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void pollOnTestClock() {
        // Every request for Schedulers.computation() now gets the test clock. This must be in
        // place before a room is opened, because the room picks its scheduler when it subscribes.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    /** Name, likes and avatar from the server; the push starts on the session's URL with KeepServices; counters refresh every 2 s. */
    @Test
    public void roomShowsTheSessionPushesAndRefreshesItsCounters() throws Exception {
        int id = lecturerWithSession("13900020021", "孙老师");
        // The like is added before the room opens, so the first load already shows one.
        SERVER.like(id, "13900029021");
        LiveBroadcastDetailsActivity room = openRoom(id, false);

        assertEquals("孙老师", text(room, R.id.tvName));
        assertEquals("点赞 1", text(room, R.id.tvDzcs));
        assertTrue(glideModel(room.findViewById(R.id.ivHead)).contains(avatar("13900020021")));
        V2TXLivePusherImpl pusher = pusher(room);
        assertEquals("rtmp://127.0.0.1/live/" + id, pusher.getUrl());
        // The pusher reports pushing as an int: 1 while pushing, and 0 once it has been stopped,
        // as the replace and toggle tests show.
        assertEquals(1, pusher.isPushing());
        assertTrue(pusher.isMicrophoneOn());
        // getNextStartedService takes the oldest service start recorded for the application.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(KeepServices.class.getName(), service.getComponent().getClassName());

        SERVER.like(id, "13900029022");
        SERVER.join(id, "小明", "", "学员");
        SERVER.comment(id, "小明", "", "好课", 5, null);
        SERVER.reward(id, "小明", "13900029022", "5");
        // At 1900 ms no tick has run yet, so the member count still shows the value from opening.
        // The refresh waits a full period before its first run instead of firing at once.
        clock.advanceTimeBy(1900, TimeUnit.MILLISECONDS);
        idle();
        assertEquals("在线成员(0)", text(room, R.id.tvZxrs));
        // The extra 100 ms reaches 2000 ms, the first tick. All four counters change together, so
        // one tick refreshes every counter.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        idle();
        assertEquals("点赞 2", text(room, R.id.tvDzcs));
        assertEquals("在线成员(1)", text(room, R.id.tvZxrs));
        assertEquals("评论(1)", text(room, R.id.tvComment));
        assertEquals("打赏(1)", text(room, R.id.tvReward));
    }

    /** A failed counter request skips only its tick, and the refreshing ends with the room. */
    @Test
    public void countersOutliveAFailedRequestAndStopWithTheRoom() {
        int id = lecturerWithSession("13900020026", "陈老师");
        String own = BaseApplication.getAppToken();
        ActivityController<LiveBroadcastDetailsActivity> controller = roomController(id, false);
        LiveBroadcastDetailsActivity room = controller.get();

        // Logging in as another phone swaps the app token. The next tick's request then fails, and
        // the like just added stays hidden.
        login("13900020027");
        SERVER.like(id, "13900029026");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertEquals("点赞 0", text(room, R.id.tvDzcs));
        // With the lecturer's token back, the following tick succeeds and shows the like. The
        // failed tick did not end the polling.
        BaseApplication.setAppToken(own);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertEquals("点赞 1", text(room, R.id.tvDzcs));

        // The room is taken down to destroy. After that, a new like and another full period leave
        // the count at 1, so the subscription ended with the room.
        controller.pause().stop().destroy();
        SERVER.like(id, "13900029027");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertEquals("点赞 1", text(room, R.id.tvDzcs));
    }

    /** A polled request answered 401 says "请重新登录", closes the room and opens the login. */
    @Test
    public void anEndedTokenOnThePollingReturnsToLogin() {
        int id = lecturerWithSession("13900020030", "卫老师");
        LiveBroadcastDetailsActivity room = openRoom(id, false);

        // The server does not know this token, so the next polled request gets the 401 described
        // above.
        BaseApplication.setAppToken("expired-token");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertEquals("请重新登录", toast());
        assertTrue(room.isFinishing());
        // The login screen is started through the application, so it is read from the
        // application's shadow and not from the room's.
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A start while the room already pushes replaces that push; a room without its details starts none. */
    @Test
    public void startReplacesTheRunningPushAndNeedsTheDetails() throws Exception {
        int id = lecturerWithSession("13900020028", "褚老师");
        LiveBroadcastDetailsActivity room = openRoom(id, false);
        V2TXLivePusherImpl first = pusher(room);
        // The room is already pushing after opening. Clicking start stops the first pusher, and
        // the field then holds a different pusher that is pushing.
        room.findViewById(R.id.tvOpen).performClick();
        assertEquals(0, first.isPushing());
        assertEquals(1, pusher(room).isPushing());

        // Under another account, the same session id opens a room without its details. The pusher
        // field stays null both after opening and after start is clicked.
        login("13900020029");
        LiveBroadcastDetailsActivity foreign = openRoom(id, false);
        foreign.findViewById(R.id.tvOpen).performClick();
        assertNull(pusher(foreign));
    }

    /** The microphone button tears the push down and builds it again; start/pause starts and stops a push. */
    @Test
    public void microphoneAndStartPauseToggleThePush() throws Exception {
        int id = lecturerWithSession("13900020022", "钱老师");
        LiveBroadcastDetailsActivity room = openRoom(id, false);
        View mic = room.findViewById(R.id.tvClosedWheat);
        V2TXLivePusherImpl first = pusher(room);

        // The first microphone click selects the button, stops the push, clears the pusher field
        // and stops KeepServices.
        mic.performClick();
        assertTrue(mic.isSelected());
        assertEquals(0, first.isPushing());
        assertNull(pusher(room));
        assertEquals(KeepServices.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // The 1500 ms wait lets the click debounce pass, so the second click is not dropped.
        idleFor(1500);
        mic.performClick();
        assertFalse(mic.isSelected());
        // The second click builds a fresh pusher on the same session URL with the microphone on.
        assertEquals("rtmp://127.0.0.1/live/" + id, pusher(room).getUrl());
        assertTrue(pusher(room).isMicrophoneOn());

        TextView open = room.findViewById(R.id.tvOpen);
        // Start/pause flips both the label and the live marker. Pausing stops that pusher and
        // clears the field, so a later start builds a new one.
        open.performClick();
        assertEquals("暂停直播", open.getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivLiveIng).getVisibility());
        V2TXLivePusherImpl started = pusher(room);
        assertEquals(1, started.isPushing());
        idleFor(1500);
        open.performClick();
        assertEquals("开启直播", open.getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.ivLiveIng).getVisibility());
        assertEquals(0, started.isPushing());
        assertNull(pusher(room));
    }

    /** Cancel keeps the room; confirm closes the session on the server and the screen; an ended room has no start button; back finishes. */
    @Test
    public void endLiveClosesTheSessionAndTheScreen() throws Exception {
        int id = lecturerWithSession("13900020023", "吴老师");
        LiveBroadcastDetailsActivity room = openRoom(id, false);

        // The first click only asks for confirmation. Cancel leaves the server's status false, so
        // the session is still open.
        room.findViewById(R.id.btnEndLive).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要结束直播吗", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.tvCancel).performClick();
        idle();
        assertFalse(room.isFinishing());
        assertEquals(false, SERVER.session(id).get("status"));

        // The wait lets the debounce from the first end click pass.
        idleFor(1500);
        room.findViewById(R.id.btnEndLive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        // After confirm, the server's status is true and the room finishes.
        assertEquals(true, SERVER.session(id).get("status"));
        assertTrue(room.isFinishing());

        // A true ended flag in the intent hides the start button.
        LiveBroadcastDetailsActivity ended = openRoom(id, true);
        assertEquals(View.GONE, ended.findViewById(R.id.tvOpen).getVisibility());
        ended.findViewById(R.id.ivBack).performClick();
        assertTrue(ended.isFinishing());
    }

    /** Online members, rewards and comments with their pictures from the server, and the share QR image. */
    @Test
    public void dialogsListMembersRewardsCommentsAndTheShareQr() throws Exception {
        int id = lecturerWithSession("13900020024", "郑老师");
        String head = SERVER.baseUrl() + "files/h.png";
        String pic = SERVER.baseUrl() + "files/p.png";
        // Everything is seeded before the room opens, so the first load of each dialog already
        // holds it.
        SERVER.join(id, "小红", head, "钢琴爱好者");
        SERVER.reward(id, "小红", "13900029024", "8");
        SERVER.comment(id, "小红", head, "很实用", 4, Arrays.asList(pic, pic));
        // This comment is added after the first one, yet it shows at position 0, so the comment
        // list puts the newest first.
        SERVER.comment(id, "小刚", head, "不错", 5, Collections.emptyList());
        LiveBroadcastDetailsActivity room = openRoom(id, false);

        View member = firstRow(room, R.id.tvZxrs);
        assertEquals("小红", text(member, R.id.tvName));
        assertEquals("钢琴爱好者", text(member, R.id.tvInfo));

        View reward = firstRow(room, R.id.tvReward);
        assertEquals("直播场次:" + id, text(reward, R.id.tvSession));
        assertEquals("8", text(reward, R.id.tvAmountOfMoney));

        RecyclerView comments = dialogList(room, R.id.tvComment);
        View plain = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("不错", text(plain, R.id.tvContent));
        assertEquals(5f, ((RatingBar) plain.findViewById(R.id.rbStar)).getRating(), 0f);
        // An empty picture list hides the picture area. The two-picture comment gets one child
        // view per picture.
        assertEquals(View.GONE, plain.findViewById(R.id.lvImage).getVisibility());
        View withPictures = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("很实用", text(withPictures, R.id.tvContent));
        assertEquals(4f, ((RatingBar) withPictures.findViewById(R.id.rbStar)).getRating(), 0f);
        ViewGroup pictures = withPictures.findViewById(R.id.lvImage);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getChildCount());
        assertTrue(glideModel(pictures.getChildAt(0).findViewById(R.id.ivImage)).contains(pic));

        room.findViewById(R.id.tvShareRoom).performClick();
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        ImageView qr = share.findViewById(R.id.QrCode);
        // The QR image is a bitmap 300 pixels wide.
        assertEquals(300, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    /** Empty report text is refused; a sent one reaches the server and closes the dialog. */
    @Test
    public void reportSendsAComplaint() throws Exception {
        int id = lecturerWithSession("13900020025", "冯老师");
        LiveBroadcastDetailsActivity room = openRoom(id, false);
        // The count is taken before the report, so the check depends only on complaints added by
        // this test.
        int before = SERVER.complaints().size();

        room.findViewById(R.id.tvReport).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Confirming with no text shows a prompt and sends nothing.
        report.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("请输入举报内容", toast());
        assertEquals(before, SERVER.complaints().size());

        ((EditText) report.findViewById(R.id.etContent)).setText("直播间有广告");
        report.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("提交成功", toast());
        // The text that was sent must be the last complaint the server holds.
        assertEquals("直播间有广告", SERVER.complaints().get(SERVER.complaints().size() - 1));
        assertFalse(report.isShowing());
    }

    /**
     * Waits out the debounce left by any earlier click, opens the dialog behind the given button
     * and idles until its list has loaded. It returns that dialog's recycler view.
     */
    private static RecyclerView dialogList(LiveBroadcastDetailsActivity room, int button) {
        idleFor(1500);
        room.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.base_recycler_view);
    }

    private static View firstRow(LiveBroadcastDetailsActivity room, int button) {
        // The holder at position 0 exists only if the list has at least one row; with an empty
        // list this throws.
        return dialogList(room, button).findViewHolderForAdapterPosition(0).itemView;
    }

    /** Logs the phone in, names the lecturer, gives an avatar and creates one session, whose id it returns. */
    private static int lecturerWithSession(String phone, String name) {
        login(phone);
        // blockingFirst waits for the server's reply, so the name and avatar are stored before the
        // session is created.
        ApiManager.getInstance().editUerInfo(name, avatar(phone), "", "", "").blockingFirst();
        int id = createLive("直播课");
        // The user info cached in BaseApplication is reloaded, so a room opened afterwards shows
        // this name and avatar.
        BaseApplication.setUserInfoBean(ApiManager.getInstance().getUserInfo().blockingFirst().getData());
        return id;
    }

    private static String avatar(String phone) {
        // Each phone gets its own avatar URL, so a test can check the avatar belongs to this
        // lecturer.
        return SERVER.baseUrl() + "files/" + phone + ".png";
    }

    private static LiveBroadcastDetailsActivity openRoom(int id, boolean ended) {
        return roomController(id, ended).get();
    }

    private static ActivityController<LiveBroadcastDetailsActivity> roomController(int id, boolean ended) {
        // KEY_STATE false opens a running session, true an ended one.
        Intent intent = new Intent(app(), LiveBroadcastDetailsActivity.class)
                .putExtra(LiveBroadcastDetailsActivity.KEY_LIVE_ID, id)
                .putExtra(LiveBroadcastDetailsActivity.KEY_STATE, ended);
        // setup() runs create, start and resume. The idle that follows lets the first requests
        // answer before any assertion.
        ActivityController<LiveBroadcastDetailsActivity> controller = Robolectric.buildActivity(LiveBroadcastDetailsActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static V2TXLivePusherImpl pusher(LiveBroadcastDetailsActivity room) throws Exception {
        // The pusher sits in the private field mLivePusher and is read by reflection, so renaming
        // that field breaks these tests. A null result means the room holds no pusher.
        Field field = LiveBroadcastDetailsActivity.class.getDeclaredField("mLivePusher");
        field.setAccessible(true);
        return (V2TXLivePusherImpl) field.get(room);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the text of a view on the room's screen.
     */
    private static String text(LiveBroadcastDetailsActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of a view inside a row or dialog.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
