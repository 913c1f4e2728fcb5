/*
 * Covers the splash screen's update check and its token routing. The server's version record
 * decides whether the update dialog is forced or optional. Accepting an optional update downloads
 * the apk and starts an install intent that points to a FileProvider URI for it. A known token
 * leads straight to the main page. A token the server no longer knows opens the login dialog, and
 * confirming that dialog starts LoginActivity.
 */
package com.telmerel.magazine.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.dialog.ToLoginDialog;
import com.telmerel.magazine.dialog.updateDialog;
import com.telmerel.magazine.server.MagazineServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SplashActivityTest extends JobTest {

    @Test
    public void J1_newerVersionOpensUpdateDialogForcedAsTheServerSays() {
        // With flag 1 the test expects a dialog that cannot be cancelled and update notes that
        // start with the forced-update line. With flag 0, set below, the dialog can be cancelled
        // and the notes have no such line.
        store().setAppVersion("3.7.0", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof updateDialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals("V3.7.0", text(forced, R.id.tv_version_name));
        assertEquals("发现新版本3.7.0", text(forced, R.id.tv_update_title));
        assertEquals("0.本次为强制更新；\n修复已知问题\n优化阅读体验", text(forced, R.id.tv_update_content));

        // Clearing the dialogs means the second wait cannot be met by the forced dialog from the
        // first start.
        ShadowDialog.reset();
        store().setAppVersion("3.6.10", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof updateDialog);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals("修复已知问题\n优化阅读体验", text(optional, R.id.tv_update_content));

        // The downloader is bound before the update button is tapped, so the apk download can run.
        bindFileDownloader();
        tap(optional.findViewById(R.id.btn_update_sure));
        waitWithClock("the install step", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        // The expected apk path and the authority string must both match what the app uses,
        // otherwise the URI comparison below fails.
        File apk = new File(splash.getExternalCacheDir(), "apk/magazine.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(splash, "com.telmerel.magazine.fileprovider", apk), install.getData());
        // A non-empty file shows the download really wrote the apk, not just that the intent was
        // built.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void J2_knownTokenGoesToMainPageUnknownOpensToLoginDialog() {
        signIn(PHONE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main page", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainpageActivity.class.getName(), next.getComponent().getClassName());

        MagazineServer.reset(); // the server forgets the kept token
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() instanceof ToLoginDialog);
        // Confirming the login dialog starts LoginActivity from the second splash, not from the
        // first.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
