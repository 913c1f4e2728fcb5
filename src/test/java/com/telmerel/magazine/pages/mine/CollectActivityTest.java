/*
 * Checks the collection screen reached from the 我的 tab: one magazine is cancelled in edit mode,
 * then every news item through select all. A news collection is first added straight through the
 * server with post. Each cancellation is confirmed by asking the server's collection list for that
 * type rather than trusting the screen. post is package-visible, so other tests here can reach the
 * same server with a sign-in token.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class CollectActivityTest extends JobTest {

    @Test
    public void J29_collectionsShowMagazinesAndNewsAndCancelOneOrSeveral() throws Exception {
        String token = signIn(PHONE);
        // typeId 2 is the type queried for news at the end, so this item lands in the news tab.
        post("/mag/collection/addCollection", "{\"typeId\":2,\"workId\":6}", token);
        CollectActivity collect = FragmentMineTest.open(FragmentMineTest.mineTab(), R.id.v_collect, CollectActivity.class);
        RecyclerView magazines = collect.fragmentCollectMagazine.getView().findViewById(R.id.recyclerview);
        waitFor("the collected magazines", () -> magazines.getChildCount() == 1);
        assertTrue(texts(magazines).contains("熊猫画报2024-04月"));

        // cancel one magazine
        tap(collect.findViewById(R.id.edit));
        settle();
        // With edit mode on, the row's face image is what marks it for deletion before delete is
        // tapped.
        tap(item(magazines, 0).findViewById(R.id.img_face));
        tap(collect.findViewById(R.id.delete));
        // The proof is the server's magazine list (typeId 0) coming back empty. post runs inside
        // the wait, so a failing request ends the test through its AssertionError.
        waitFor("the magazine cancelled", () -> post("/mag/magazineUser/collectionList", "{\"typeId\":0}", token)
                .contains("\"list\":[]"));
        settle();
        // An empty list shows a single placeholder row whose noprepared_text carries the empty
        // message.
        assertEquals("暂无收藏", ((TextView) magazines.getChildAt(0).findViewById(R.id.noprepared_text)).getText().toString());

        // the news tab: two collected; select all and cancel both
        tap(collect.<TabLayout>findViewById(R.id.tablayout).getTabAt(1).view);
        RecyclerView news = collect.fragmentCollectNews.getView().findViewById(R.id.recyclerview);
        // The news adapter is only there once the tab has loaded, so the null check comes before
        // the count.
        waitFor("the collected news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);
        tap(collect.findViewById(R.id.edit));
        tap(collect.findViewById(R.id.select_all));
        tap(collect.findViewById(R.id.delete));
        waitFor("the news cancelled", () -> post("/mag/magazineUser/collectionList", "{\"typeId\":2}", token)
                .contains("\"list\":[]"));
    }

    private static void settle() {
        // Advances the main looper's clock by 100 ms, so posted and slightly delayed UI work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String post(String path, String json, String token) {
        // Sends the JSON body by POST with the token header and returns the reply body as UTF-8
        // text. An error status makes getInputStream throw. Every exception becomes an
        // AssertionError, so callers, lambdas included, need no checked exceptions.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8002" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
