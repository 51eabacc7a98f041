/*
 * Exercises the live-session creation form against SERVER. The first test follows one session from
 * the home screen's create entry through the filled form, a cover picked in the image selector and
 * the submit. It then checks the session on the refreshed home list, in the server's stored record
 * and in the uploaded file. The second test refuses a field at a time and shows the order of the
 * checks. pickCover writes an image, grants the camera permission, runs ImageSelectorActivity and
 * returns its result to the form. submit spaces out the taps and reads the toast.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.bean.LiveBroadcastItemBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

public class CreateLiveBroadcastActivityTest extends AppTest {

    /**
     * Image bytes written as the cover and later compared with the bytes downloaded from the
     * uploaded file's URL.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The form's values and the uploaded cover reach the server, and the session shows on the home list. */
    @Test
    public void submittedSessionReachesTheServerAndTheHomeList() throws Exception {
        login("13900020011");
        // blockingFirst waits for the profile update, so the nickname is on the server before
        // HomeActivity starts, and the form then proposes 周老师的直播间 from it.
        ApiManager.getInstance().editUerInfo("周老师", "", "", "", "110101199001011234").blockingFirst();
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        // idleFor lets the home screen's first requests finish before the create entry is tapped.
        idleFor(100);
        HomeActivity home = homeController.get();
        home.findViewById(R.id.tvCreateLive).performClick();
        // next comes from AppTest and yields the create screen that the tap opened.
        CreateLiveBroadcastActivity create = next(home, CreateLiveBroadcastActivity.class);
        assertEquals("周老师的直播间", field(create, R.id.etLiveName).getText().toString());

        pickCover(create);
        field(create, R.id.etSynopsis).setText("乐理入门");
        // The time is entered as a number of seconds, and the server stores it as the long
        // 1700000000.
        field(create, R.id.etLiveTime).setText("1700000000");
        // Choosing private makes the password required. The server later records livePwdView as 1
        // together with that password.
        create.findViewById(R.id.rbPrivate).performClick();
        field(create, R.id.etLivePwd).setText("8642");
        create.findViewById(R.id.tvSubmit).performClick();
        idle();
        assertEquals("创建成功", toast());
        assertTrue(create.isFinishing());

        // Pausing and resuming the home screen reloads its list, so the new session shows at
        // position 0.
        homeController.pause().resume();
        idleFor(100);
        RecyclerView list = home.findViewById(R.id.base_recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周老师的直播间", ((TextView) row.findViewById(R.id.tvLecturerName)).getText().toString());
        assertEquals("私密课程", ((TextView) row.findViewById(R.id.tvLiveType)).getText().toString());

        // The first item's id links the home list to the server's stored record.
        int id = ((LiveBroadcastItemBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getId();
        Map<String, Object> session = SERVER.session(id);
        assertEquals("周老师的直播间", session.get("title"));
        assertEquals("乐理入门", session.get("synopsis"));
        assertEquals(1700000000L, session.get("liveTime"));
        assertEquals(1, session.get("livePwdView"));
        assertEquals("8642", session.get("livePwd"));
        String image = (String) session.get("imageInput");
        // The cover must be uploaded under the server's files/ path keeping the name cover.png,
        // and downloading it must give back the same bytes.
        assertTrue(image, image.startsWith(SERVER.baseUrl() + "files/") && image.endsWith("cover.png"));
        try (InputStream in = new URL(image).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    /** The cover asks for the camera permission first; each missing or bad field gives its toast, in form order, and nothing is created. */
    @Test
    public void missingFieldsAreRefusedInFormOrder() throws Exception {
        String phone = "13900020012";
        login(phone);
        CreateLiveBroadcastActivity create = Robolectric.buildActivity(CreateLiveBroadcastActivity.class).setup().get();
        idle();

        // Without the camera permission, tapping the cover only shows the consent dialog and
        // starts no picker. Cancelling dismisses the dialog.
        create.findViewById(R.id.ivCover).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("设置封面,需要获取媒体和文件、相机权限,是否同意?",
                ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        assertNull(shadowOf(create).getNextStartedActivityForResult());
        ask.findViewById(R.id.tvCancel).performClick();

        // A name made of a single space is refused like an empty one.
        field(create, R.id.etLiveName).setText(" ");
        // Each step fills in the field that the last toast asked for. This shows the order of the
        // checks: name, cover, synopsis, time, a numeric time, then the password once private is
        // chosen.
        assertEquals("请输入直播名称", submit(create));
        field(create, R.id.etLiveName).setText("晚课");
        assertEquals("请选择直播封面", submit(create));
        pickCover(create);
        assertEquals("请输入直播简介", submit(create));
        field(create, R.id.etSynopsis).setText("简介");
        assertEquals("请输入直播时间", submit(create));
        field(create, R.id.etLiveTime).setText("明天");
        assertEquals("请输入正确的直播时间", submit(create));
        field(create, R.id.etLiveTime).setText("1700000000");
        create.findViewById(R.id.rbPrivate).performClick();
        assertEquals("请输入直播间密码", submit(create));

        assertFalse(create.isFinishing());
        // A liveCount of 0 on the server confirms that none of the refused submits created a
        // session.
        assertEquals(0, SERVER.user(phone).get("liveCount"));
    }

    private static String submit(CreateLiveBroadcastActivity create) {
        // Advances 1500 ms before each tap so that successive taps are spaced apart, then returns
        // the newest toast.
        idleFor(1500);
        create.findViewById(R.id.tvSubmit).performClick();
        idle();
        return toast();
    }

    /** Puts a PNG into the pictures folder and picks it through the image selector that the cover tap opens. */
    private static void pickCover(CreateLiveBroadcastActivity create) throws Exception {
        File pictures = create.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Files.write(new File(pictures, "cover.png").toPath(), PNG);
        // With CAMERA granted, tapping the cover skips the consent dialog and starts the image
        // selector for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idleFor(1500);
        create.findViewById(R.id.ivCover).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The selector is built from the intent the form started, so it runs with what the form
        // asked for.
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, asked.intent).setup().get();
        ListView images = (ListView) shadowOf(picker).getContentView();
        // Picks the first entry of the selector's list.
        images.performItemClick(null, 0, 0);
        // receiveResult hands the picker's result code and intent back to the form, matched by the
        // request intent.
        shadowOf(create).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static EditText field(CreateLiveBroadcastActivity create, int id) {
        return create.findViewById(id);
    }
}
