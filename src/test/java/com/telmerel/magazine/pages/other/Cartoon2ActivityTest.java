/*
 * Exercises Cartoon2Activity, the chapter reader of cartoon 1. The activity is built from an
 * Intent carrying name, like, url, id and workId, and the tests check moving to neighbouring
 * chapters, the catalogue dialog, likes, collecting, comments and the points earned for reading
 * time. chapter signs in and keeps the token in the field token, which likes and the direct ask
 * calls use to read the server's state, so chapter must run before any of them. The helpers ask,
 * body, list, shown and write are shared from BookInfoActivityTest.
 */
package com.telmerel.magazine.pages.other;

import static com.telmerel.magazine.pages.other.BookInfoActivityTest.ask;
import static com.telmerel.magazine.pages.other.BookInfoActivityTest.body;
import static com.telmerel.magazine.pages.other.BookInfoActivityTest.list;
import static com.telmerel.magazine.pages.other.BookInfoActivityTest.shown;
import static com.telmerel.magazine.pages.other.BookInfoActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.mine.IntagralActivity;
import com.telmerel.magazine.utils.TimeCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class Cartoon2ActivityTest extends JobTest {

    /**
     * Token returned by signIn in chapter, reused for every direct server query of the test.
     */
    private String token;

    /** Opens a chapter with the extras BookInfoActivity and CatalogAdpter hand on. */
    private Cartoon2Activity open(Intent intent) {
        Cartoon2Activity a = Robolectric.buildActivity(Cartoon2Activity.class, intent).setup().get();
        // The page sets a click listener on top or bottom only for a neighbour that exists, so
        // either listener shows the chapter list has arrived; on the first chapter only bottom
        // gets one.
        waitFor("the neighbours known", () -> a.findViewById(R.id.bottom).hasOnClickListeners()
                || a.findViewById(R.id.top).hasOnClickListeners());
        return a;
    }

    private Intent chapter(int id, String name) {
        token = signIn(PHONE);
        // Picasso's provider (declared in the manifest; Robolectric doesn't start providers itself)
        return new Intent(RuntimeEnvironment.getApplication(), Cartoon2Activity.class)
                .putExtra("name", name).putExtra("like", "false")
                .putExtra("url", "http://127.0.0.1:8002/mag/img/cartoon_1_c1_page.png")
                .putExtra("id", id).putExtra("workId", 1);
    }

    /**
     * Resource id the ImageView's drawable was created from, taken from its shadow, so the collect
     * icon can be compared with R.mipmap ids.
     */
    private static int icon(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private String likes(int index) {
        // The chapter list comes back as a map keyed by the index as a string, so likes(0) reads
        // entry "0" and returns its likedNumber as text.
        Map<String, Object> l = (Map<String, Object>) ask("bookChapter/cartoonChapter",
                body("cartoonId", 1, "orderNumber", 0), token).get("chapterList");
        return ((Map<String, Object>) l.get(String.valueOf(index))).get("likedNumber").toString();
    }

    @Test
    public void J19_readChapterWithNeighboursCatalogueLikeCollectAndComments() {
        Cartoon2Activity a = open(chapter(1001, "第1话 竹林奇遇"));
        assertEquals("第1话 竹林奇遇", ((TextView) a.findViewById(R.id.cata_name)).getText().toString());

        // the first chapter has no previous one; the next is 1002, and there back again
        assertTrue(!a.findViewById(R.id.top).hasOnClickListeners());
        tap(a.findViewById(R.id.bottom));
        // The bottom tap starts another Cartoon2Activity; its intent is read back and opened as b
        // so the top button can be checked in the other direction.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1002, next.getIntExtra("id", 0));
        assertEquals("第2章 山谷救援", next.getStringExtra("name"));
        Cartoon2Activity b = open(next);
        tap(b.findViewById(R.id.top));
        assertEquals(1001, shadowOf(b).getNextStartedActivity().getIntExtra("id", 0));

        // the catalogue dialog
        tap(a.findViewById(R.id.ccata));
        RecyclerView catalog = list(ShadowDialog.getLatestDialog().findViewById(android.R.id.content),
                R.id.recyclerview_l, 4);
        assertTrue(shown(catalog).containsAll(List.of("竹林奇遇", "山谷救援", "月下比武", "回家的路")));

        // like the chapter and take it back
        String before = likes(0);
        tap(a.findViewById(R.id.like_c));
        waitFor("点赞成功", () -> ShadowToast.showedToast("点赞成功"));
        // before is text, so the expected count is parsed, incremented and turned back into text:
        // "12" is expected to become "13".
        waitFor("one like more", () -> likes(0).equals(String.valueOf(Integer.parseInt(before) + 1)));
        // A second tap on like_c takes the like back, so the server count must return to before.
        tap(a.findViewById(R.id.like_c));
        waitFor("the like taken back", () -> likes(0).equals(before));

        // the reader has cartoon 1 collected already: uncollect, collect
        waitFor("the collect state", () -> icon(a.findViewById(R.id.collect_c)) == R.mipmap.collect_comment);
        tap(a.findViewById(R.id.collect_c));
        // isCollection comes back as the text "false" or "true", not a boolean.
        waitFor("uncollected", () -> ask("cartoon/details", body("cartoonId", 1), token)
                .get("isCollection").equals("false"));
        tap(a.findViewById(R.id.collect_c));
        waitFor("collected", () -> ask("cartoon/details", body("cartoonId", 1), token)
                .get("isCollection").equals("true"));

        // the chapter's comments, and one more
        tap(a.findViewById(R.id.comment_c));
        View area = onScreen().findViewById(android.R.id.content);
        RecyclerView comments = list(area, R.id.recyclerview_l, 1);
        assertTrue(shown(comments).contains("竹林那一页画得真好"));
        tap(area.findViewById(R.id.write_pc));
        write("这一话最好看");
        // Two items are required: the seeded comment plus the one just written.
        waitFor("the new comment", () -> comments.getAdapter().getItemCount() == 2
                && shown(comments).contains("这一话最好看"));
        // The server's count for chapter 1001 must agree with the two comments shown.
        assertEquals("2", ask("comment/countByChapter", body("workId", 1, "chapterId", 1001, "typeId", 1), token)
                .get("number"));
    }

    @Test
    public void J24_readingMinutesAreSentAndTheirPointsShow() throws Exception {
        Cartoon2Activity a = open(chapter(1002, "第2话 山谷救援"));
        int userId = store().userId(PHONE);
        // The reader starts with 500 points, the base of the 520 expected below.
        assertEquals(500, store().integral(userId));
        // the timer's tick of each minute read (the first one, at once, counts 0 minutes)
        Field f = Cartoon2Activity.class.getDeclaredField("timeCheck");
        f.setAccessible(true);
        Field t = TimeCheck.class.getDeclaredField("timerTask");
        t.setAccessible(true);
        Runnable minute = (Runnable) t.get(f.get(a));
        // The task is run directly on the test thread, ten times in a row.
        for (int i = 0; i < 10; i++) {
            minute.run();
        }
        // a point a minute, and 10 more for the task 阅读满10分钟
        waitFor("ten minutes counted", () -> store().integral(userId) == 520);

        // A fresh IntagralActivity loads the points itself, so its label must show the same total
        // the store holds.
        IntagralActivity points = Robolectric.buildActivity(IntagralActivity.class).setup().get();
        TextView num = points.findViewById(R.id.intagral_num);
        waitFor("the points", () -> "520".equals(num.getText().toString()));
    }
}
