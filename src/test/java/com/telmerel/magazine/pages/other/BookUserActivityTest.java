/*
 * Drives BookUserActivity, the page of a press or an author, through Robolectric against the test
 * backend. It checks the header name, the list of works and the subscribe or follow button, then
 * confirms each tap through the store. The helper open builds the activity from the "aid" and
 * "type" extras, and text reads a TextView. rows forces a layout so every row of the list exists
 * before texts reads them. Every check on server data goes through waitFor, because the page's
 * replies arrive after setup returns.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class BookUserActivityTest extends JobTest {

    @Test
    public void J25_pressPageShowsItsMagazinesAndSubscribes() {
        signIn(PHONE);
        int me = store().userId(PHONE);
        // Type 0 with aid 102 shows a press, whose button offers subscribing.
        BookUserActivity press = open(102, 0);
        TextView follow = press.findViewById(R.id.follow);
        waitFor("the press", () -> "童趣世界杂志社".equals(text(press, R.id.m_name)));
        assertEquals("+订阅", follow.getText().toString());
        assertEquals("精选杂志", text(press, R.id.xxx));
        RecyclerView works = press.findViewById(R.id.recyclerView);
        // Exactly three works are expected for press 102, and a magazine not among them must be
        // absent.
        waitFor("its magazines", () -> count(works) == 3);
        assertTrue(rows(works).contains("童趣世界"));
        assertFalse(rows(works).contains("熊猫画报"));

        // The label flips at once on the tap, but the store is polled because the request
        // completes later; the second tap checks the unsubscribe path the same way.
        tap(follow);
        assertEquals("已订阅", follow.getText().toString());
        waitFor("the subscription", () -> store().subscribes(me, 102));
        tap(follow);
        assertEquals("+订阅", follow.getText().toString());
        waitFor("the cancelled subscription", () -> !store().subscribes(me, 102));

        // an author (type 1): their articles, and follow
        BookUserActivity author = open(104, 1);
        TextView follow2 = author.findViewById(R.id.follow);
        waitFor("the author", () -> "熊猫资讯编辑部".equals(text(author, R.id.m_name)));
        assertEquals("+关注", follow2.getText().toString());
        RecyclerView articles = author.findViewById(R.id.recyclerView);
        // Only a lower bound on the article count is checked here.
        waitFor("their articles", () -> count(articles) >= 7);
        assertTrue(rows(articles).contains("熊猫幼崽体检趣事"));
        tap(follow2);
        assertEquals("已关注", follow2.getText().toString());
        waitFor("the follow", () -> store().follows(me, 104));
    }

    private static BookUserActivity open(int aid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookUserActivity.class)
                .putExtra("aid", aid).putExtra("type", type);
        // setup runs create, start and resume, so the page's requests are already under way when
        // the activity is returned.
        return Robolectric.buildActivity(BookUserActivity.class, intent).setup().get();
    }

    private static String text(BookUserActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The texts of the list, laid out with room for all its rows. */
    private static List<String> rows(RecyclerView rv) {
        // Idling the main looper first lets queued adapter updates land. The list is then measured
        // 1080 wide with up to 8000 px of height, so rows beyond one screen are bound as views and
        // contains can see them.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return texts(rv);
    }
}
