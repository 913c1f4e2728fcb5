/*
 * Drives the recently-read screen from the mine tab. It checks the magazine tab's single entry,
 * then switches to the news tab, where it deletes one entry in edit mode and clears the rest. Each
 * step is checked on screen and against the server's latelyRead answer for the signed-in token.
 * read fetches that list for news (typeId 2), and settle runs the main looper for 100 ms so
 * adapter updates land before rows are read.
 */
package com.telmerel.magazine.pages.mine;

import static com.telmerel.magazine.pages.mine.CollectActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;

import java.time.Duration;

public class RecentReadActivityTest extends JobTest {

    @Test
    public void J30_recentlyReadShowsMagazinesAndNewsAndDeletesEntries() {
        String token = signIn(PHONE);
        RecentReadActivity recent = FragmentMineTest.open(FragmentMineTest.mineTab(), R.id.v_recent_read, RecentReadActivity.class);
        RecyclerView magazines = recent.fragmentRecentRead1.getView().findViewById(R.id.recyclerview);
        waitFor("the magazines read", () -> magazines.getChildCount() == 1);
        assertTrue(texts(magazines).contains("熊猫画报2024-05月"));

        // the news tab: news 1 and 6 were read; delete one entry, then clear the rest
        tap(recent.<TabLayout>findViewById(R.id.tablayout).getTabAt(1).view);
        // The tab switch has to play out before fragmentRecentRead3's view is queried for its
        // list.
        frames(recent);
        RecyclerView news = recent.fragmentRecentRead3.getView().findViewById(R.id.recyclerview);
        waitFor("the news read", () -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);
        settle();
        assertTrue(texts(item(news, 0)).contains("基地迎来一对熊猫双胞胎"));
        assertTrue(texts(item(news, 1)).contains("为什么熊猫爱爬树"));
        tap(recent.findViewById(R.id.edit));
        settle();
        // The second row's first text is recorded before the first row is deleted, so the server
        // check below can prove the other entry survived.
        String kept = texts(item(news, 1)).get(0);
        tap(item(news, 0).findViewById(R.id.r_m));
        // Splitting on panInformation gives one more piece than there are occurrences, so a length
        // of 2 means exactly one entry is left on the server.
        waitFor("one entry deleted", () -> read(token).split("panInformation").length == 2);
        assertTrue(read(token).contains(kept));
        settle();
        // The screen is checked only after the server agrees and the looper has settled, so the
        // list has been rebound by then.
        assertEquals(1, count(news));

        tap(recent.findViewById(R.id.edit)); // now 清空
        // An empty list array in the server answer means every remaining news entry was removed.
        waitFor("all entries deleted", () -> read(token).contains("\"list\":[]"));
        settle();
        assertTrue(texts(news).contains("暂无记录"));
    }

    private static String read(String token) {
        return post("/mag/collection/latelyRead", "{\"typeId\":2}", token);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
