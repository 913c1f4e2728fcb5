package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PolicyActivityTest extends JobTest {

    @Test
    public void J48_policyAndLevelRulesPagesComeFromTheServer() throws IOException {
        String[] names = {"隐私政策", "熊猫达人等级"};
        String[] pages = {"http://127.0.0.1:19090/privacy_policy.html", "http://127.0.0.1:19090/level/dome9.html"};
        String[] lines = {"我们不会向第三方出售您的个人信息", "累计爱心决定会员等级"};
        // type indexes names, pages and lines in step: 0 is the privacy policy and 1 is the level
        // rules page.
        for (int type = 0; type < 2; type++) {
            PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("type", type)).setup().get();
            assertEquals(names[type], policy.<TextView>findViewById(R.id.name).getText().toString());
            WebView web = policy.findViewById(R.id.webview);
            // Robolectric's WebView shadow records the loaded URL without rendering it, so the
            // page content is checked by fetching the URL directly below.
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(pages[type], url);
            // the page the screen asks for is served on :19090
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(lines[type]));
            }
            // onPageFinished is called by hand so the client's after-load step runs. The last
            // loaded URL then starts with javascript:, which shows it ran script in the page.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        }
    }
}
