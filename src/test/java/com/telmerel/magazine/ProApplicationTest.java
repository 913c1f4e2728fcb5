/*
 * Checks that a notice the server pushes to a signed-in user, over the socket the main page opens,
 * shows up in the app as a toast carrying exactly the pushed text.
 */
package com.telmerel.magazine;

import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.server.MagazineServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProApplicationTest extends JobTest {

    @Test
    public void J49_appWideNoticeShowsAsToast() {
        signIn(PHONE);
        Robolectric.buildActivity(MainpageActivity.class).setup(); // the main page opens the app's notice socket
        waitFor("the notice socket", () -> MagazineServer.notifyUser(store().userId(PHONE), 1004, "您的奖品已寄出") > 0);
        waitFor("the toast", () -> latestToast().equals("您的奖品已寄出"));
    }
}
