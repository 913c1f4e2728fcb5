/*
 * Opens the subscriptions screen directly by Intent for a signed-in user and checks the one
 * subscribed magazine's row. It then taps the row's button to cancel, and waits until the server's
 * subList call returns an empty magazineSubVOList and the cancel toast has shown.
 */
package com.telmerel.magazine.pages.mine;

import static com.telmerel.magazine.pages.mine.FollowActivityTest.get;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SubscribeActivityTest extends JobTest {

    @Test
    public void J32_subscriptionsShowMagazinesAndCancel() {
        String token = signIn(PHONE);
        // nothing in the app opens this screen: started by an Intent, as the host would
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class);
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        RecyclerView presses = subscribe.findViewById(R.id.recyclerview);
        // One child row means the server's single subscription has been bound to the list.
        waitFor("the subscriptions", () -> presses.getChildCount() == 1);
        View press = presses.getChildAt(0);
        assertEquals("熊猫画报", ((TextView) press.findViewById(R.id.book_name)).getText().toString());
        assertEquals("熊猫画报社", ((TextView) press.findViewById(R.id.author_name)).getText().toString());
        TextView button = press.findViewById(R.id.button);
        assertEquals("已订阅", button.getText().toString());

        tap(button);
        // The label flips straight after the tap, before any server answer is awaited, so it is
        // asserted without waiting.
        assertEquals("+订阅", button.getText().toString());
        // The server is polled until the list is empty, which proves the cancel request went
        // through and not only the label change.
        waitFor("the cancel", () -> get("/mag/magazineUser/subList", token).contains("\"magazineSubVOList\":[]"));
        waitFor("the toast", () -> latestToast().equals("取消订阅"));
    }
}
