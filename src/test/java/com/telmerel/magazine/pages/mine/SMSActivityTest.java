package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.BookInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

public class SMSActivityTest extends JobTest {

    @Test
    @Config(qualifiers = "h1600dp") // room for every notice row
    public void J33_messagesShowRepliesNoticesAndFeedbackRepliesAndMarkRead() {
        signIn(PHONE);
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        main.<TabLayout>findViewById(R.id.m_tablayout).getTabAt(4).select();
        TextView unread = main.findViewById(R.id.more_m);
        // seed user 1: one reply to their comment, three notices, one answered feedback; all unread
        waitFor("the Mine tab", () -> unread.getText().toString().equals("5"));
        assertEquals("5", main.<TextView>findViewById(R.id.num_mes).getText().toString());

        // system notices and feedback replies
        main.findViewById(R.id.system_m).performClick();
        SMSActivity system = Robolectric.buildActivity(SMSActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView notices = system.fragmentMessages.getView().findViewById(R.id.recyclerview);
        waitFor("the notices", () -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 4);
        settle();
        List<String> shown = texts(notices);
        assertTrue(shown.contains("欢迎来到熊猫杂志/系统消息"));
        assertTrue(shown.contains("谢谢建议，阅读器里已经可以切换夜间主题。"));
        notices.getChildAt(0).findViewById(R.id.ims_r).performClick();
        waitFor("one notice read", () -> unread.getText().toString().equals("4"));
        notices.getChildAt(3).findViewById(R.id.ims_r).performClick();
        waitFor("the feedback reply read", () -> unread.getText().toString().equals("3"));

        // replies to one's comments
        main.findViewById(R.id.message).performClick();
        Intent replies = shadowOf(main).getNextStartedActivity();
        assertEquals(0, replies.getIntExtra("type", -1));
        SMSActivity message = Robolectric.buildActivity(SMSActivity.class, replies).setup().get();
        RecyclerView reply = message.fragmentMessagem.getView().findViewById(R.id.recyclerview);
        waitFor("the replies", () -> reply.getChildCount() == 1);
        assertTrue(texts(reply).contains("评论了你的留言“我也是，天天来看“"));
        reply.getChildAt(0).findViewById(R.id.imr_r).performClick();
        assertEquals(BookInfoActivity.class.getName(),
                shadowOf(message).getNextStartedActivity().getComponent().getClassName());
        waitFor("the reply read", () -> unread.getText().toString().equals("2"));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
