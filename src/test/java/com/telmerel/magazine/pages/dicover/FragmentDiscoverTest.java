/*
 * Checks the discover tab. The first child fragment shows a banner and three rows of inner lists,
 * and taps on them open detail pages with the right ids. The second child shows recommended picks
 * that move to the next set on each "change" tap and wrap back to the first set. child searches
 * the child fragments of FragmentDiscover. bannerPage finds a banner page by its text. inner
 * returns the nested list inside a row.
 */
package com.telmerel.magazine.pages.dicover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.EachACActivity;
import com.telmerel.magazine.pages.other.MMActivity;
import com.telmerel.magazine.pages.other.NewsActivity;
import com.telmerel.magazine.pages.other.PBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class FragmentDiscoverTest extends JobTest {

    @Test
    public void J14_discoverShowsBannerHotActivitiesAndLatestNews() {
        signIn(PHONE);
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        // Tab 3 holds FragmentDiscover, matching the tab table in MainpageActivityTest.
        main.<TabLayout>findViewById(R.id.m_tablayout).getTabAt(3).select();
        View d = child(main, FragmentDiscoverD.class).getView();
        ViewPager banner = d.findViewById(R.id.viewpager);
        RecyclerView rows = d.findViewById(R.id.recyclerview);
        waitFor("the banner", () -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row positions 0, 1 and 2 hold the hot, latest and family lists. Each row's nested list
        // is looked up through inner.
        RecyclerView hot = inner(rows, 0);
        RecyclerView latest = inner(rows, 1);
        RecyclerView family = inner(rows, 2);
        waitFor("the rows", () -> hot.getAdapter() != null && latest.getAdapter() != null && family.getAdapter() != null);
        assertEquals("热门活动", texts(item(rows, 0)).get(0));
        // releaseList typeId 0 and 3, three each at most
        assertEquals(3, latest.getAdapter().getItemCount());
        assertEquals(2, family.getAdapter().getItemCount());
        assertTrue(texts(item(latest, 0)).contains("基地迎来一对熊猫双胞胎"));
        assertTrue(texts(item(family, 0)).contains("周末带娃看熊猫攻略"));

        // Started intents are cleared first, so each getNextStartedActivity below returns the page
        // opened by the tap just before it.
        shadowOf(main).clearNextStartedActivities();
        // The banner page is found by its text, not by its index among the pager's children.
        tap(bannerPage(banner, "熊猫画报五月刊").findViewById(R.id.img_url));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PBActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("book_id", 0));
        tap(item(hot, 0).findViewById(R.id.img_hot4));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(EachACActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(204, next.getIntExtra("id", 0));
        tap(item(latest, 0).findViewById(R.id.r_m));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mid", 0));
        // The family row's "to" button opens MMActivity with type 4, while the home page's "to"
        // button uses type 2.
        tap(item(rows, 2).findViewById(R.id.to));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MMActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("type", 0));
    }

    @Test
    public void J15_discoverPicksChangeToTheNextSet() {
        signIn(PHONE);
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        main.<TabLayout>findViewById(R.id.m_tablayout).getTabAt(3).select();
        // The inner tab bar's second tab brings up FragmentDiscoverS.
        main.<TabLayout>findViewById(R.id.tablayout).getTabAt(1).select();
        RecyclerView picks = child(main, FragmentDiscoverS.class).getView().findViewById(R.id.recyclerview);
        View row = item(picks, 0);
        RecyclerView mags = row.findViewById(R.id.recyclerview_v);
        waitFor("the picks", () -> mags.getAdapter() != null);
        assertTrue(texts(row).contains("精选杂志"));
        // five recommended magazines, three a set
        assertEquals(3, mags.getAdapter().getItemCount());
        assertTrue(texts(item(mags, 0)).toString().contains("熊猫画报"));
        // The change button replaces the adapter, so the wait compares adapter identity rather
        // than item counts.
        RecyclerView.Adapter<?> first = mags.getAdapter();
        tap(row.findViewById(R.id.change));
        waitFor("the next set", () -> mags.getAdapter() != first);
        // The second set holds the remaining 5 - 3 = 2 magazines.
        assertEquals(2, mags.getAdapter().getItemCount());
        assertTrue(texts(item(mags, 0)).toString().contains("童趣世界"));
        RecyclerView.Adapter<?> second = mags.getAdapter();
        tap(row.findViewById(R.id.change));
        waitFor("the first set again", () -> mags.getAdapter() != second);
        // A second change wraps around to the first set of three.
        assertEquals(3, mags.getAdapter().getItemCount());
    }

    private static Fragment child(MainpageActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentDiscover) {
                // Only children of FragmentDiscover are searched, and the first fragment of the
                // requested type is returned.
                List<Fragment> children = f.getChildFragmentManager().getFragments();
                for (Fragment c : children) {
                    if (type.isInstance(c)) {
                        return c;
                    }
                }
            }
        }
        // Reached when no FragmentDiscover is found or none of its children matches the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View bannerPage(ViewPager banner, String name) {
        // Only pages currently attached as pager children are searched, so a page the pager has
        // not created yet is not found.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (texts(banner.getChildAt(i)).contains(name)) {
                return banner.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + name);
    }

    private static RecyclerView inner(RecyclerView rows, int position) {
        return item(rows, position).findViewById(R.id.recyclerview_view);
    }
}
