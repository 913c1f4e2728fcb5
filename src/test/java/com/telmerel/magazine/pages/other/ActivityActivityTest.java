/*
 * Walks the activity list of type 1 into one activity's page and then out through WeChat sharing.
 * The intent queued by the list click is reused to build EachACActivity. The page's follow button
 * is toggled and each toggle is checked in the server store. A timeline share is then completed by
 * handing a response to WXEntryActivity, and the points and share counts are read back from the
 * store.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityActivityTest extends JobTest {

    @Test
    public void J16_activityListOpensThePageFollowAndShare() {
        signIn(PHONE);
        ActivityActivity acts = Robolectric.buildActivity(ActivityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityActivity.class).putExtra("type", 1)).setup().get();
        assertEquals("热门活动", acts.<TextView>findViewById(R.id.name).getText().toString());
        RecyclerView list = acts.findViewById(R.id.recyclerview);
        waitFor("the activities", () -> list.getAdapter() != null);
        // Four items are expected once the adapter exists, so the list is only counted after it
        // has been bound.
        assertEquals(4, list.getAdapter().getItemCount());
        tap(item(list, 1).findViewById(R.id.activity));
        Intent open = shadowOf(acts).getNextStartedActivity();
        assertEquals(EachACActivity.class.getName(), open.getComponent().getClassName());
        // The second row (index 1) carries activity id 202, and the page built from this intent
        // loads that id.
        assertEquals(202, open.getIntExtra("id", 0));

        EachACActivity page = Robolectric.buildActivity(EachACActivity.class, open).setup().get();
        TextView follow = page.findViewById(R.id.follow);
        waitFor("the activity page", () -> page.webLayout != null);
        assertEquals("熊猫资讯编辑部", page.<TextView>findViewById(R.id.u_name).getText().toString());
        assertEquals("http://127.0.0.1:8002/mag/page/activity/202.html", shadowOf(page.webLayout.getWebView()).getLastLoadedUrl());
        assertEquals("关注", follow.getText().toString());

        // The store is queried by user id, so the id is looked up once before the follow toggles.
        int uid = store().userId(PHONE);
        tap(follow);
        // 104 is the id the follow button acts on for this page; the store must record it before
        // the label is checked.
        waitFor("the follow", () -> store().follows(uid, 104));
        assertEquals("已关注", follow.getText().toString());
        tap(follow);
        waitFor("the unfollow", () -> !store().follows(uid, 104));
        assertEquals("关注", follow.getText().toString());

        // shared to WeChat: the share counts on the activity, whose id no article has
        installWeChat();
        // The points are read before sharing, so the award can be checked as a difference of
        // exactly 5.
        int points = store().integral(uid);
        tap(page.findViewById(R.id.ppp));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.share_wx2)); // 朋友圈
        // The page must have saved the activity's id under mid in the mids preferences before the
        // WeChat response is delivered.
        assertEquals(202, page.getSharedPreferences("mids", Context.MODE_PRIVATE).getInt("mid", 0));
        // A default Resp is passed straight to onResp, as WeChat would do after a share returns to
        // the app.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
        waitFor("the share's points", () -> store().integral(uid) == points + 5);
        // shareNumber(2) staying 0 shows that no article's count moved when the activity was
        // shared.
        assertEquals(0, store().shareNumber(2));
        assertFalse(store().follows(uid, 104));
        assertTrue(store().follows(uid, 103));
    }
}
