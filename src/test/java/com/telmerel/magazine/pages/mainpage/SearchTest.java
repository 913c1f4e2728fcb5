/*
 * Drives the search screen as a signed-in user would, from its hot words through typed suggestions
 * to the results screen and its four tabs. One SearchActivity is kept for the whole test. Each tap
 * that starts a screen is read back with getNextStartedActivity, which takes intents off the
 * shadow's queue in order, so the checks must run in this sequence. Result screens are built from
 * those captured intents. The helpers tab and rows give each list a sized layout before its texts
 * are read.
 */
package com.telmerel.magazine.pages.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.TabsAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends JobTest {

    @Test
    public void J17_hotWordsSuggestionsResultsByTabAndTheEmptyKeyword() {
        signIn(PHONE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hotMagazines = search.findViewById(R.id.pb_flowlayout2);
        waitFor("the hot words", () -> hotMagazines.getChildCount() > 0);
        assertEquals(Arrays.asList("看熊猫", "第一读者", "新华文轩", "杂志日报"), texts(search.findViewById(R.id.pb_flowlayout1)));
        assertEquals(Arrays.asList("熊猫画报2024-05月", "熊猫画报2024-04月", "童趣世界2024-05月", "童趣世界2024-04月"),
                texts(hotMagazines));
        TagFlowLayout hotCartoons = search.findViewById(R.id.pc_flowlayout);
        assertEquals(Arrays.asList("熊猫侠客", "小熊猫科学课", "爸爸的熊猫日记"), texts(hotCartoons));

        // an empty keyword opens nothing
        tap(search.findViewById(R.id.search_do));
        // A null here shows that the search button with an empty box started no screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        // suggestions while typing: the 童趣世界 magazines and its press, no cartoons; cleared, they go
        EditText box = search.findViewById(R.id.search);
        box.setText("童趣");
        RecyclerView magazines = search.findViewById(R.id.search_recyclerview_ma);
        // Typing alone fills the lists, with no button tap. The wait ends once the magazine list
        // holds three rows, and the cartoon area (ca) must be gone at that point.
        waitFor("the suggestions", () -> count(magazines) == 3);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_area).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.re).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ca).getVisibility());
        assertTrue(rows(magazines).contains("童趣世界2024-05月"));
        box.setText("");
        // Clearing the text hides the suggestion area at once, with no wait, so the hiding runs on
        // the text change itself.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_area).getVisibility());

        // a hot word, or a typed keyword, opens the results
        tap(hotCartoons.getChildAt(0));
        // The first cartoon chip reads 熊猫侠客, as checked above, and its screen carries that word in
        // the search extra. Taking this intent off the queue leaves the next read for the typed
        // search.
        assertEquals("熊猫侠客", shadowOf(search).getNextStartedActivity().getStringExtra("search"));
        box.setText("熊猫");
        tap(search.findViewById(R.id.search_do));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchAfterActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("熊猫", results.getStringExtra("search"));

        // the results by tab: 综合 杂志 漫画 资讯
        SearchAfterActivity after = Robolectric.buildActivity(SearchAfterActivity.class, results).setup().get();
        TabLayout tabs = after.findViewById(R.id.search_tab);
        waitFor("the result tabs", () -> tabs.getTabCount() == 4);
        ViewPager pager = after.findViewById(R.id.viewpager);
        // Tab 1 holds magazines and tab 2 cartoons. Each tab is checked both for what it lists and
        // for leaving out what belongs to the other tab.
        List<String> magazineTab = tab(tabs, pager, 1);
        assertTrue(magazineTab.contains("熊猫画报2024-05月"));
        assertFalse(magazineTab.contains("熊猫侠客"));
        List<String> cartoonTab = tab(tabs, pager, 2);
        assertTrue(cartoonTab.containsAll(Arrays.asList("熊猫侠客", "熊猫一家的周末")));
        assertFalse(cartoonTab.contains("熊猫画报2024-05月"));
        assertTrue(tab(tabs, pager, 3).contains("基地迎来一对熊猫双胞胎"));

        // a hot magazine word (title, the issue's month and 月) finds that issue
        tap(hotMagazines.getChildAt(0));
        SearchAfterActivity issue = Robolectric.buildActivity(SearchAfterActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        TabLayout issueTabs = issue.findViewById(R.id.search_tab);
        waitFor("the issue's tabs", () -> issueTabs.getTabCount() == 4);
        List<String> found = tab(issueTabs, issue.findViewById(R.id.viewpager), 1);
        assertTrue(found.contains("熊猫画报2024-05月"));
        assertFalse(found.contains("熊猫画报2024-04月"));

        // emptying the keyword there closes the results
        ((EditText) after.findViewById(R.id.search)).setText("");
        assertTrue(after.isFinishing());
    }

    /** Selects a result tab and gives the texts of its list. */
    private static List<String> tab(TabLayout tabs, ViewPager pager, int position) {
        tabs.getTabAt(position).select();
        // Selecting a tab moves the pager through the main looper. Idling 100 ms of its clock lets
        // the page change land before getCurrentItem is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(position, pager.getCurrentItem());
        // The page's view comes from the fragment that TabsAdapter gives for the same position,
        // and its recyclerview is read through rows.
        View page = ((TabsAdapter) pager.getAdapter()).getItem(position).getView();
        return rows(page.findViewById(R.id.recyclerview));
    }

    /** The texts of the list, laid out with room for all its rows. */
    private static List<String> rows(RecyclerView rv) {
        // Pending main-looper work runs first, so adapter updates have reached the list before it
        // is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // A layout 1080 wide and at most 8000 tall gives the RecyclerView room to bind every row,
        // so texts sees rows that an unmeasured list would leave unbound. The final height is
        // whatever the measure chose within that bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return texts(rv);
    }
}
