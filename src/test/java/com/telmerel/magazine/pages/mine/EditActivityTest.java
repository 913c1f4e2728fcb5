/*
 * Robolectric tests for profile editing, reached from the Mine tab. They change fields, pick an
 * avatar from the album or the camera, and save. The profile is then read back both on screen and
 * through the server's details endpoint. Every picked image is the same 1x1 PNG, so the uploaded
 * avatar can be downloaded and compared byte for byte. Permissions are granted on the shadow
 * application, either before the prompt or after the request.
 */
package com.telmerel.magazine.pages.mine;

import static com.telmerel.magazine.pages.mine.FollowActivityTest.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.utils.CameraUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** Native graphics, so that the picked image really decodes into the avatar view. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest extends JobTest {

    // a 1x1 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Waits until the Mine tab shows a name, so the profile has loaded before the edit screen is
     * opened from it.
     */
    private MainpageActivity mineTab() {
        MainpageActivity main = FragmentMineTest.mineTab();
        TextView name = main.findViewById(R.id.tv_name);
        waitFor("the Mine tab", () -> name.getText().length() > 0);
        return main;
    }

    /**
     * Opens EditActivity from edit_info and waits until its own load fills the name.
     */
    private EditActivity edit(MainpageActivity main) {
        EditActivity edit = FragmentMineTest.open(main, R.id.edit_info, EditActivity.class);
        waitFor("the profile", () -> edit.<TextView>findViewById(R.id.tv_name).getText().length() > 0);
        return edit;
    }

    @Test
    public void J27_editProfileAndAvatarFromAlbumIsSavedAndShownAgain() throws Exception {
        String token = signIn(PHONE);
        MainpageActivity main = mineTab();
        EditActivity edit = edit(main);
        assertEquals("熊猫读者", edit.<TextView>findViewById(R.id.tv_name).getText().toString());
        assertEquals("男", edit.<TextView>findViewById(R.id.tv_gender).getText().toString());
        assertEquals("2023-09-01 10:00:00", edit.<TextView>findViewById(R.id.time).getText().toString());

        // Tapped before any field changes, as in each test that saves.
        tap(edit.findViewById(R.id.edit));
        edit.<EditText>findViewById(R.id.tv_name).setText("竹林画家");
        edit.<EditText>findViewById(R.id.tv_autograph).setText("画熊猫");
        tap(edit.findViewById(R.id.tv_gender));
        // The gender picker is a PopupWindow, which the shadow application records as the latest
        // one shown.
        PopupWindow gender = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(gender.getContentView().findViewById(R.id.female));

        // the avatar from the album: a real small image file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.iv_userimage));
        Dialog choose = onScreen();
        tap(choose.findViewById(R.id.btn_photo));
        // The captured launch also serves as the request that receiveResult answers.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(edit.getCacheDir(), "album_panda.png");
        // Written to the cache dir, so a file Uri can serve as the album's answer.
        Files.write(image.toPath(), PNG);
        // Delivers RESULT_OK with the file Uri to the activity, as the picker would.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        tap(edit.findViewById(R.id.edit_confirm));
        waitFor("the save", () -> latestToast().equals("保存成功"));
        // the Mine tab was refreshed (message 105)
        waitFor("the Mine tab", () -> main.<TextView>findViewById(R.id.tv_name).getText().toString().equals("竹林画家"));

        EditActivity again = edit(main);
        assertEquals("竹林画家", again.<TextView>findViewById(R.id.tv_name).getText().toString());
        assertEquals("女", again.<TextView>findViewById(R.id.tv_gender).getText().toString());
        assertEquals("画熊猫", again.<TextView>findViewById(R.id.tv_autograph).getText().toString());
        String head = get("/mag/magazineUser/details", token);
        // The greedy match keeps the last headUrl in the body. If there is none, replaceAll
        // returns the whole body unchanged, and the assertion below fails with the body as its
        // message.
        String headUrl = head.replaceAll(".*\"headUrl\":\"([^\"]*)\".*", "$1");
        assertTrue(headUrl, headUrl.endsWith(".png") && headUrl.contains("/head/1_"));
        // Downloads the stored avatar; matching PNG shows the bytes were uploaded unchanged.
        try (InputStream in = new URL(headUrl).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void J27_avatarFromCameraIsUploaded() throws Exception {
        String token = signIn(PHONE);
        EditActivity edit = edit(mineTab());
        tap(edit.findViewById(R.id.edit));
        // Only CAMERA is granted, which is the permission checkTakePhotoPermission tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(edit.findViewById(R.id.iv_userimage));
        tap(onScreen().findViewById(R.id.btn_picture));
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes the photo where the app asked (a FileProvider address)
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = edit.getContentResolver().openOutputStream(output)) {
            out.write(PNG);
        }
        // The data is null because the photo is already at the output Uri.
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        tap(edit.findViewById(R.id.edit_confirm));
        waitFor("the save", () -> latestToast().equals("保存成功"));
        String headUrl = get("/mag/magazineUser/details", token)
                .replaceAll(".*\"headUrl\":\"([^\"]*)\".*", "$1");
        // The name ends in .jpg although the bytes are PNG, since the extension follows the camera
        // file's name.
        assertTrue(headUrl, headUrl.endsWith(".jpg") && headUrl.contains("/head/1_"));
        try (InputStream in = new URL(headUrl).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void J27_albumPromptAsksForTheAlbumPermissionThenOpensTheAlbum() {
        signIn(PHONE);
        // Started directly with no permission granted, so the album tap has to ask first.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        tap(edit.findViewById(R.id.edit));
        tap(edit.findViewById(R.id.iv_userimage));
        tap(onScreen().findViewById(R.id.btn_photo));
        // btn_confirm on the second dialog accepts the permission prompt.
        tap(onScreen().findViewById(R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(CameraUtils.REQUEST_SELECT_PHOTO_PERMISSION, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Called by hand with grant result 0, PackageManager.PERMISSION_GRANTED, as the system
        // would after the user allows it.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void J27_emptyNicknameIsRefused() throws Exception {
        String token = signIn(PHONE);
        EditActivity edit = edit(mineTab());
        tap(edit.findViewById(R.id.edit));
        edit.<EditText>findViewById(R.id.tv_name).setText("");
        tap(edit.findViewById(R.id.edit_confirm));
        waitFor("the refusal", () -> latestToast().equals("请填写账号名称"));
        // The server still holds the old nickname, so nothing was saved.
        assertTrue(get("/mag/magazineUser/details", token).contains("熊猫读者"));
    }
}
