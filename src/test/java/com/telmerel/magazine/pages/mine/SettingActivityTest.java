/*
 * Covers the settings screen's three confirmed actions (clearing the cache, logging out and
 * deleting the account) and the refusal when the server rejects a deletion. Each action is a tap
 * followed by confirm on the latest dialog. Results are checked on disk, in the local SQLite home
 * cache, in the server store, and by the start of SplashActivity that MainpageActivity records.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.database.DBHelper;
import com.telmerel.magazine.database.DBUtils;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends JobTest {

    /** Confirms the ToDeskTopDialog the last click opened. */
    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /**
     * True only once the main activity has queued a start of SplashActivity.
     * peekNextStartedActivity leaves the queue as it is, so waitFor can poll this repeatedly.
     */
    private static boolean restartedAtSplash(MainpageActivity main) {
        Intent next = shadowOf(main).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(SplashActivity.class.getName());
    }

    @Test
    public void J35_settingsClearCacheLogOutAndDeleteAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = signIn(PHONE);
        MainpageActivity main = FragmentMineTest.mineTab();
        SettingActivity settings = FragmentMineTest.open(main, R.id.out, SettingActivity.class);
        SettingActivity first = settings;

        // the cache: files in the cache directory and the SQLite home-feed cache
        File cached = new File(app.getCacheDir(), "image_cache/face.png");
        // A file in a cache subdirectory plus one home-news row give the clear action something to
        // remove on both sides. The assertion before the tap proves the row really was stored.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        BookInfoBean news = new BookInfoBean();
        news.setMId(1);
        news.setBook_name("基地迎来一对熊猫双胞胎");
        DBUtils.insert(new DBHelper(app), news, DBUtils.MAIN_NEWS);
        assertFalse(DBUtils.mainLocalList(new DBHelper(app), DBUtils.MAIN_NEWS).isEmpty());
        tap(settings.findViewById(R.id.caches));
        confirm();
        waitFor("the cache cleared", () -> latestToast().equals("缓存已清理"));
        // Both checks are needed: the file shows the cache directory was emptied, and the empty
        // list shows the SQLite news cache was emptied too.
        assertFalse(cached.exists());
        assertTrue(DBUtils.mainLocalList(new DBHelper(app), DBUtils.MAIN_NEWS).isEmpty());

        // log out: the server forgets the token, the app restarts at the splash (sign-in check)
        shadowOf(main).clearNextStartedActivities();
        tap(settings.findViewById(R.id.out));
        confirm();
        waitFor("the restart", () -> restartedAtSplash(main));
        assertTrue(first.isFinishing());
        // The store answers -1 once the token no longer maps to any user.
        assertEquals(-1, store().userIdOfToken(token));

        // delete the account: the server forgets the user
        signIn(PHONE);
        MainpageActivity main2 = FragmentMineTest.mineTab();
        SettingActivity second = FragmentMineTest.open(main2, R.id.out, SettingActivity.class);
        tap(second.findViewById(R.id.cancellation));
        confirm();
        waitFor("the restart", () -> restartedAtSplash(main2));
        // -1 here means the store no longer holds a user for that phone.
        assertEquals(-1, store().userId(PHONE));
    }

    @Test
    public void J35_tabletBoundAccountIsNotDeleted() {
        String phone = "13800000002";
        signIn(phone);
        SettingActivity settings = FragmentMineTest.open(FragmentMineTest.mineTab(), R.id.out, SettingActivity.class);
        tap(settings.findViewById(R.id.cancellation));
        confirm();
        // The toast carries the server's code and message together, so the whole string is
        // compared.
        waitFor("the refusal", () -> latestToast().equals("4011:该账号已绑定平板，请联系客服解绑"));
        // The store still gives id 2 for this phone, so the refused deletion left the account in
        // place, and the screen is not finishing.
        assertEquals(2, store().userId(phone));
        assertFalse(settings.isFinishing());
    }
}
