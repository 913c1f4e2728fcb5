/*
 * Tests the cartoon detail screen against the server: its info and chapters, the bottom catalogue
 * and its order switch, reading, collecting and shelving, comments, replies and their thread page,
 * and likes on chapters and comments. Screen state is checked by laying lists out and reading
 * their texts. Server state is read by calling the same HTTP client the app uses and taking the
 * data part of the JSON answer. list, shown and row are static, and the reader test imports list
 * and shown.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.jsonmapUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookInfoActivityTest extends JobTest {

    /**
     * Set by open and used by the server helpers, so open must run before details, serverComments
     * or chapterLikes.
     */
    private String token;

    /**
     * Signs in first, then opens the screen for the given cartoon id. It returns only once the
     * name view has text, which means the info request has answered.
     */
    private BookInfoActivity open(int cartoonId) {
        token = signIn(PHONE);
        // Picasso's provider (declared in the manifest; Robolectric doesn't start providers itself)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class)
                .putExtra("book_id", cartoonId);
        BookInfoActivity a = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.book_name);
        waitFor("the cartoon's info", () -> name.getText().length() > 0);
        return a;
    }

    /** What the server now answers the app's own call with (data part). */
    static Map<String, Object> ask(String path, Map<String, Object> body, String token) {
        try {
            // execute runs the call synchronously, so the answer is read on the test thread. Any
            // failure, including a missing body, becomes an AssertionError that fails the test.
            String s = OkhttpUtil.getInstance().post1("http://203.0.113.10:8002/mag/" + path,
                    new JSONObject(body).toString(), token).execute().body().string();
            // A data value that is not a map raises ClassCastException inside the try, so it too
            // ends as an AssertionError.
            return (Map<String, Object>) jsonmapUtil.jsonToMap(s).get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a map from alternating key and value arguments, e.g. body("workId", 1, "typeId", 1)
     * gives {workId=1, typeId=1}. Keys must be Strings. An odd argument count throws on the last
     * key, and a repeated key keeps the later value.
     */
    static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private String details(String field, int cartoonId) {
        // The field is turned into a string, so boolean flags compare as "true" or "false".
        return ask("cartoon/details", body("cartoonId", cartoonId), token).get(field).toString();
    }

    /**
     * Waits until the adapter reports exactly count items, then lays the list out so its rows
     * exist as children for later lookups.
     */
    static RecyclerView list(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        waitFor("a list of " + count, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        shown(rv);
        return rv;
    }

    /** The texts of a list, laid out as it stands now. */
    static List<String> shown(RecyclerView rv) {
        // An exact width of 1080 and a height of at most 4000 let the RecyclerView bind its rows
        // without depending on the window, so texts sees the rows for the current adapter data.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return texts(rv);
    }

    static void write(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.writeComment)).setText(text);
        tap(d.findViewById(R.id.button_send));
    }

    @Test
    public void J18_cartoonPageShowsInfoChaptersAndCollectsAndShelves() {
        BookInfoActivity a = open(2);
        View root = a.findViewById(android.R.id.content);
        assertEquals("小熊猫科学课", ((TextView) a.findViewById(R.id.book_name)).getText().toString());
        assertEquals("已完结", ((TextView) a.findViewById(R.id.book_state)).getText().toString());
        assertEquals("4.6", ((TextView) a.findViewById(R.id.book_score)).getText().toString());
        // the stars go in half steps
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.simpleRatingBar)).getRating(), 0.01);
        assertEquals(List.of("科普"), texts(a.findViewById(R.id.c_flowlayout)));
        list(root, R.id.recyclerview_l, 3);
        assertTrue(texts(root).containsAll(List.of("为什么会下雨", "影子的魔术", "种子去哪儿了")));

        // the whole catalogue in the bottom dialog, then latest first
        tap(a.findViewById(R.id.more_catalog));
        // The catalogue is in a separate window, so its content is looked up from what is on
        // screen rather than from the activity.
        View catalog = onScreen().findViewById(android.R.id.content);
        RecyclerView all = list(catalog, R.id.recyclerview_l, 3);
        tap(catalog.findViewById(R.id.order_d_v));
        waitFor("latest first", () -> shown(all).indexOf("种子去哪儿了") == 1);

        // 阅读 opens the first chapter
        tap(a.findViewById(R.id.t_read));
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(Cartoon2Activity.class.getName(), read.getComponent().getClassName());
        // 2001 is the id of the first chapter handed to Cartoon2Activity.
        assertEquals(2001, read.getIntExtra("id", 0));

        TextView collect = a.findViewById(R.id.t_collect);
        assertEquals("收藏", collect.getText().toString());
        tap(a.findViewById(R.id.btn_collect));
        // Each toggle is first confirmed on the server, so the label is read only after the
        // request has completed.
        waitFor("collected", () -> details("isCollection", 2).equals("true"));
        assertEquals("已收藏", collect.getText().toString());
        tap(a.findViewById(R.id.btn_collect));
        waitFor("uncollected", () -> details("isCollection", 2).equals("false"));
        assertEquals("收藏", collect.getText().toString());

        tap(a.findViewById(R.id.btn_self));
        waitFor("加入成功", () -> ShadowToast.showedToast("加入成功"));
        // The shelf flag is checked on the server as well, since the toast alone does not prove
        // the request was saved.
        waitFor("on the shelf", () -> details("isShelf", 2).equals("true"));
        tap(a.findViewById(R.id.btn_self));
        // A second shelf tap must not add the cartoon again; the different toast marks it as
        // already shelved.
        waitFor("已经在书架里了~", () -> ShadowToast.showedToast("已经在书架里了~"));
    }

    private int serverComments(int cartoonId) {
        // Counts the comments on the server for a work with typeId 1, the type these tests use for
        // cartoons.
        return Integer.parseInt(ask("comment/commentNumber", body("workId", cartoonId, "typeId", 1), token)
                .get("number").toString());
    }

    @Test
    public void J20_commentAndReplyShowInTheListsAndOwnCommentIsDeleted() {
        BookInfoActivity a = open(1);
        View root = a.findViewById(android.R.id.content);
        // Cartoon 1 starts with two comments on the server.
        RecyclerView comments = list(root, R.id.recyclerview_c, 2);
        assertTrue(shown(comments).containsAll(List.of("期待下一话", "画得太可爱了！")));

        // an empty comment is not sent: the dialog stays
        tap(a.findViewById(R.id.edit));
        write("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        write("第一次来看，真好看");
        // Count and position are checked together: the new comment must be counted and must be
        // listed first.
        waitFor("the new comment on top", () -> comments.getAdapter().getItemCount() == 3
                && shown(comments).indexOf("第一次来看，真好看") == 0);
        // 3 is the two seeded comments plus the one just written.
        assertEquals(3, serverComments(1));

        // a reply to the comment without replies (now the last row), then its thread
        tap(item(comments, 2).findViewById(R.id.reComment2));
        write("同意");
        // row lays the list out again before reading, so the reply count shown is the one after
        // the screen updated.
        waitFor("one reply counted", () -> "1".equals(((TextView) row(comments, 2)
                .findViewById(R.id.reComment)).getText().toString()));
        // The same control that opened the reply box now starts CommentDetailsActivity. Its intent
        // is reused to build the thread page.
        tap(item(comments, 2).findViewById(R.id.reComment2));
        Intent thread = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), thread.getComponent().getClassName());
        CommentDetailsActivity d = Robolectric.buildActivity(CommentDetailsActivity.class, thread).setup().get();
        RecyclerView replies = list(d.findViewById(android.R.id.content), R.id.recyclerview, 1);
        assertTrue(shown(replies).contains("同意"));
        assertEquals("全部回复（1）", ((TextView) d.findViewById(R.id.child_num)).getText().toString());
        tap(d.findViewById(R.id.write_c));
        write("再回一句");
        waitFor("the second reply", () -> shown(replies).contains("再回一句"));
        // The header count goes from 1 to 2 once the second reply is in.
        assertEquals("全部回复（2）", ((TextView) d.findViewById(R.id.child_num)).getText().toString());

        // long-press one's own comment (the newest, on top) and confirm
        item(comments, 0).findViewById(R.id.rr).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_choose));
        waitFor("the comment gone", () -> comments.getAdapter().getItemCount() == 2);
        // Back to 2 on the server: only the new comment was deleted and the two seeded ones stay.
        assertEquals(2, serverComments(1));
        assertTrue(!shown(comments).contains("第一次来看，真好看"));
    }

    private String chapterLikes(int index) {
        // Reads chapterList from cartoonChapter for cartoon 2 in order 0. The code treats that
        // list as a map keyed by the index as a string, so index 0 is looked up as "0".
        Map<String, Object> list = (Map<String, Object>) ask("bookChapter/cartoonChapter",
                body("cartoonId", 2, "orderNumber", 0), token).get("chapterList");
        return ((Map<String, Object>) list.get(String.valueOf(index))).get("likedNumber").toString();
    }

    @Test
    public void J21_likeAndUnlikeChapterAndCommentTheCountFollows() {
        BookInfoActivity a = open(2);
        View root = a.findViewById(android.R.id.content);
        RecyclerView chapters = list(root, R.id.recyclerview_l, 3);
        String before = chapterLikes(0);
        int n = Integer.parseInt(before);
        // The count on screen must match the server's count before any like.
        assertEquals(before, ((TextView) row(chapters, 0).findViewById(R.id.lnln)).getText().toString());

        // the like, then the list the screen reloads with it
        RecyclerView.Adapter<?> shownBefore = chapters.getAdapter();
        tap(item(chapters, 0).findViewById(R.id.lclc));
        waitFor("the chapter liked", () -> chapterLikes(0).equals(String.valueOf(n + 1)));
        waitFor("the reload", () -> chapters.getAdapter() != shownBefore);
        // latest first: the first chapter is the last row now, with its count
        RecyclerView.Adapter<?> forwards = chapters.getAdapter();
        tap(a.findViewById(R.id.order_v));
        // Waits for the new adapter from the order switch and for the raised count on the last
        // row. With three chapters in reverse, the first chapter is at index 2.
        waitFor("the count shown", () -> chapters.getAdapter() != forwards
                && ((TextView) row(chapters, 2).findViewById(R.id.lnln)).getText().toString().equals(String.valueOf(n + 1)));
        tap(item(chapters, 2).findViewById(R.id.lclc));
        // Unliking through the reversed list must bring the server count back to its starting
        // value.
        waitFor("the chapter unliked", () -> chapterLikes(0).equals(before));

        // a comment: the cartoon's comment by the other reader
        ask("comment/addComment", body("magazineId", 2, "typeId", 1, "parentId", 0, "chapterId", 0,
                "content", "\\u597d"), signIn("13800000002"));
        signIn(PHONE);
        // The screen is rebuilt so its comment list includes the comment just added on the server.
        a = open(2);
        RecyclerView comments = list(a.findViewById(android.R.id.content), R.id.recyclerview_c, 1);
        assertEquals("0", ((TextView) row(comments, 0).findViewById(R.id.like_num)).getText().toString());
        tap(item(comments, 0).findViewById(R.id.like_it));
        waitFor("the comment liked", () -> "1".equals(((TextView) row(comments, 0).findViewById(R.id.like_num))
                .getText().toString()));
        tap(item(comments, 0).findViewById(R.id.like_it));
        waitFor("the comment unliked", () -> "0".equals(((TextView) row(comments, 0).findViewById(R.id.like_num))
                .getText().toString()));
    }

    /** A row of a list, laid out as it stands now. */
    static View row(RecyclerView rv, int i) {
        // Laying the list out first makes getChildAt reflect the current adapter data.
        shown(rv);
        return rv.getChildAt(i);
    }
}
