/*
 * Checks that the home feed fills its lists from the server and that taps open the right pages
 * with the right ids. A second start with the server pointed at an address where nothing answers
 * must refill the lists from the SQLite cache and show the network-failure toast. The first run is
 * what fills that cache, so the two starts must run in this order within one test.
 */
package com.telmerel.magazine.pages.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.ListActivity;
import com.telmerel.magazine.pages.other.MMActivity;
import com.telmerel.magazine.pages.other.NewsActivity;
import com.telmerel.magazine.pages.other.PBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class FragmentMainTest extends JobTest {

    @Test
    public void J6_homeFeedShowsFeaturedMagazineAndNewsAndKeepsThemOffline() {
        signIn(PHONE);
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        TextView face = main.findViewById(R.id.face_name);
        RecyclerView news = main.findViewById(R.id.recyclerview_message);
        RecyclerView hot = main.findViewById(R.id.new_r);
        RecyclerView mags = main.findViewById(R.id.recyclerview_review2);
        RecyclerView cartoons = main.findViewById(R.id.recyclerview_cartoon);
        RecyclerView videos = main.findViewById(R.id.v_r);
        // The test waits until the featured name and all five lists have content, so the counts
        // below are read only after loading has finished.
        waitFor("the feed", () -> face.getText().length() > 0 && count(news) > 0 && count(hot) > 0
                && count(mags) > 0 && count(cartoons) > 0 && count(videos) > 0);
        assertEquals("熊猫画报", face.getText().toString());
        // releaseList typeId 1 (three items), the two most read of listInformation1, five recommended + "more"
        assertEquals(3, count(news));
        assertEquals(2, count(hot));
        assertEquals(6, count(mags));
        assertEquals(4, count(cartoons));
        assertTrue(texts(item(news, 0)).contains("熊猫幼崽体检趣事"));
        // The first hot item is also the first news item, a story that appears in both lists.
        assertTrue(texts(item(hot, 0)).contains("熊猫幼崽体检趣事"));
        assertTrue(texts(item(videos, 0)).contains("大口吃竹子"));

        // Started intents are cleared, so each read below returns the page opened by the tap just
        // before it.
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.face_btn));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PBActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("book_id", 0));
        tap(item(news, 0).findViewById(R.id.r_m));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        // The first news row opens the article with mid 5, not 1, so the news order is not the id
        // order.
        assertEquals(5, next.getIntExtra("mid", 0));
        tap(item(cartoons, 0).findViewById(R.id.img_face));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("book_id", 0));
        tap(main.findViewById(R.id.to));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MMActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // to3 opens ListActivity with tid 3, while "to" opens MMActivity with type 2.
        tap(main.findViewById(R.id.to3));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("tid", 0));

        // second start with the server unreachable: the lists come from the SQLite cache
        System.setProperty("magazine.server", "127.0.0.2");
        // The property is not reset here, so every MainpageActivity built later in this test also
        // points at 127.0.0.2.
        MainpageActivity offline = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        RecyclerView news2 = offline.findViewById(R.id.recyclerview_message);
        RecyclerView hot2 = offline.findViewById(R.id.new_r);
        RecyclerView mags2 = offline.findViewById(R.id.recyclerview_review2);
        RecyclerView videos2 = offline.findViewById(R.id.v_r);
        // Cartoons are not awaited offline. Only the four lists checked here are expected to come
        // from the cache.
        waitFor("the cached feed", () -> count(news2) > 0 && count(hot2) > 0 && count(mags2) > 0 && count(videos2) > 0);
        assertEquals(3, count(news2));
        assertEquals(2, count(hot2));
        assertTrue(texts(item(news2, 0)).contains("熊猫幼崽体检趣事"));
        // The second hot item is expected too, so the cache keeps the order as well as the count.
        assertTrue(texts(item(hot2, 1)).contains("为什么熊猫爱爬树"));
        // One second of clock is idled before the toast is read, so the failed request has had
        // time to post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("网络连接故障，请检测网络环境", latestToast());
    }
}
