/*
 * Checks the follow screen: the one followed author, the recommended list, unfollowing and
 * following again with the same button, and the author's page reached from the face image. Server
 * state is read back through get with the sign-in token. The follow screen and its
 * BookUserActivity are built from captured intents. get is package-visible, like the POST helper
 * beside it.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.pages.other.BookUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FollowActivityTest extends JobTest {

    @Test
    public void J31_followsShowAuthorsAndUnfollow() {
        String token = signIn(PHONE);
        FollowActivity follow = FragmentMineTest.open(FragmentMineTest.mineTab(), R.id.follow, FollowActivity.class);
        RecyclerView authors = follow.findViewById(R.id.recyclerview_focus);
        waitFor("the followed authors", () -> authors.getChildCount() == 1);
        View author = authors.getChildAt(0);
        assertEquals("小画家工作室", ((TextView) author.findViewById(R.id.text_focus)).getText().toString());
        RecyclerView recommended = follow.findViewById(R.id.recyclerview_re);
        assertTrue(recommended.getAdapter().getItemCount() > 0);

        TextView button = author.findViewById(R.id.btn_focus);
        // The label flips to +关注 right after the tap, before the server is asked, so it follows
        // the tap rather than the reply.
        tap(button);
        assertEquals("+关注", button.getText().toString());
        // An empty followList from the server confirms the unfollow, and the toast is waited for
        // separately.
        waitFor("the unfollow", () -> get("/mag/magazineUser/follow", token).contains("\"followList\":[]"));
        waitFor("the toast", () -> latestToast().equals("取消关注"));

        // The same button, now reading +关注, follows the author again.
        tap(button);
        waitFor("the follow again", () -> !get("/mag/magazineUser/follow", token).contains("\"followList\":[]"));
        assertTrue(get("/mag/magazineUser/follow", token).contains("小画家工作室"));

        // the face opens the author's page with type 0, though 小画家工作室 is no press and has no magazines
        tap(author.findViewById(R.id.img_focus));
        BookUserActivity page = Robolectric.buildActivity(BookUserActivity.class,
                shadowOf(follow).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.m_name);
        waitFor("the author's page", () -> name.getText().toString().equals("小画家工作室"));
        assertEquals("已订阅", ((TextView) page.findViewById(R.id.follow)).getText().toString());
        RecyclerView works = page.findViewById(R.id.recyclerView);
        // The adapter being set marks the end of the list's load, and count then shows the list
        // empty.
        waitFor("the empty magazine list", () -> works.getAdapter() != null);
        assertEquals(0, count(works));
    }

    static String get(String path, String token) {
        // Plain GET with the token header; the reply body comes back as UTF-8 text. Any failure,
        // an error status included, becomes an AssertionError.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8002" + path).openConnection();
            c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
