/*
 * Exercises the main page's tabs, its live button and its press-back-twice-to-exit rule.
 * visibleFragment finds the single pager fragment marked user-visible. exits installs a
 * SecurityManager whose checkExit throws a local exception. A System.exit call then becomes a
 * returned true instead of ending the run, and the previous manager is restored afterwards.
 */
package com.telmerel.magazine.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.classify.FragmentClassify;
import com.telmerel.magazine.pages.dicover.FragmentDiscover;
import com.telmerel.magazine.pages.mainpage.FragmentMain;
import com.telmerel.magazine.pages.mine.FragmentMine;
import com.telmerel.magazine.pages.other.LiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

public class MainpageActivityTest extends JobTest {

    @Test
    public void J5_tabsSwitchFragmentsLiveOpensAndBackTwiceExits() {
        signIn(PHONE);
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.m_tablayout);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The array is indexed by tab position. Slot 2 is null because the loop never visits tab
        // 2.
        Class<?>[] shown = {FragmentMain.class, FragmentClassify.class, null, FragmentDiscover.class, FragmentMine.class};
        // The visiting order ends on tab 0, so the page is back on its first fragment before the
        // live button is tapped.
        for (int tab : new int[] {1, 3, 4, 0}) {
            tap(tabs.getTabAt(tab).view);
            // The main looper is idled so the pager has switched before currentItem and the
            // visible fragment are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(shown[tab], visibleFragment(main).getClass());
        }

        tap(main.findViewById(R.id.live));
        assertEquals(LiveActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        waitFor("the warning", () -> latestToast().equals("再按一次退出"));
        // Three seconds go by so the window of the first press runs out. The press after that
        // warns again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The toasts are cleared, so the next wait can only be satisfied by a warning shown after
        // the reset, not by the first one.
        ShadowToast.reset();
        main.onBackPressed();
        waitFor("the warning again, the time being over", () -> latestToast().equals("再按一次退出"));
        // This press comes right after the second warning, inside its window, so it should call
        // System.exit.
        assertTrue(exits(main::onBackPressed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the static flag back for later tests
    }

    /** The tab fragment the pager shows (FragmentPagerAdapter marks it user-visible). */
    private static Fragment visibleFragment(MainpageActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and
            // position, so only tab fragments are checked. The assert fails if more than one is
            // user-visible.
            if (String.valueOf(f.getTag()).startsWith("android:switcher:") && f.getUserVisibleHint()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    /** Whether the action calls System.exit (stopped here, so the test run goes on). */
    private static boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // The exception type is local, so only the exit check's throw is counted as an exit. Any
        // other SecurityException passes through.
        class Exit extends SecurityException {
        }
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows everything else, including putting the previous
            // manager back in the finally block.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            // The previous manager is restored in finally, so it is put back even if the action
            // throws something other than Exit.
            System.setSecurityManager(before);
        }
    }
}
