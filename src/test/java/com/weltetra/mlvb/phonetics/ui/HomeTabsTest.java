/*
 * Tests the three tabs of HomeActivity against SERVER: the home tab's lecturer header, paged
 * session list and row buttons, the create entry gated by auth status, the process tab's pages,
 * and the my tab's figures, rows and logout. Each test logs in with its own phone number, so
 * sessions and figures from one test do not mix with another's. The helpers at the end find a
 * tab's view by fragment class, pop and check the next started activity, and count sessions from
 * the adapter's data. startHome waits for the first requests before any view is read.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.ui.activity.ComplaintSuggestionActivity;
import com.weltetra.mlvb.phonetics.ui.activity.PraiseListActivity;
import com.weltetra.mlvb.phonetics.ui.activity.RewardListActivity;
import com.weltetra.mlvb.phonetics.ui.activity.SettingActivity;
import com.weltetra.mlvb.phonetics.ui.fragment.HomeFragment;
import com.weltetra.mlvb.phonetics.ui.fragment.MyFragment;
import com.weltetra.mlvb.phonetics.ui.fragment.ProcessFragment;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


public class HomeTabsTest extends AppTest {

    /** The lecturer's header from the server and the paged session list with load more and pull to refresh. */
    @Test
    public void homeShowsLecturerAndPagesTheSessions() {
        login("13900020001");
        String avatar = SERVER.baseUrl() + "files/a20001.png";
        ApiManager.getInstance().editUerInfo("王老师", avatar, "声乐讲师", "", "").blockingFirst();
        // Twelve sessions are more than one page. The first page holds ten, newest first, so 课程12
        // leads.
        for (int i = 1; i <= 12; i++) {
            createLive("课程" + i);
        }
        HomeActivity home = startHome().get();
        View tab = tab(home, HomeFragment.class);
        assertEquals("王老师", text(tab, R.id.tvName));
        assertEquals("声乐讲师", text(tab, R.id.tvGrade));
        // glideModel reads what Glide was asked to load, so the avatar URL from the profile must
        // reach the header image.
        assertTrue(glideModel(tab.findViewById(R.id.ivHeadPortrait)).contains(avatar));

        RecyclerView list = tab.findViewById(R.id.base_recycler_view);
        assertEquals(10, sessions(list));
        assertEquals("课程12", text(row(list, 0), R.id.tvLecturerName));
        assertEquals("王老师", text(row(list, 0), R.id.tvTvAnchorName));
        // Scrolling to the end loads the second page of two, giving twelve in all with 课程1 last.
        assertEquals("课程1", text(scrollToEnd(list, 12), R.id.tvLecturerName));

        createLive("课程13");
        list.scrollToPosition(0);
        idleFor(100);
        ((HomeFragment) fragment(home, HomeFragment.class)).onRefresh();
        idleFor(100);
        assertEquals(10, sessions(list));
        assertEquals("课程13", text(row(list, 0), R.id.tvLecturerName));
        assertEquals("课程1", text(scrollToEnd(list, 13), R.id.tvLecturerName));
    }

    /** Go live asks for the audio permission first, then opens the room; the reward and like lists get the session id. */
    @Test
    public void rowButtonsOpenTheRoomAfterTheAudioPermissionAndTheLists() {
        login("13900020002");
        int id = createLive("试讲");
        HomeActivity home = startHome().get();
        View row = row(tab(home, HomeFragment.class).findViewById(R.id.base_recycler_view), 0);

        // Without RECORD_AUDIO the go-live tap only shows the consent dialog. Cancelling starts
        // nothing.
        row.findViewById(R.id.btnGoLive).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("开启直播需要录音等权限,是否同意申请?", text(ask.findViewById(R.id.tvContent)));
        ask.findViewById(R.id.tvCancel).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        row.findViewById(R.id.btnGoLive).performClick();
        Intent live = started(home, LiveBroadcastDetailsActivity.class);
        // The -1 default makes the check fail if the id extra is missing.
        assertEquals(id, live.getIntExtra(LiveBroadcastDetailsActivity.KEY_LIVE_ID, -1));
        // The default of true means this passes only when KEY_STATE is present and false.
        assertFalse(live.getBooleanExtra(LiveBroadcastDetailsActivity.KEY_STATE, true));

        row.findViewById(R.id.btnRewardList).performClick();
        // Both list screens get the session id under KEY_APP_LIVE_ID.
        assertEquals(id, started(home, RewardListActivity.class).getIntExtra("KEY_APP_LIVE_ID", -1));
        row.findViewById(R.id.btnGiveLikeList).performClick();
        assertEquals(id, started(home, PraiseListActivity.class).getIntExtra("KEY_APP_LIVE_ID", -1));
    }

    /** Create follows the server's auth status (verification dialog, under review, allowed); the other entries open their screens. */
    @Test
    public void headerEntriesFollowTheAuthStatus() {
        login("13900020003");
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        View create = tab(home, HomeFragment.class).findViewById(R.id.tvCreateLive);

        // A freshly logged-in user is not yet verified, so create shows the verification dialog.
        // Confirming opens UserInfoActivity with the current user's bean and closes the dialog.
        create.performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        assertEquals("请先完成讲师认证，再创建直播课程。", text(verify.findViewById(R.id.tvContent)));
        verify.findViewById(R.id.tvConfirm).performClick();
        Intent userInfo = started(home, UserInfoActivity.class);
        assertEquals(BaseApplication.getUserInfoBean().getUid(),
                ((UserInfoBean) userInfo.getSerializableExtra("userInfo")).getUid());
        assertFalse(verify.isShowing());

        // Setting status 2 only on the local bean is enough for create to toast 认证审核中 and start
        // nothing.
        BaseApplication.getUserInfoBean().setAuthStatus(2);
        // The 1500 ms advance spaces this tap apart from the previous one.
        idleFor(1500);
        create.performClick();
        assertEquals("认证审核中", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The same profile update with an ID number makes the my tab show 已认证 in
        // myTabShowsTheUsersFigures. Resuming the screen reloads the user, after which create
        // opens the form.
        ApiManager.getInstance().editUerInfo("李老师", "", "", "", "110101199001011234").blockingFirst();
        controller.pause().resume();
        idleFor(1500);
        create.performClick();
        started(home, CreateLiveBroadcastActivity.class);

        View header = tab(home, HomeFragment.class);
        header.findViewById(R.id.tvJsrz).performClick();
        started(home, UserInfoActivity.class);
        header.findViewById(R.id.tvZjlv).performClick();
        started(home, IncomeRecordActivity.class);
        header.findViewById(R.id.tvNyEvaluate).performClick();
        started(home, CommentListActivity.class);
    }

    /** The process tab's rows open their web pages with their titles. */
    @Test
    public void processTabRowsOpenTheirPages() {
        login("13900020004");
        HomeActivity home = startHome().get();
        // Switching to the process tab must make its fragment's view visible before its rows are
        // tapped.
        home.findViewById(R.id.tvTabProcess).performClick();
        idle();
        View tab = tab(home, ProcessFragment.class);
        assertTrue(tab.isShown());

        tab.findViewById(R.id.rlZblc).performClick();
        assertWeb(home, "https://live-portal.example/live_info/live_process.html", "直播流程");
        tab.findViewById(R.id.rlPtgg).performClick();
        assertWeb(home, "https://live-portal.example/live_info/notice.html", "平台公告");
    }

    /** The user's figures and verification state from the server. */
    @Test
    public void myTabShowsTheUsersFigures() {
        String phone = "13900020005";
        login(phone);
        ApiManager.getInstance().editUerInfo("赵老师", "", "", "", "110101199001011234").blockingFirst();
        int id = createLive("夜课");
        // Two likes and one reward of 5 on the user's only session give the figures checked below,
        // for example 2次 for the likes and 5.0 for the total.
        SERVER.like(id, "13900029001");
        SERVER.like(id, "13900029002");
        SERVER.reward(id, "听众", "13900029001", "5");
        HomeActivity home = startHome().get();
        home.findViewById(R.id.tvTabMy).performClick();
        idle();
        View tab = tab(home, MyFragment.class);

        assertEquals("赵老师", text(tab, R.id.tvNickname));
        // The shown ID is built from the uid that the server holds for this phone.
        assertEquals("ID: " + SERVER.user(phone).get("uid"), text(tab, R.id.tvId));
        assertEquals("2次", text(tab, R.id.tvDzzs));
        assertEquals("1", text(tab, R.id.tvZbzs));
        assertEquals("1", text(tab, R.id.tvHb));
        assertEquals("1", text(tab, R.id.tvSrjl));
        assertEquals("5.0", text(tab, R.id.tvTotalAssets));
        assertEquals("已认证", text(tab, R.id.tvSfrzType));
    }

    /** Every row opens its screen or page; customer service shows the server's QR image. */
    @Test
    public void myTabRowsOpenTheirScreens() {
        login("13900020006");
        HomeActivity home = startHome().get();
        home.findViewById(R.id.tvTabMy).performClick();
        idle();
        View tab = tab(home, MyFragment.class);

        int[] userInfoViews = {R.id.ivHeadPortrait, R.id.rlSfrz, R.id.tvNickname, R.id.tvId};
        // Each of the four views opens UserInfoActivity with the current user's uid. Each pass
        // pops one started activity.
        for (int view : userInfoViews) {
            tab.findViewById(view).performClick();
            Intent intent = started(home, UserInfoActivity.class);
            assertEquals(BaseApplication.getUserInfoBean().getUid(),
                    ((UserInfoBean) intent.getSerializableExtra("userInfo")).getUid());
        }
        // The income-record row and the wallet row both open IncomeRecordActivity.
        tab.findViewById(R.id.rlSrjl).performClick();
        started(home, IncomeRecordActivity.class);
        tab.findViewById(R.id.rlMyWallet).performClick();
        started(home, IncomeRecordActivity.class);
        tab.findViewById(R.id.rlKqke).performClick();
        started(home, CreateLiveBroadcastActivity.class);
        tab.findViewById(R.id.llSet).performClick();
        started(home, SettingActivity.class);
        tab.findViewById(R.id.rlTsjy).performClick();
        started(home, ComplaintSuggestionActivity.class);
        tab.findViewById(R.id.rlWdbx).performClick();
        assertWeb(home, "https://live-portal.example/live_info/help.html", "我的帮助");
        tab.findViewById(R.id.rlGywm).performClick();
        assertWeb(home, "https://live-portal.example/live_info/info.html", "关于我们");
        tab.findViewById(R.id.rlYhxy).performClick();
        assertWeb(home, "https://live-portal.example/live_info/txt/service.html", "用户协议");
        tab.findViewById(R.id.rlYsxy).performClick();
        assertWeb(home, "https://live-portal.example/live_info/txt/agreement.html", "隐私协议");

        tab.findViewById(R.id.rlzxkf).performClick();
        idle();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The customer-service dialog loads its QR image from the server's files/kefu.png.
        assertTrue(glideModel(qr.findViewById(R.id.QrCode)).contains(SERVER.baseUrl() + "files/kefu.png"));
    }

    /** Logout returns to the login screen with the stored token cleared. */
    @Test
    public void logoutReturnsToLoginWithTheTokenCleared() {
        String token = login("13900020007");
        // The token is stored first so that logout can be seen to clear it.
        SharedPreferencesUtils.getInstance().putString("APP_TOKEN", token);
        HomeActivity home = startHome().get();
        home.findViewById(R.id.tvTabMy).performClick();
        idle();

        tab(home, MyFragment.class).findViewById(R.id.tvLogout).performClick();
        idle();
        assertTrue(home.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With null as the default, a missing key would fail; the stored value must be the empty
        // string.
        assertEquals("", SharedPreferencesUtils.getInstance().getString("APP_TOKEN", null));
    }

    private static void assertWeb(HomeActivity home, String url, String title) {
        // Pops the next started activity, which must be WebActivity with the given url and title
        // extras.
        Intent intent = started(home, WebActivity.class);
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static Intent started(HomeActivity home, Class<?> type) {
        // Pops the next activity started from home, so calls must follow the taps in order. If
        // nothing was started, the intent is null and the call throws.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls to the list's end, which loads the next page, and returns the last session's row once all are there. */
    private static View scrollToEnd(RecyclerView list, int all) {
        // Scrolling to the current last item triggers load more. The count must then equal all,
        // and a second scroll binds the last session's row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
        assertEquals(all, sessions(list));
        list.scrollToPosition(all - 1);
        idleFor(100);
        return row(list, all - 1);
    }

    private static int sessions(RecyclerView list) {
        // Counts the adapter's data rather than getItemCount, which in BaseQuickAdapter can also
        // count header, footer and load-more views.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static ActivityController<HomeActivity> startHome() {
        // setup runs the whole start-up lifecycle, and idleFor(100) then lets the first requests
        // complete.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idleFor(100);
        return controller;
    }

    private static Fragment fragment(HomeActivity home, Class<? extends Fragment> type) {
        // Searches the fragments added to the support manager and throws AssertionError when no
        // instance of the type is there.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View tab(HomeActivity home, Class<? extends Fragment> type) {
        // requireView throws if the fragment has no view yet.
        return fragment(home, type).requireView();
    }

    private static View row(RecyclerView list, int position) {
        // Does not scroll, so it works only for positions that already have a bound row; otherwise
        // the holder is null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
