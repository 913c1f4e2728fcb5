/*
 * Robolectric tests that drive the app's video tab from the main screen, tapping real views and
 * stepping the main looper until lists fill. They also check the stored state through store()
 * after taps. Each test signs in, opens the tab with openVideoTab, and finds fragments by type in
 * the nested fragment tree. Every list reload installs a new adapter, so a test keeps the current
 * adapter before a tap and waits until a different one appears. Row texts are then read after
 * forcing a layout tall enough for every row.
 */
package com.telmerel.magazine.pages.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.BookUserActivity;
import com.telmerel.magazine.pages.other.FragmentNoPrepared;
import com.telmerel.magazine.pages.other.MMMActivity;
import com.telmerel.magazine.utils.LiveVideoView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class VideoTabTest extends JobTest {

    @Test
    public void J11_recommendationsFollowTheTypeBarAndTheTagChoice() {
        signIn(PHONE);
        MainpageActivity main = openVideoTab();
        tap(find(main.getSupportFragmentManager(), FragmentClassify.class).getView().findViewById(R.id.all_book));
        frames();
        View book = find(main.getSupportFragmentManager(), FragmentClassifyBook.class).getView();
        // each answer hands the list a new adapter: lay it out only once the new adapter is there
        RecyclerView list = book.findViewById(R.id.recyclerviewb);
        waitFor("the recommended magazines", () -> list.getAdapter() != null);
        // containsAll ignores order, so the recommended list is checked for membership only.
        assertTrue(rows(list).containsAll(Arrays.asList("童趣世界", "熊猫画报")));
        assertFalse(rows(list).contains("熊猫侠客"));

        // the type bar: 杂志 漫画 家长漫画 儿童漫画; 漫画 shows the cartoons
        RecyclerView types = book.findViewById(R.id.recyclerviewa);
        assertEquals(Arrays.asList("杂志", "漫画", "家长漫画", "儿童漫画"), rows(types));
        // Kept so that the wait below can compare adapter identity; reading rows before the new
        // adapter arrives would still show the magazines.
        RecyclerView.Adapter<?> magazines = list.getAdapter();
        // Position 1 of the type bar is 漫画, per the assertion above.
        tap(item(types, 1).findViewById(R.id.tv_tab2));
        waitFor("the recommended cartoons", () -> list.getAdapter() != magazines);
        assertTrue(rows(list).contains("熊猫侠客"));
        assertFalse(rows(list).contains("童趣世界"));
        assertFalse(rows(list).contains("熊猫一家的周末")); // not recommended

        // the tag choice: the 童趣世界 series
        tap(book.findViewById(R.id.govisible));
        assertEquals(View.VISIBLE, book.findViewById(R.id.export_area).getVisibility());
        TagFlowLayout series = book.findViewById(R.id.pm_flowlayout);
        assertEquals(Arrays.asList("熊猫画报", "童趣世界"), texts(series));
        RecyclerView.Adapter<?> cartoons = list.getAdapter();
        // Child 1 of the flow layout is 童趣世界, per the order asserted just above.
        tap(series.getChildAt(1));
        waitFor("the series' magazines", () -> list.getAdapter() != cartoons);
        assertTrue(rows(list).contains("童趣世界"));
        assertFalse(rows(list).contains("熊猫侠客"));
        assertFalse(rows(list).contains("熊猫画报"));
        assertEquals("熊猫杂志", ((TextView) book.findViewById(R.id.btt)).getText().toString());
        assertEquals(View.GONE, book.findViewById(R.id.export_area).getVisibility());
        // the type bar now holds the series, each entry loading its own
        assertEquals(Arrays.asList("熊猫画报", "童趣世界"), rows(types));
        RecyclerView.Adapter<?> childrens = list.getAdapter();
        tap(item(types, 0).findViewById(R.id.tv_tab2));
        waitFor("熊猫画报's magazines", () -> list.getAdapter() != childrens);
        assertEquals(Arrays.asList(true, false), Arrays.asList(rows(list).contains("熊猫画报"), rows(list).contains("童趣世界")));
        RecyclerView.Adapter<?> pandas = list.getAdapter();
        tap(item(types, 1).findViewById(R.id.tv_tab2));
        waitFor("童趣世界's magazines", () -> list.getAdapter() != pandas);
        assertEquals(Arrays.asList(false, true), Arrays.asList(rows(list).contains("熊猫画报"), rows(list).contains("童趣世界")));

        // 熊猫漫画: the chips are the children's types by position, 冒险 first and chosen; the 家长 tags the parents'
        tap(find(main.getSupportFragmentManager(), FragmentClassify.class).getView().findViewById(R.id.book2));
        frames();
        View comics = null;
        // There is one FragmentClassifyBook per section. The loop keeps the last one whose view is
        // shown, and leaves comics null if none is, which fails on the next line.
        for (Fragment f : all(main.getSupportFragmentManager())) {
            comics = f instanceof FragmentClassifyBook && f.getView().isShown() ? f.getView() : comics;
        }
        RecyclerView chips = comics.findViewById(R.id.recyclerviewa);
        RecyclerView shown = comics.findViewById(R.id.recyclerviewb);
        // Both conditions are needed, because the adapter can arrive before the chip bar holds its
        // three entries.
        waitFor("冒险's cartoons", () -> shown.getAdapter() != null && count(chips) == 3);
        assertEquals(Arrays.asList(true, false), Arrays.asList(rows(shown).contains("熊猫侠客"), rows(shown).contains("小熊猫科学课")));
        RecyclerView.Adapter<?> adventure = shown.getAdapter();
        tap(item(chips, 1).findViewById(R.id.tv_tab2));
        waitFor("科普's cartoons", () -> shown.getAdapter() != adventure);
        assertEquals(Arrays.asList(false, true), Arrays.asList(rows(shown).contains("熊猫侠客"), rows(shown).contains("小熊猫科学课")));
        tap(comics.findViewById(R.id.govisible));
        RecyclerView.Adapter<?> science = shown.getAdapter();
        // Child 0 of the parents' tags is 家庭生活, per the wait message below.
        tap(((TagFlowLayout) comics.findViewById(R.id.pcp_flowlayout)).getChildAt(0));
        waitFor("家庭生活's cartoons", () -> shown.getAdapter() != science);
        assertTrue(rows(shown).containsAll(Arrays.asList("爸爸的熊猫日记", "熊猫一家的周末")));
        assertFalse(rows(shown).contains("小熊猫科学课"));
        RecyclerView.Adapter<?> family = shown.getAdapter();
        // Once a parents' tag has been picked, chip 0 lists the family cartoons rather than 冒险's,
        // as the assertion below checks.
        tap(item(chips, 0).findViewById(R.id.tv_tab2));
        waitFor("家庭生活's chip", () -> shown.getAdapter() != family);
        assertTrue(rows(shown).containsAll(Arrays.asList("爸爸的熊猫日记", "熊猫一家的周末")));
    }

    @Test
    public void J12_subscribeAndFollowFromTheLists() {
        signIn(PHONE);
        // The signed-in user's id, used to query the store directly after each tap.
        int me = store().userId(PHONE);
        MainpageActivity main = openVideoTab();
        FragmentClassify classify = find(main.getSupportFragmentManager(), FragmentClassify.class);
        tap(classify.getView().findViewById(R.id.all_book));
        frames();
        // The second tab of this section lists presses with subscribe buttons.
        secondTab(main);
        RecyclerView presses = find(main.getSupportFragmentManager(), FragmentClassifyBuy.class).getView()
                .findViewById(R.id.recyclerview);
        waitFor("the presses", () -> count(presses) == 2);
        // Row 0 starts subscribed and row 1 does not; the rows keep their order while the labels
        // flip.
        assertEquals(Arrays.asList("已订阅", "+订阅"), buttons(presses));

        // Row 1 is press 102. The toast is read after one frame, before the store has been
        // checked.
        tap(item(presses, 1).findViewById(R.id.button));
        frames();
        assertEquals("订阅成功", latestToast());
        // Polled, because the request completes asynchronously.
        waitFor("the subscription", () -> store().subscribes(me, 102));
        // Row 0 is press 101, per the check below.
        tap(item(presses, 0).findViewById(R.id.button));
        frames();
        assertEquals("取消订阅", latestToast());
        waitFor("the cancelled subscription", () -> !store().subscribes(me, 101));
        assertEquals(Arrays.asList("+订阅", "已订阅"), buttons(presses));

        // Tapping the row area rather than its button opens the press page; getNextStartedActivity
        // also removes that intent from the shadow's queue.
        tap(item(presses, 0).findViewById(R.id.r_sub));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BookUserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(101, page.getIntExtra("aid", 0));

        // 熊猫漫画 › 关注: the cartoons' authors; user 1 follows 103 (rows 0 and 1), not 105
        tap(classify.getView().findViewById(R.id.book2));
        frames();
        secondTab(main);
        RecyclerView cartoons = null;
        // Each section has its own FragmentClassifyBuy, and only the one whose parent is visible
        // belongs to 熊猫漫画. If several match, the last one wins.
        for (Fragment f : all(main.getSupportFragmentManager())) {
            if (f instanceof FragmentClassifyBuy && f.getParentFragment().isVisible()) {
                cartoons = f.getView().findViewById(R.id.recyclerview);
            }
        }
        // The loop reassigns cartoons, so the lambda needs this effectively final copy.
        RecyclerView authors = cartoons;
        waitFor("the cartoons", () -> count(authors) == 4);
        assertEquals(Arrays.asList("已关注", "已关注", "+关注", "+关注"), buttons(authors));
        tap(item(authors, 0).findViewById(R.id.button));
        frames();
        assertEquals("取消关注", latestToast());
        waitFor("the unfollow", () -> !store().follows(me, 103));
        // Row 2's author is 105, per the check below.
        tap(item(authors, 2).findViewById(R.id.button));
        frames();
        assertEquals("关注成功", latestToast());
        waitFor("the follow", () -> store().follows(me, 105));
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the first video: the covers' late loads lay the window out again
    public void J13_pandaFeedTypesPagesAndPlays() {
        signIn(PHONE);
        MainpageActivity main = openVideoTab();
        View panda = find(main.getSupportFragmentManager(), FragmentPandaVideo.class).getView();
        View classify = find(main.getSupportFragmentManager(), FragmentClassify.class).getView();
        // Resolved from resources, so that the checks below compare against the highlight color
        // itself.
        int lit = main.getColor(R.color.white);
        // The panda section is open and all_book is not highlighted; book4 is the highlighted
        // heading.
        assertEquals(Arrays.asList(true, false), Arrays.asList(panda.isShown(),
                classify.<TextView>findViewById(R.id.all_book).getCurrentTextColor() == lit));
        assertEquals(lit, classify.<TextView>findViewById(R.id.book4).getCurrentTextColor());
        RecyclerView level1 = panda.findViewById(R.id.r1);
        RecyclerView level2 = panda.findViewById(R.id.r2);
        RecyclerView feed = panda.findViewById(R.id.recyclerview);
        // All three lists must fill: two level-1 types, two level-2 types and a first page of five
        // videos.
        waitFor("the types and the first page", () -> count(level1) == 2 && count(level2) == 2 && count(feed) == 5);
        assertEquals(Arrays.asList("熊猫日常", "熊猫科普"), rows(level1));
        assertEquals(Arrays.asList("吃饭时间", "玩耍时刻"), rows(level2));
        assertEquals("大口吃竹子", rows(feed).get(0));

        // playing: a tap plays, the stand-in completes after 15 s, leaving the tab stops the player
        LiveVideoView player = row(feed, 0).findViewById(R.id.live_player);
        // The player in row 0, which row() laid out.
        tap(player);
        frames();
        assertTrue(player.isPlaying());
        // Advances the looper clock 15 s in one step, so the completion fires without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(5, player.getCurrentState());
        // A second tap after completion starts playback again.
        tap(player);
        frames();
        assertTrue(player.isPlaying());
        TabLayout tabs = main.findViewById(R.id.m_tablayout);
        // Leaving the tab resets the player to state 0, and selecting tab 1 again brings back the
        // panda list for the paging steps.
        tabs.getTabAt(0).select();
        frames();
        assertEquals(0, player.getCurrentState());
        tabs.getTabAt(1).select();
        frames();

        // paging: a drag that ends at the last row of a full page asks for the next one
        layout(feed);
        long t = SystemClock.uptimeMillis();
        // A 300 px upward drag from y 600 to 300, released a second after it starts.
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 600, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 300, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 300, 0));
        // Five rows become six, so the second page adds one video.
        waitFor("the second page", () -> count(feed) == 6);

        // another level-1 type: 熊猫科普 and the videos under it
        tap(item(level1, 1).findViewById(R.id.tv_tab2));
        // Switching type replaces the feed; 熊猫科普 has two videos.
        waitFor("the other type's videos", () -> count(feed) == 2);
        assertTrue(rows(feed).containsAll(Arrays.asList("熊猫的五个冷知识", "保护区的红外相机")));
        // The level-2 bar reloads separately, so it gets its own wait.
        waitFor("its sub-types", () -> rows(level2).equals(Arrays.asList("认识熊猫", "保护熊猫")));
        // the same types in the opened bar: 熊猫日常 again, from its first page
        tap(panda.findViewById(R.id.govisible));
        // The opened bar's recyclerviewa lists the same level-1 types. Position 0 is 熊猫日常, which
        // reloads from page one, back to five rows.
        tap(item(panda.findViewById(R.id.recyclerviewa), 0).findViewById(R.id.tv_tab2));
        waitFor("熊猫日常's first page", () -> count(feed) == 5);
        tap(item(panda.findViewById(R.id.recyclerviewa), 1).findViewById(R.id.tv_tab2));
        waitFor("熊猫科普's videos", () -> count(feed) == 2);
        tap(panda.findViewById(R.id.gogone));

        // its list still snaps: with the list 300 px high (less than its two rows), a drag left
        // between two videos settles on one
        feed.getLayoutParams().height = 300;
        feed.requestLayout();
        frames();
        t = SystemClock.uptimeMillis();
        // Moves 110 px up, from 280 to 170, then holds still for 880 ms before releasing. The
        // release velocity is therefore near zero, and no fling starts.
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 280, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 200, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 170, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 500, 170, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 170, 0));
        // The offset right after the drag; the one-second idle below lets the snap scroll run.
        int dragged = feed.computeVerticalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A nonzero offset shows the drag moved the list, and a changed offset shows it then
        // settled.
        assertTrue(dragged > 0 && feed.computeVerticalScrollOffset() != dragged);
    }

    @Test
    public void theBooksPageKeepsItsNoticeWhenItsScreenIsRecreated() {
        signIn(PHONE);
        // setup takes the activity through create, start and resume.
        ActivityController<MMMActivity> screen = Robolectric.buildActivity(MMMActivity.class).setup();
        // commitNow attaches the fragment synchronously, so it exists before recreate.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentInitClassify(3)).commitNow();
        frames();
        // recreate destroys and rebuilds the activity, and the fragment manager restores its
        // fragments from saved state, so the lookup below sees the restored tree.
        screen.recreate();
        View page = find(screen.get().getSupportFragmentManager(), FragmentNoPrepared.class).getView();
        assertEquals("亲，这个功能还在开发中~", page.<TextView>findViewById(R.id.noprepared_text).getText().toString());
    }

    private static MainpageActivity openVideoTab() {
        // Tab 1 of m_tablayout is the video tab.
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.m_tablayout)).getTabAt(1).select();
        frames();
        return main;
    }

    /** Taps the second tab (订阅 or 关注) of the shown part of the video tab. */
    private static void secondTab(MainpageActivity main) {
        for (Fragment f : all(main.getSupportFragmentManager())) {
            // Only the visible FragmentInitClassify is tapped. The tap goes to the tab's own view,
            // so the click path runs as it would for a user.
            if (f instanceof FragmentInitClassify && f.isVisible()) {
                tap(f.getView().<TabLayout>findViewById(R.id.tablayout).getTabAt(1).view);
            }
        }
        frames();
    }

    private static void frames() {
        // Runs every task due within the next 100 ms of looper time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // all lists parents before children, so the first match wins. With no match an
        // AssertionError fails the test.
        for (Fragment f : all(fm)) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> out = new java.util.ArrayList<>();
        // Depth-first: each fragment is followed by its whole child tree, e.g. A, A's child, then
        // B.
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    /** The texts of the laid-out rows. */
    private static List<String> rows(RecyclerView rv) {
        layout(rv);
        return texts(rv);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the list is laid out first.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out with room for all its rows. */
    private static void layout(RecyclerView rv) {
        // Runs pending looper work first, so rows from a newly set adapter are bound before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly 1080 px wide and at most 8000 px high, so a wrap-content list measures every row
        // at once; layout then uses that measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    private static List<String> buttons(RecyclerView rv) {
        List<String> out = new java.util.ArrayList<>();
        // count is evaluated on every pass, and row lays the list out again each time.
        for (int i = 0; i < count(rv); i++) {
            out.add(((TextView) row(rv, i).findViewById(R.id.button)).getText().toString());
        }
        return out;
    }
}
