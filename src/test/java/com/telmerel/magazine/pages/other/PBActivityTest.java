/*
 * Tests that PBActivity, opened with book_id 1 and a name in bname, does four things. It lists
 * magazine 1's picture pages across all its chapters, and it keeps the page counter and chapter
 * title in step with the ViewPager. Its like and collect buttons change what the server reports,
 * and its upper button hands over to BookReaderActivity. The server state is read with
 * magazine/magazineInfo through BookInfoActivityTest's ask and body helpers, using the token that
 * signIn returns.
 */
package com.telmerel.magazine.pages.other;

import static com.telmerel.magazine.pages.other.BookInfoActivityTest.ask;
import static com.telmerel.magazine.pages.other.BookInfoActivityTest.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PBActivityTest extends JobTest {

    @Test
    public void J22_magazinePicturePagesInOrderLikeCollectAndOnToText() {
        String token = signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PBActivity.class)
                .putExtra("book_id", 1).putExtra("bname", "熊猫画报");
        PBActivity a = Robolectric.buildActivity(PBActivity.class, intent).setup().get();
        TextView page = a.findViewById(R.id.page_name);
        TextView chapter = a.findViewById(R.id.book_name);
        // three chapters of two pictures each, in catalogue order
        waitFor("all pages", () -> "1/6".equals(page.getText().toString()));
        assertEquals("熊猫画报", ((TextView) a.findViewById(R.id.bkname)).getText().toString());
        assertEquals("第1章 竹林里的早餐", chapter.getText().toString());
        // Index 0 is chapter 1's first picture and index 5 is chapter 3's second, so the list runs
        // chapter by chapter: c1_p1, c1_p2, c2_p1 up to c3_p2.
        assertEquals("http://127.0.0.1:8002/mag/img/mag_1_c1_p1.png", a.list.get(0).getImageUrl());
        assertEquals("http://127.0.0.1:8002/mag/img/mag_1_c3_p2.png", a.list.get(5).getImageUrl());

        ViewPager pager = a.findViewById(R.id.viewpager);
        // Item 2 is the third of six pages (c2_p1), so the counter must read 3/6 and the title
        // must switch to chapter 2. Idling the main looper lets the page-change handling run
        // before the checks.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3/6", page.getText().toString());
        assertEquals("第2章 熊猫宝宝的成长日记", chapter.getText().toString());
        // each page is a zoomable PhotoView
        assertTrue(pager.getChildAt(0).findViewById(R.id.image) instanceof PhotoView);

        // Two taps in a row must give isLikes true and then false, so each tap toggles the like
        // rather than setting it.
        tap(a.findViewById(R.id.like_b));
        waitFor("liked", () -> ask("magazine/magazineInfo", body("magazineId", 1), token)
                .get("isLikes").equals("true"));
        tap(a.findViewById(R.id.like_b));
        waitFor("unliked", () -> ask("magazine/magazineInfo", body("magazineId", 1), token)
                .get("isLikes").equals("false"));
        tap(a.findViewById(R.id.collect_b));
        waitFor("collected", () -> ask("magazine/magazineInfo", body("magazineId", 1), token)
                .get("isCollection").equals("true"));

        // Text reading is a separate screen. The intent must carry the same book_id and bname, and
        // ce 0; the defaults 0 and -1 make a missing extra fail.
        tap(a.findViewById(R.id.upper));
        Intent text = shadowOf(a).getNextStartedActivity();
        assertEquals(BookReaderActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(1, text.getIntExtra("book_id", 0));
        assertEquals("熊猫画报", text.getStringExtra("bname"));
        assertEquals(0, text.getIntExtra("ce", -1));
    }
}
