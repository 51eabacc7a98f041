/*
 * Drives the user-info edit screen under Robolectric against the test server reached through
 * SERVER. The first test submits the form after each field is filled in turn and checks the
 * validation messages in that order. It then picks an avatar through the image picker and checks
 * that the saved avatar URL serves the picked file's bytes. The second test stores a user with an
 * avatar, checks that the screen fills its fields from that user, and saves with only the name and
 * card id changed. start reads the logged-in user, so each test calls login before it.
 */
package com.weltetra.mlvb.phonetics.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

public class UserInfoActivityTest extends AppTest {
    /**
     * An 18-character id number that the screen's check accepts; the first test uses "1234" as the
     * rejected case.
     */
    private static final String CARD_ID = "11010519491231002X";

    private UserInfoActivity screen;

    /** Each missing or wrong field gives its message in order; a picked avatar is uploaded and saved. */
    @Test
    public void validationInOrderThenPickedAvatarIsUploadedAndSaved() throws IOException {
        String phone = "13700030011";
        login(phone);
        start();
        set(R.id.etName, "");
        assertEquals("请输入名称", submit());
        set(R.id.etName, "张老师");
        assertEquals("请输入身份证号", submit());
        set(R.id.etCardId, "1234");
        assertEquals("请输入正确的身份证号", submit());
        set(R.id.etCardId, CARD_ID);
        assertEquals("请选择头像", submit());

        // Built after start because it needs screen; the file goes into the app's pictures folder,
        // which is the folder the picker lists.
        File png = pictureFile("head.png");
        // Camera permission is granted first, so tapping the avatar opens the picker at once
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.ivHead).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getAbsolutePath());
        // The picker's answer carries the chosen paths under "select_result"; one path is enough
        // for a single avatar.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));

        assertEquals("请输入个性签名", submit());
        set(R.id.etGxqm, "认真讲课");
        assertEquals("请输入个人信息", submit());
        // Submits stopped by validation send nothing, so the server's realName still holds the
        // phone number rather than the typed name.
        assertEquals(phone, SERVER.user(phone).get("realName"));

        set(R.id.etGrxq, "十年教龄");
        assertEquals("保存成功", submit());
        assertTrue(screen.isFinishing());
        Map<String, Object> user = SERVER.user(phone);
        assertEquals("张老师", user.get("realName"));
        assertEquals("认真讲课", user.get("mark"));
        assertEquals("十年教龄", user.get("info"));
        String avatar = (String) user.get("avatar");
        // The avatar was uploaded: its URL points under the server's files/ path. Reading it back
        // below must give exactly the PNG bytes written by pictureFile.
        assertTrue(avatar, avatar.startsWith(SERVER.baseUrl() + "files/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    /** The screen shows the user; saving with the current avatar sends the form and verifies the lecturer. */
    @Test
    public void savingWithTheCurrentAvatarReachesTheServer() {
        String phone = "13700030012";
        login(phone);
        String avatar = SERVER.baseUrl() + "files/current.png";
        // Stores name, avatar URL, signature and info on the server before the screen opens, so
        // the form starts filled in.
        ApiManager.getInstance().editUerInfo("李老师", avatar, "签名", "简介", "").blockingFirst();
        start();
        assertEquals(String.valueOf(SERVER.user(phone).get("uid")), text(R.id.tvUserId));
        assertEquals(phone, text(R.id.tvPhone));
        assertEquals("李老师", text(R.id.etName));
        assertEquals("签名", text(R.id.etGxqm));
        assertEquals("简介", text(R.id.etGrxq));
        // authStatus is 0 before saving; after a save with a card id it must be 1, which shows the
        // lecturer was verified.
        assertEquals(0, SERVER.user(phone).get("authStatus"));

        set(R.id.etName, "李讲师");
        set(R.id.etCardId, CARD_ID);
        assertEquals("保存成功", submit());
        assertTrue(screen.isFinishing());
        Map<String, Object> user = SERVER.user(phone);
        assertEquals("李讲师", user.get("realName"));
        assertEquals(CARD_ID, user.get("cardId"));
        assertEquals(1, user.get("authStatus"));
        // An avatar that was not changed is sent back as the same URL, with no new upload.
        assertEquals(avatar, user.get("avatar"));
    }

    /**
     * Fetches the current user and passes it as the "userInfo" extra that the screen fills its
     * fields from. setup runs create through resume, and idle lets posted work finish. The screen
     * must still be open afterwards.
     */
    private void start() {
        UserInfoBean bean = ApiManager.getInstance().getUserInfo().blockingFirst().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userInfo", bean);
        screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        idle();
        assertFalse(screen.isFinishing());
    }

    /**
     * Lets 1500 ms pass before each click, then clicks submit, runs pending work and returns the
     * toast that the click left.
     */
    private String submit() {
        idleFor(1500);
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();
        return toast();
    }

    private void set(int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Writes a 16×16 PNG filled with one colour. PNG ignores the quality argument of 100, so the
     * file is lossless and the byte comparison after upload is exact.
     */
    private File pictureFile(String name) throws IOException {
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
