package com.telmerel.magazine;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.squareup.picasso.PicassoProvider;
import com.telmerel.magazine.server.MagazineServer;
import com.telmerel.magazine.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the backend replacement runs in-process with a fresh seed, the app's
 * fixed addresses point at it (magazine.server), and the helpers act as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    public static final String PHONE = "13800000001";

    @Before
    public void startServer() {
        // Set before any request is built. toServer reads it at every call, so the app's fixed
        // hosts reach the local server.
        System.setProperty("magazine.server", "127.0.0.1");
        MagazineServer.start();
        // reset runs after start in every test, so each test begins from the seed.
        MagazineServer.reset();
        // Picasso's AAR declares this provider; Robolectric creates a provider only when handed it
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The test's own answers still on the way come in before it ends, not while the next test starts. */
    @After
    public void letAnswersIn() {
        settle(300);
    }

    protected static Store store() {
        return MagazineServer.store();
    }

    /** Signs in through the sign-in stand-in and keeps the token where LoginActivity keeps it. */
    protected static String signIn(String phone) {
        String token = store().signIn(phone);
        // commit, not apply, so the token is on disk before the screen under test reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("tokens", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        return token;
    }

    /** Idles the main looper until the condition holds (the OkHttp answer has been handled). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 10 s. The 20 ms sleeps let OkHttp's threads post their answers between
        // idles.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the screen's own loading (OkHttp answers, images) arrive for a while. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Unlike waitFor, this always runs for the full time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, and the main looper's clock goes on too (for answers the code posts delayed). */
    protected static void waitWithClock(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each check moves the looper clock on by 100 ms, well ahead of the 20 ms of real time
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * FileDownloader's own service, bound in-process as Robolectric allows. Both of FileDownloader's
     * processes share this JVM: a new service takes the snapshot receiver, so the app side's gate is
     * handed it back (FileDownloader sets it only once per JVM, at its first download).
     */
    protected static void bindFileDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                .create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service);
        // This must come after create(), since creating the service takes the receiver.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Stands in for the WeChat app on the device: a package the WeChat SDK accepts (its signature
     * certificate, and the pay entry it looks for), so the SDK hands its requests on.
     */
    protected static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The SDK looks for this meta-data key before sending a pay request.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.PayEntryActivity");
        wechat.signatures = new Signature[]{new Signature(WECHAT_SIGNATURE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Taps a view as a user would: it must be shown, laid out at the screen's size with a width and a
     * height, and on the screen once a scrolling parent has brought it there; then it is clicked.
     */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // A view without an id is named by toString in the failure messages.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        // true asks the scrolling parents to bring the view in at once, before size and place are
        // checked.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        // getGlobalVisibleRect is false when no part of the view lies inside the window.
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /**
     * Lets a second of the screen's frames go by: the clock runs on and the window is drawn at each
     * frame, as a device does, so that scrolls that move on drawing (a pager's page turn) end.
     */
    protected static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, since a 0 width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each is about one second at 60 fps.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /**
     * The latest dialog, its window on the screen: the code puts its bottom dialogs at y = the screen's
     * height, which a device's window manager keeps on the screen and Robolectric leaves below it.
     */
    protected static Dialog onScreen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // With y = 0, the dialog's views pass tap's on-screen check.
        lp.y = 0;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    protected static int count(RecyclerView rv) {
        // A list with no adapter counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A row of a list, scrolled onto the screen as a user would before tapping it. */
    protected static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the row is not laid out after the scroll, so the test fails with the row's
        // position.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is not on the screen", holder != null);
        return holder.itemView;
    }

    protected static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Gives "" when there is no toast yet, so comparisons need no null check.
        return text == null ? "" : text.toString();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, as on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
