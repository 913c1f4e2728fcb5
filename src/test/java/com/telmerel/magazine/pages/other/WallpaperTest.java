/*
 * Drives the wallpaper screens end to end under Robolectric, with a signed-in phone user. One test
 * goes from the per-type lists to the detail page, toggles the collection, downloads the picture
 * and cancels a collection from the collections tab. Other tests check that a type's list survives
 * recreation, that a missing wallpaper still releases the loading dialog, and that the setting
 * screen applies lock, home, both and control-screen wallpapers. Most steps tap a view and then
 * wait on toasts, view text, stored collection state, broadcasts or files. The helpers lay out a
 * RecyclerView so its rows can be read as views.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.WallPaperAAdp;
import com.telmerel.magazine.dialog.LoadingDialog;
import com.telmerel.magazine.pages.mine.CollectActivity;
import com.telmerel.magazine.pages.mine.farea.FragmentCollect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WallpaperTest extends JobTest {

    @Test
    public void J46_wallpapersByTypeDetailCollectAndDownload() {
        signIn(PHONE);
        // Kept so the later collection checks can query the store for this user.
        int uid = store().userId(PHONE);
        WallpaperActivity w = Robolectric.buildActivity(WallpaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)).setup().get();
        // list() gives null and names() gives an empty list until the type-0 fragment has a view,
        // so the wait covers loading as well as fragment creation.
        waitFor("the first type", () -> names(list(w, 0)).size() == 2);
        assertEquals(List.of("抱竹子的宝宝", "圆滚滚"), names(list(w, 0)));
        TabLayout tabs = w.findViewById(R.id.tablayout);
        // Tab index 2 is matched by list(w, 2) through the fragment's type field, so here tab
        // position and type value coincide.
        tabs.getTabAt(2).select();
        waitFor("the third type", () -> names(list(w, 2)).size() == 2);
        assertEquals(List.of("黑白线条", "留白"), names(list(w, 2)));

        // a wallpaper's detail
        tap(row(list(w, 0), 1).findViewById(R.id.img_wallpaper));
        // The recorded intent is then used to build the detail activity, so its extras reach
        // IntroWallpaperActivity unchanged.
        Intent detail = shadowOf(w).getNextStartedActivity();
        assertEquals(IntroWallpaperActivity.class.getName(), detail.getComponent().getClassName());
        IntroWallpaperActivity intro = Robolectric.buildActivity(IntroWallpaperActivity.class, detail).setup().get();
        TextView name = intro.findViewById(R.id.wallpaper_name);
        waitFor("the detail", () -> name.getText().length() > 0);
        assertEquals("圆滚滚", name.getText().toString());
        assertEquals("1.50MB", ((TextView) intro.findViewById(R.id.mb)).getText().toString());

        // collect, uncollect, collect
        View collect = intro.findViewById(R.id.collect);
        // Three taps toggle the state: collected, then not, then collected again. Only the first
        // wait also checks the toast, because the later toasts are not asserted.
        tap(collect);
        waitFor("collected", () -> store().collected(uid, 3, 2) && latestToast().equals("收藏成功"));
        tap(collect);
        waitFor("uncollected", () -> !store().collected(uid, 3, 2));
        tap(collect);
        waitFor("collected again", () -> store().collected(uid, 3, 2));

        // download
        Application app = RuntimeEnvironment.getApplication();
        // Set up before the download tap, which starts the transfer.
        bindFileDownloader();
        tap(intro.findViewById(R.id.download_wall));
        waitFor("the download started", () -> latestToast().equals("正在下载"));
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs(); // there on a device
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/wallpaper_2.png");
        // The file may exist before it is fully written, so a second wait needs a nonzero length
        // and the button's idle label back.
        waitWithClock("the saved picture", saved::exists);
        waitWithClock("the copy done", () -> saved.length() > 0 && "下载壁纸".equals(
                ((TextView) intro.findViewById(R.id.download_wall)).getText().toString()));
        assertEquals("当前壁纸已下载", latestToast());
        // The picture must end up only under DCIM/Camera, with no copy left in the app's own
        // pictures folder.
        assertFalse(new File(intro.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper/wallpaper_2.png").exists());
        // The newest broadcast must be the media-scanner request for the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        // the collections' wallpaper tab: cancel one
        CollectActivity host = Robolectric.buildActivity(CollectActivity.class).setup().get();
        FragmentCollect collected = new FragmentCollect(3);
        // commitNow attaches the fragment at once, so getView() on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collected).commitNow();
        RecyclerView rv = collected.getView().findViewById(R.id.recyclerview);
        waitFor("the collected wallpapers", () -> rv.getAdapter() instanceof WallPaperAAdp);
        // The expected order is the reverse of the type list's order.
        assertEquals(List.of("圆滚滚", "抱竹子的宝宝"), names(rv));
        // The sequence is updataData4(true), a tap on row 0's image, then deleteData4. Afterwards
        // wallpaper 2 (row 0) is no longer collected, wallpaper 1 still is, and one row remains.
        collected.updataData4(true);
        tap(row(rv, 0).findViewById(R.id.img_wallpaper));
        collected.deleteData4();
        waitFor("the collection cancelled", () -> !store().collected(uid, 3, 2));
        assertTrue(store().collected(uid, 3, 1));
        assertEquals(List.of("抱竹子的宝宝"), names(rv));
    }

    @Test
    public void J46_aTypeKeepsItsWallpapersWhenTheScreenIsRecreated() {
        signIn(PHONE);
        ActivityController<WallpaperActivity> screen = Robolectric.buildActivity(WallpaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)).setup();
        ((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabAt(2).select();
        waitFor("the third type", () -> names(list(screen.get(), 2)).size() == 2);
        // Recreation builds new fragments, so the list is looked up again through screen.get()
        // rather than reused.
        screen.recreate();
        waitFor("the third type again", () -> names(list(screen.get(), 2)).size() == 2);
        assertEquals(List.of("黑白线条", "留白"), names(list(screen.get(), 2)));
    }

    @Test
    public void J46_aWallpaperThatIsGoneReleasesTheLoading() {
        signIn(PHONE);
        // The id 99 is expected to produce the error toast below, not a detail page.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), IntroWallpaperActivity.class).putExtra("id", 99);
        Robolectric.buildActivity(IntroWallpaperActivity.class, gone).setup();
        waitWithClock("the refusal", () -> latestToast().equals("服务器开了点小差，请联系客服（40101）"));
        // Pending main-thread work runs before the dialog is checked. get() fails the test if no
        // LoadingDialog was ever shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof LoadingDialog).findFirst().get();
        assertFalse(loading.isShowing());
    }

    @Test
    public void J47_setWallpaperLockHomeBothAndControlScreen() {
        signIn(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WallpaperSettingActivity.class)
                .putExtra("imgUrl", "http://127.0.0.1:8002/mag/img/wallpaper_3.png");
        WallpaperSettingActivity a = Robolectric.buildActivity(WallpaperSettingActivity.class, intent).setup().get();
        TextView setting = a.findViewById(R.id.setting);
        WallpaperManager manager = WallpaperManager.getInstance(app);

        // lock screen
        tap(setting);
        Dialog choose = ShadowDialog.getLatestDialog();
        // With no device serial in the global settings, the control-screen option is hidden. It
        // shows after the serial is written below.
        assertEquals(View.GONE, choose.findViewById(R.id.ba).getVisibility());
        tap(choose.findViewById(R.id.b1));
        waitFor("the lock screen set", () -> "锁屏壁纸设置成功".equals(latestToast()) && "设为".equals(setting.getText().toString()));
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        assertTrue(lock != null && lock.getWidth() > 0);
        // The lock option sets only the FLAG_LOCK bitmap, and the system slot stays empty.
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // home screen
        ShadowToast.reset();
        tap(setting);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b2));
        waitFor("the home screen set", () -> "锁屏壁纸设置成功".equals(latestToast()));
        // An equal width shows the same picture went to the system slot.
        assertEquals(lock.getWidth(), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // both
        ShadowWallpaperManager.reset();
        ShadowToast.reset();
        tap(setting);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b3));
        waitFor("both set", () -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null
                && shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        // a control-screen device: the picture is downloaded and its path goes to the launcher
        Settings.Global.putString(app.getContentResolver(), "devices_sn", "SN0001");
        bindFileDownloader();
        tap(setting);
        choose = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ba).getVisibility());
        tap(choose.findViewById(R.id.ba));
        // The control-screen path downloads the picture, so this wait needs the clock as well.
        waitWithClock("the control-screen broadcast", () -> "管控壁纸设置成功".equals(latestToast()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent change = sent.get(sent.size() - 1);
        // The broadcast goes to the launcher package by action and package. Its wallpaper_path
        // extra must point at the downloaded copy.
        assertEquals("com.linspirer.lightdesktop.changewallpaper", change.getAction());
        assertEquals("com.linspirer.lightdesktop", change.getPackage());
        // The file name comes from the last segment of imgUrl, stored under the app's pictures
        // folder in a wallpaper subfolder.
        File picture = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper/wallpaper_3.png");
        assertEquals(picture.getPath(), change.getStringExtra("wallpaper_path"));
        assertTrue(picture.length() > 0);
    }

    /** The list of the wallpaper tab of a type. */
    private static RecyclerView list(WallpaperActivity w, int type) {
        for (Fragment f : w.getSupportFragmentManager().getFragments()) {
            // The view check skips fragments that are created but not yet laid out, so they are
            // treated as not found.
            if (f instanceof FragmentWallpaper && ((FragmentWallpaper) f).type == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // A null result is handled by names(), which turns it into an empty list for the waits.
        return null;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // An empty result keeps the waits polling instead of throwing while the list is still
        // loading.
        if (rv == null || rv.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row is fetched through row(), which lays the list out again before reading the
            // name.
            out.add(((TextView) row(rv, i).findViewById(R.id.wallpaper_name)).getText().toString());
        }
        return out;
    }

    /** A row of a list, laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int i) {
        // With 720 by 8000 pixels exact and no scrolling, every bound row is a laid-out child, so
        // child index i matches adapter position i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        return rv.getChildAt(i);
    }
}
