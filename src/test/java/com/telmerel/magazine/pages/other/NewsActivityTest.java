/*
 * Tests NewsActivity, the article page. open starts it with mid and display extras, then waits for
 * the details reply that names the author. J8 likes, collects and follows, hands the page's text
 * to the app's JavaScript interface as the loaded page's script would, then listens with the
 * floating control. J9 shares to WeChat and to Moments and delivers WeChat's answer through
 * WXEntryActivity. Checks against the store confirm what the server recorded.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.king.view.circleprogressview.CircleProgressView;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class NewsActivityTest extends JobTest {
    /**
     * Article 1; AUTHOR is the id the follow button must record.
     */
    private static final int NEWS = 1;
    private static final int AUTHOR = 104;

    /**
     * Runs before each test, ahead of any activity being built.
     */
    @Before
    public void setUpDevice() {
        // Picasso's own provider (merged from its AAR on a device) is not in the app's manifest
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void J8_readNewsArticleLikeCollectFollowAndListen() throws Exception {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        // The server's like count, read before any tap so the increase of one can be checked.
        int likes = store().likeCount(2, NEWS, 0);
        NewsActivity news = open(NEWS);

        assertEquals("2024-05-20 09:00", news.<TextView>findViewById(R.id.time_release).getText().toString());
        assertEquals("+关注", news.<TextView>findViewById(R.id.follow).getText().toString());
        // www may be a container, so webView searches it for the WebView.
        WebView web = webView(news.findViewById(R.id.www));
        String page = "http://127.0.0.1:8002/mag/page/news/" + NEWS + ".html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the page loads; its script hands the article's text to the app, as the WebView would run it
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String innerText = Jsoup.connect(page).get().selectFirst(".rich_media_content").wholeText();
        ((NewsActivity.JavaObjectJsInterface) shadowOf(web).getJavascriptInterface("java_obj")).onHtml(innerText);

        tap(news.findViewById(R.id.like_i));
        tap(news.findViewById(R.id.collect_i));
        tap(news.findViewById(R.id.follow));
        // The label updates at once to one more than before.
        assertEquals(String.valueOf(likes + 1), news.<TextView>findViewById(R.id.like_in).getText().toString());
        assertEquals("已关注", news.<TextView>findViewById(R.id.follow).getText().toString());
        waitFor("the like, the collection and the follow", () -> store().liked(uid, 2, NEWS, 0)
                && store().collected(uid, 2, NEWS) && store().follows(uid, AUTHOR));
        assertEquals(likes + 1, store().likeCount(2, NEWS, 0));

        // listen: the floating control reads the article's own text and shows the progress
        tap(news.findViewById(R.id.listener));
        assertNotNull(news.findViewById(R.id.cpv));
        assertTrue(news.text.contains("五月二十日清晨，基地育幼中心迎来了一对熊猫双胞胎。"));
        assertTrue(news.text.contains("接下来的一个月里"));
        CircleProgressView cpv = news.findViewById(R.id.cpv);
        // Moves the main looper 2 s forward in fake time so the reading progress has advanced, but
        // not to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int progress = cpv.getProgress();
        assertTrue("progress " + progress, progress > 0 && progress < 100);
        tap(news.findViewById(R.id.img_do)); // the control opens, with its close button
        tap(news.findViewById(R.id.closed));
        // Closing removes the progress view from the tree.
        assertNull(news.findViewById(R.id.cpv));
    }

    @Test
    public void J9_shareNewsToWeChatCountsTheShare() {
        signIn(PHONE);
        // WeChat must be on the device for the SDK to start its activity below.
        installWeChat();
        NewsActivity news = open(NEWS);

        tap(news.findViewById(R.id.share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.share_wx));
        // the WeChat SDK hands the request to the WeChat app
        Intent toWeChat = shadowOf(news).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("http://127.0.0.1:8002/mag/page/news/" + NEWS + ".html",
                toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        // Nothing is counted until WeChat answers.
        assertEquals(0, store().shareNumber(NEWS));

        // WeChat answers the app's WXEntryActivity: shared
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        entry.onResp(resp);
        waitFor("the share counted", () -> store().shareNumber(NEWS) == 1);
        assertEquals("分享成功", latestToast());
        // The entry activity finishes once it has handled the reply.
        assertTrue(entry.isFinishing());

        // another article to Moments: that one is counted
        NewsActivity other = open(2);
        tap(other.findViewById(R.id.share));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wx2));
        // The same reply is delivered to a fresh WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor("the Moments share counted", () -> store().shareNumber(2) == 1);
        // Article 1 still counts one share, since the Moments share went to article 2.
        assertEquals(1, store().shareNumber(NEWS));
    }

    private NewsActivity open(int mid) {
        // The title, content and likes extras are only what the page shows before the details
        // reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("mid", mid).putExtra("title", "基地迎来一对熊猫双胞胎")
                .putExtra("content", "双胞胎宝宝一只重一百五十克，一只重一百三十克，母子平安。")
                .putExtra("likes", 56).putExtra("pos1", 0).putExtra("pos2", 0);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        TextView author = news.findViewById(R.id.u_name);
        waitFor("the article's details", () -> "熊猫资讯编辑部".equals(author.getText().toString()));
        return news;
    }

    /** The WeChat app on the device, signed as the WeChat SDK checks it (WXApiImplComm.validateAppSignature). */
    private static WebView webView(View view) {
        // Depth-first search of the view tree that returns the first WebView found, or null when
        // there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

}
