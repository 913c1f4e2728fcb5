package com.telmerel.magazine.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telmerel.magazine.JobTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends JobTest {

    @Test
    public void J2_knownTokenGoesToMainPage() {
        signIn(PHONE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main page", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainpageActivity.class.getName(), next.getComponent().getClassName());
    }
}
