/*
 * Checks the 我的 tab of the main page: the seeded user's name, level and counts, then that each of
 * its twelve entries opens its screen. mineTab and open are shared with the other tests of this
 * package. mineTab builds the main page and taps the tab. open taps a control and builds the
 * screen from the intent that tap started.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.ShelfActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentMineTest extends JobTest {

    @Test
    public void J26_mineTabShowsProfileLevelCountsAndOpensEntries() {
        signIn(PHONE);
        MainpageActivity main = mineTab();
        TextView name = main.findViewById(R.id.tv_name);
        TextView level = main.findViewById(R.id.text_level);
        waitFor("the profile and the level", () -> name.getText().length() > 0 && level.getText().length() > 0);
        assertEquals("熊猫读者", name.getText().toString());
        assertTrue(level.getText().toString().startsWith("Lv"));
        // seed user 1: collections of 4 kinds, 1 follow, 1 subscription
        assertEquals("4", main.<TextView>findViewById(R.id.num_col).getText().toString());
        assertEquals("1", main.<TextView>findViewById(R.id.num_fol).getText().toString());
        assertEquals("1", main.<TextView>findViewById(R.id.num_sub).getText().toString());
        assertTrue(main.<TextView>findViewById(R.id.tv_time).getText().length() > 0);

        // ids, screens and words go together by index. message and system_m both open SMSActivity,
        // and entry 0 has no word, so the i == 0 guard skips its text check.
        int[] ids = {R.id.edit_info, R.id.v_collect, R.id.v_recent_read, R.id.shelf, R.id.follow, R.id.subscribe1,
                R.id.vip_center, R.id.btn_sign_in, R.id.message, R.id.system_m, R.id.send_problem, R.id.out};
        Class<?>[] screens = {EditActivity.class, CollectActivity.class, RecentReadActivity.class, ShelfActivity.class,
                FollowActivity.class, RenewalVipActivity.class, VIPCenterActivity.class, IntagralActivity.class,
                SMSActivity.class, SMSActivity.class, FeedBackActivity.class, SettingActivity.class};
        String[] words = {"", "收藏", "最近阅读", "书架", "关注", "订阅", "会员中心", "签到", "消息", "系统消息", "问题反馈", "设置"};
        // Starting from an empty queue makes each getNextStartedActivity below return the intent
        // of that iteration's tap.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < ids.length; i++) {
            // The texts of the entry's view must include its word, such as 收藏 for v_collect at
            // index 1.
            assertTrue(i == 0 || texts(main.findViewById(ids[i])).contains(words[i]));
            tap(main.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** The main page with its 我的 tab tapped, as a user opens it. */
    static MainpageActivity mineTab() {
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        // Tab 4 is the fifth tab, the one these tests treat as 我的.
        tap(main.<TabLayout>findViewById(R.id.m_tablayout).getTabAt(4).view);
        return main;
    }

    /** The screen that an entry of the 我的 tab (or another screen's control) opens when tapped. */
    static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        // Clearing first drops intents from earlier taps, so the screen built is the one this tap
        // started. setup then takes the new screen through create, start and resume.
        shadowOf(from).clearNextStartedActivities();
        tap(from.findViewById(entry));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
