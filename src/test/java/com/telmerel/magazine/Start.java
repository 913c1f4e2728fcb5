/*
 * Walks the app the way a user does, screen by screen, and prints what each screen shows. start
 * moves through the screens in a fixed order. Each step picks up the intent that the previous
 * screen started and hands it to open, which builds the activity the intent names. show prints a
 * screen's texts through onScreen, which keeps only views that are visible and take up some area
 * on screen. save renders the final screen into a PNG.
 */
package com.telmerel.magazine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telmerel.magazine.server.MagazineServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a job test; surefire's default includes leave it out): the backend replacement up, the app
 * launched from the manifest's launcher activity with the real ProApplication, and followed as a user would:
 * splash, no token so the login dialog, its button, the phone and SMS code sign-in, the main page. Prints the
 * texts on each screen and saves the main page as target/start-mainpage.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends JobTest {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the flow starts at whatever
        // activity the manifest marks as launcher, not at a class named here.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = open(launch);
        show("launcher " + launch.getComponent().getShortClassName(), splash.getWindow().getDecorView());

        // The latest dialog can still be null right after launch, so it is null-checked before
        // isShowing is read.
        waitFor("the login check's dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
        // Confirming the dialog makes the splash start the login screen. getNextStartedActivity
        // then takes that intent off the splash's started queue.
        tap(dialog.findViewById(R.id.btn_confirm));

        Activity login = open(shadowOf(splash).getNextStartedActivity());
        show(login.getClass().getSimpleName(), login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.tv_name)).setText(PHONE);
        tap(login.findViewById(R.id.get_code));
        waitFor("the SMS code", () -> MagazineServer.lastCode(PHONE) != null);
        String code = MagazineServer.lastCode(PHONE);
        System.out.println("[start] SMS code for " + PHONE + ": " + code);
        ((EditText) login.findViewById(R.id.code)).setText(code);
        // is_read is tapped before edit_confirm, following the same order the user flow takes.
        tap(login.findViewById(R.id.is_read));
        tap(login.findViewById(R.id.edit_confirm));
        // The intent is only peeked here, so it stays queued for the getNextStartedActivity call
        // that opens the main page.
        waitFor("the main page", () -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = open(shadowOf(login).getNextStartedActivity());
        // The main page gets a longer settle than the 1000 inside open, so that its loaded content
        // is in place before the texts are printed and the image is saved.
        settle(3000);
        View decor = main.getWindow().getDecorView();
        show(main.getClass().getSimpleName(), decor);
        save(decor, new File("target/start-mainpage.png"));
    }

    /**
     * Requires an explicit component. A null component fails at getComponent, and a class that is
     * not an Activity fails at asSubclass with ClassCastException.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(1000);
        return activity;
    }

    /**
     * Each text is printed on its own output line; any newlines inside a text are replaced by " /
     * ", so "a\nb" prints as "a / b".
     */
    private static void show(String screen, View root) {
        System.out.println("[start] ===== " + screen + " =====");
        for (String text : onScreen(root, new ArrayList<>())) {
            System.out.println("[start]   " + text.replace("\n", " / "));
        }
    }

    /** The texts of JobTest.texts, less those outside the screen (the pager's other pages). */
    private static List<String> onScreen(View view, List<String> out) {
        // Returning here skips the whole subtree. A pager page lying outside the screen has an
        // empty global visible rect, so its texts and its children's texts are all left out.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        // Texts are collected depth first, so a parent's text comes before its children's texts.
        // Empty texts are dropped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onScreen(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void save(View root, File file) throws IOException {
        // The bitmap takes the root's laid-out size. A width or height of zero makes createBitmap
        // throw IllegalArgumentException, so this only works after layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target folder if it is missing. Its boolean result is not checked,
        // and the stream open below fails if the folder still does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] saved " + file.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
