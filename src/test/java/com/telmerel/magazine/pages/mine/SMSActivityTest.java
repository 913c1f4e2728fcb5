/*
 * Robolectric tests for the messages screens: unread counts on the Mine tab, system notices with
 * feedback replies, and replies to the user's comments, each opened from a row. Tapping a row
 * marks it read, which shows as the Mine tab's unread count dropping by one. The second test first
 * posts a comment and a reply through the server as two users. It then checks that a reply on a
 * news article opens that article.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.BookInfoActivity;
import com.telmerel.magazine.pages.other.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SMSActivityTest extends JobTest {

    @Test
    public void J33_messagesShowRepliesNoticesAndFeedbackRepliesAndMarkRead() {
        signIn(PHONE);
        MainpageActivity main = FragmentMineTest.mineTab();
        TextView unread = main.findViewById(R.id.more_m);
        // seed user 1: one reply to their comment, three notices, one answered feedback; all unread
        waitFor("the Mine tab", () -> unread.getText().toString().equals("5"));
        // num_mes shows the same count as more_m.
        assertEquals("5", main.<TextView>findViewById(R.id.num_mes).getText().toString());

        // system notices and feedback replies
        SMSActivity system = FragmentMineTest.open(main, R.id.system_m, SMSActivity.class);
        // The fragment field is read directly to reach its list.
        RecyclerView notices = system.fragmentMessages.getView().findViewById(R.id.recyclerview);
        // Four rows: three notices and one feedback reply, per the seed.
        waitFor("the notices", () -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 4);
        // Lets the rows lay out before item reads them.
        settle();
        assertTrue(texts(item(notices, 0)).contains("欢迎来到熊猫杂志/系统消息"));
        assertTrue(texts(item(notices, 3)).contains("谢谢建议，阅读器里已经可以切换夜间主题。"));
        // Row 0 is a notice and row 3 the feedback reply; each tap marks one item read.
        tap(item(notices, 0).findViewById(R.id.ims_r));
        waitFor("one notice read", () -> unread.getText().toString().equals("4"));
        tap(item(notices, 3).findViewById(R.id.ims_r));
        waitFor("the feedback reply read", () -> unread.getText().toString().equals("3"));

        // replies to one's comments
        tap(main.findViewById(R.id.message));
        // Robolectric only records the start, so the intent is captured here and built below; type
        // 0 selects replies.
        Intent replies = shadowOf(main).getNextStartedActivity();
        assertEquals(0, replies.getIntExtra("type", -1));
        SMSActivity message = Robolectric.buildActivity(SMSActivity.class, replies).setup().get();
        RecyclerView reply = message.fragmentMessagem.getView().findViewById(R.id.recyclerview);
        waitFor("the replies", () -> reply.getChildCount() == 1);
        assertTrue(texts(reply).contains("评论了你的留言“我也是，天天来看“"));
        // A reply on a magazine comment opens BookInfoActivity and marks itself read, taking the
        // count from 3 to 2.
        tap(item(reply, 0).findViewById(R.id.imr_r));
        assertEquals(BookInfoActivity.class.getName(),
                shadowOf(message).getNextStartedActivity().getComponent().getClassName());
        waitFor("the reply read", () -> unread.getText().toString().equals("2"));
    }

    @Test
    public void J33_aReplyOnANewsArticleOpensItWithItsIntroduction() {
        // With typeId 2 the comment belongs to a news article, as the NewsActivity check below
        // shows.
        String added = CollectActivityTest.post("/mag/comment/addComment",
                "{\"magazineId\":1,\"typeId\":2,\"parentId\":0,\"chapterId\":0,\"content\":\"twins!\"}", signIn(PHONE));
        // Pulls the new id out of the JSON; the reply below uses it as its parentId.
        String commentId = added.replaceAll(".*\"commentId\":(\\d+).*", "$1");
        // Posted as the second user, so it counts as a reply to the first user's comment.
        CollectActivityTest.post("/mag/comment/addComment",
                "{\"parentId\":" + commentId + ",\"content\":\"\\\\u53ef\\\\u7231\"}", signIn("13800000002"));
        // Signs back in as the first user, whose replies are listed.
        signIn(PHONE);
        MainpageActivity main = FragmentMineTest.mineTab();
        tap(main.findViewById(R.id.message));
        SMSActivity message = Robolectric.buildActivity(SMSActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView reply = message.fragmentMessagem.getView().findViewById(R.id.recyclerview);
        // Two replies: the seeded one and the new one, which is listed first.
        waitFor("the replies", () -> reply.getChildCount() == 2);
        assertTrue(texts(item(reply, 0)).contains("评论了你的留言“可爱“"));
        tap(item(reply, 0).findViewById(R.id.imr_r));
        // The article arrives as title and content extras.
        Intent news = shadowOf(message).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("基地迎来一对熊猫双胞胎", news.getStringExtra("title"));
        assertEquals("双胞胎宝宝一只重一百五十克，一只重一百三十克，母子平安。", news.getStringExtra("content"));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
