package com.telmerel.magazine;

import static org.junit.Assert.assertEquals;

import com.telmerel.magazine.server.MagazineServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProApplicationTest extends JobTest {

    @Test
    public void J49_appWideNoticeShowsAsToast() {
        signIn(PHONE);
        ((ProApplication) RuntimeEnvironment.getApplication()).setSocket(1);
        waitFor("the notice socket", () -> MagazineServer.notifyUser(1, 1004, "您的奖品已寄出") > 0);
        waitFor("the toast", () -> latestToast().equals("您的奖品已寄出"));
    }
}
