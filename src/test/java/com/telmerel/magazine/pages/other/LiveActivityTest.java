/*
 * Tests LiveActivity, the live room: its room list, a notice feed fed by a socket, likes sent with
 * the bamboo button, switching rooms, and gifts paid for in points. openRoom and openRoomAs, also
 * used by LiveGamesTest, return a room only after the first room name has arrived and the viewer's
 * entry notice is in the feed, so each test starts from a settled room. feed lays the notice list
 * out at a full 1080×1920 before reading its texts. The numbers in the waits (999, 1003, 1005)
 * name the kinds of socket notices whose effects are checked.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.SoundPoolUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.song.videoplayer.QSVideoView;

import java.util.ArrayList;
import java.util.List;

public class LiveActivityTest extends JobTest {

    /** The live room as it opens: rooms answered, the notice socket open and the 999 entry in the feed. */
    static LiveActivity openRoom() {
        // The default nickname belongs to the seed reader signed in with PHONE.
        return openRoomAs("熊猫读者");
    }

    /**
     * nickname must be the signed-in user's, since the entry notice text is built from it.
     */
    static LiveActivity openRoomAs(String nickname) {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        waitFor("the room list", () -> text(live, R.id.room_name).equals("熊猫基地1号园"));
        waitFor("the 999 notice of coming in", () -> feed(live).contains(nickname + "来观看熊猫"));
        return live;
    }

    /** The notices feed, every row laid out. */
    static List<String> feed(LiveActivity live) {
        RecyclerView rv = live.findViewById(R.id.recyclerView);
        // An exact 1080×1920 measure and layout binds every row that fits one screen, so texts
        // sees them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return texts(rv);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void J40_liveRoomPlaysSwitchesRoomsAndCountsLikes() {
        signIn(PHONE);
        LiveActivity live = openRoom();
        assertEquals("家园爱心指数1200", text(live, R.id.like_num));
        assertEquals("510", text(live, R.id.score)); // the day's live task, 998 on the socket

        // The hierarchy listener records each child added to r_l, so the flying bamboo can be
        // counted; it is set before the tap so it catches the add.
        List<View> flying = new ArrayList<>();
        ((ViewGroup) live.findViewById(R.id.r_l)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flying.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        tap(live.findViewById(R.id.bamboo));
        waitFor("the 1003 like notice", () -> text(live, R.id.like_num).equals("家园爱心指数1201"));
        assertEquals(1, flying.size()); // the bamboo that flies up

        tap(live.findViewById(R.id.room_down));
        // The rooms dialog; tapping the name in row 1 switches to the second room.
        Dialog rooms = ShadowDialog.getLatestDialog();
        tap(item(rooms.findViewById(R.id.recyclerView), 1).findViewById(R.id.room_name));
        assertEquals("熊猫幼儿园", text(live, R.id.room_name));
        // Name and like count are checked right after the tap, with no wait.
        assertEquals("家园爱心指数860", text(live, R.id.like_num));
        Object player = live.findViewById(R.id.player);
        // mUrl is read by reflection from the player to confirm the second room's stream was set.
        assertEquals("http://127.0.0.1:8002/mag/video/live_room_2.mp4", ReflectionHelpers.getField(player, "mUrl"));
        waitFor("the room's stream playing", () -> ((QSVideoView) player).isPlaying());
        // the new room's notices reach the screen: coming in, and the like counted by the server
        waitFor("the new room's 999 notice", () -> feed(live).contains("熊猫读者来观看熊猫"));
        tap(live.findViewById(R.id.bamboo));
        // One like in the new room moves its count from 860 to 861.
        waitFor("the new room's 1003 like notice", () -> text(live, R.id.like_num).equals("家园爱心指数861"));
    }

    @Test
    public void J41_giftBoughtWithPointsReachesTheRoom() {
        signIn(PHONE);
        LiveActivity live = openRoom();
        tap(live.findViewById(R.id.panda));
        Dialog goods = ShadowDialog.getLatestDialog();
        RecyclerView grid = goods.findViewById(R.id.goods_recyclerview);
        // More than one item must be present before indexing into the grid.
        waitFor("the goods", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        assertEquals("510", ((TextView) goods.findViewById(R.id.score)).getText().toString());
        View bamboo = item(grid, 0);
        assertEquals("[竹子, 10颗爱心]", texts(bamboo).toString());

        tap(bamboo);
        // The bamboo costs 10, so 510 becomes 500, and the store for user 1 agrees.
        waitFor("the points left", () -> ((TextView) goods.findViewById(R.id.score)).getText().toString().equals("500"));
        assertEquals(500, store().integral(1));
        waitFor("the 1005 gift notice", () -> feed(live).contains("熊猫读者送出了一个竹子"));
        assertEquals("送出了一个竹子", text(live, R.id.gn));
        SoundPool pool = ReflectionHelpers.getField(SoundPoolUtil.getInstance(live), "soundPool");
        // The private soundPool of SoundPoolUtil is read by reflection, and its shadow records
        // that R.raw.m1 was played for the gift.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.m1));

        tap(goods.findViewById(R.id.in_p)); // 背包: 竹子 x2, 苹果 x1 in the seed
        waitFor("the backpack", () -> texts(item(grid, 0)).contains("当前库存：2"));
        settle(1000); // the list reloads itself when laid out at its end: those answers come in first
        tap(item(grid, 0));
        // A gift from the backpack lowers its stock from 2 to 1, while the points stay at 500.
        waitFor("the count going down", () -> texts(item(grid, 0)).contains("当前库存：1"));
        waitFor("the second gift in the feed", () -> feed(live).stream()
                .filter("熊猫读者送出了一个竹子"::equals).count() == 2);
        assertEquals(500, store().integral(1));
    }

    @Test
    public void giftBeyondThePointsIsRefused() {
        // The second seeded user, whose nickname the room announces below.
        signIn("13800000002"); // 80 points, 90 after the day's live task
        LiveActivity live = openRoomAs("竹林小友");
        tap(live.findViewById(R.id.panda));
        Dialog goods = ShadowDialog.getLatestDialog();
        RecyclerView grid = goods.findViewById(R.id.goods_recyclerview);
        waitFor("the goods", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        // Item 8 costs 120, more than the 90 this user holds.
        View swing = item(grid, 8);
        assertEquals("120颗爱心", texts(swing).get(1));
        tap(swing);
        waitFor("the refusal", () -> ShadowToast.showedToast("当前爱心不足"));
        // The dialog and the store both stay at 90 after the refusal.
        assertEquals("90", ((TextView) goods.findViewById(R.id.score)).getText().toString());
        assertEquals(90, store().integral(2));
    }
}
