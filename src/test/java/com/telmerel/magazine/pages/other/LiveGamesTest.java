/*
 * Covers the game bar of the live room, starting from LiveActivityTest.openRoom. game taps an
 * entry of the R.id.rg list by position and, through shown, polls the fragment manager for a
 * visible fragment of the requested type. loaded reads the URL the game WebView last loaded, and
 * fetch downloads a page over HTTP so its content can be checked. The tests cover the H5 game URLs
 * that carry the token, the quiz and its PK against a robot, the two rankings, and prizes
 * exchanged for points.
 */
package com.telmerel.magazine.pages.other;

import static com.telmerel.magazine.pages.other.LiveActivityTest.openRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The game bar of the live room: the H5 games, the quiz and its online PK, the PK hub, the prizes. */
public class LiveGamesTest extends JobTest {

    /** Taps an entry of the game bar (熊猫超人, 2048, 每日学习, 在线PK, 礼物兑换) and returns its page. */
    private static <T extends Fragment> T game(LiveActivity live, int position, Class<T> type) {
        // Positions run 0 to 4 in the order the javadoc lists.
        tap(item(live.findViewById(R.id.rg), position));
        return shown(live, type);
    }

    private static <T extends Fragment> T shown(LiveActivity live, Class<T> type) {
        List<T> found = new ArrayList<>();
        // found is cleared on each poll so only the latest check counts; when several visible
        // fragments match, the last in the manager's list is returned.
        waitFor("the page of the game", () -> {
            found.clear();
            for (Fragment f : live.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    private static String loaded(WebFragment page) {
        // The URL is read through the WebView's shadow; the page itself is not run.
        return shadowOf((WebView) page.getView().findViewById(R.id.gameview)).getLastLoadedUrl();
    }

    private static String fetch(String url) throws Exception {
        // A synchronous OkHttp call on the test thread; a network failure throws and fails the
        // test.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build())
                .execute().body().string();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void J42_gamePagesOpenWithTheTokenSoloAndPk() throws Exception {
        String token = signIn(PHONE);
        LiveActivity live = openRoom();
        // 熊猫超人, shown on entry, carries the user's id too
        assertEquals("http://127.0.0.1:19090/pandafly/own/index.html?tk=" + token + "&id=1",
                loaded(shown(live, WebFragment.class)));

        String solo = loaded(game(live, 1, WebFragment.class));
        assertEquals("http://127.0.0.1:19090/pandanum/own/index.html?tk=" + token + "&id=1", solo);
        // Fetching the URL checks that the game server answers with the solo page.
        assertTrue(fetch(solo).contains("单人模式：滑动合并相同的数字"));

        FragmentPK hub = game(live, 3, FragmentPK.class);
        // panda_hero in the PK hub opens the same game under /pk/ instead of /own/.
        tap(hub.getView().findViewById(R.id.panda_hero));
        String pk = loaded(shown(live, WebFragment.class));
        assertEquals("http://127.0.0.1:19090/pandafly/pk/index.html?tk=" + token + "&id=1", pk);
        assertTrue(fetch(pk).contains("对战模式：和好友比一比谁飞得更远"));
    }

    @Test
    public void J43_quizPkRoundsEndInAResult() {
        signIn(PHONE);
        LiveActivity live = openRoom();
        FragmentPK hub = game(live, 3, FragmentPK.class);
        tap(hub.getView().findViewById(R.id.question_answer));
        View qa = shown(live, FragmentQA.class).getView();
        List<String> rival = new ArrayList<>();
        ((TextView) qa.findViewById(R.id.other)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                rival.add(s.toString());
            }
        });

        tap(qa.findViewById(R.id.btn)); // 开始匹配: 3–5 s of matching, then 3 s to start
        waitFor("the match", () -> rival.contains("准备开始：3"));
        waitFor("the first question", () -> text(qa, R.id.question).equals("大熊猫最主要的食物是什么？"));
        waitFor("the opponent", () -> rival.contains("熊猫小博士：0"));
        // Index of the right choice for each of the five questions: 0 is a, 1 is b.
        int[] right = {0, 0, 1, 1, 1};
        for (int i = 0; i < right.length; i++) {
            String question = text(qa, R.id.question);
            tap(qa.findViewById(new int[]{R.id.a, R.id.b, R.id.c, R.id.d}[right[i]]));
            // Each right answer adds 20, so after round i the score is 20*(i+1), reaching 100 at
            // the end; the last round has no next question, hence the score == 100 exception.
            int score = 20 * (i + 1);
            waitFor("the next round", () -> text(qa, R.id.score).equals("得分：" + score)
                    && (score == 100 || !text(qa, R.id.question).equals(question)));
        }
        waitFor("the result", () -> rival.contains("你赢了"));
        assertEquals("你赢了", text(qa, R.id.other)); // the robot's timer stops at the result
        int last = 0; // the robot's score shown never goes down
        for (String s : rival) {
            // substring(6) skips the six-character prefix 熊猫小博士：, so "熊猫小博士：40" gives 40; other
            // texts keep the previous value.
            int now = s.startsWith("熊猫小博士：") ? Integer.parseInt(s.substring(6)) : last;
            assertTrue(rival.toString(), now >= last);
            last = now;
        }
        assertTrue(ShadowToast.showedToast("完成"));

        // Reopening the PK hub shows whether the quiz result reached the ranking.
        View back = game(live, 3, FragmentPK.class).getView(); // the result reached the quiz ranking
        tap(back.findViewById(R.id.ranking));
        RecyclerView rows = back.findViewById(R.id.recyclerview);
        waitFor("the 熊猫达人 ranking", () -> rows.getAdapter() != null);
        tap(back.findViewById(R.id.panda_qa));
        waitFor("the quiz ranking", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // User 1's score of 100 places second.
        assertEquals("[2    熊猫读者, 100]", texts(item(rows, 1)).toString());
        // alone, the app played its own robot: no PK notice (1006–1008) reached the quiz's socket
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EmptyClient")) {
            assertFalse(log.msg, log.msg.matches(".*\"noticeType\":100[678].*"));
        }
    }

    @Test
    public void quizScoresOnlyTheRightAnswer() {
        signIn(PHONE);
        LiveActivity live = openRoom();
        // Position 2 opens the quiz on its own, without matching.
        View qa = game(live, 2, FragmentQA.class).getView();
        waitFor("the first question", () -> text(qa, R.id.question).equals("大熊猫最主要的食物是什么？"));
        assertEquals("A.竹子", text(qa, R.id.a));
        // b is wrong for the first question, so the score stays 0; the right answer a to the
        // second adds 20.
        tap(qa.findViewById(R.id.b));
        waitFor("the second question", () -> text(qa, R.id.question).equals("刚出生的熊猫宝宝大约有多重？"));
        assertEquals("得分：0", text(qa, R.id.score));
        tap(qa.findViewById(R.id.a));
        waitFor("the third question", () -> text(qa, R.id.question).equals("大熊猫会冬眠吗？"));
        assertEquals("得分：20", text(qa, R.id.score));
        assertEquals(View.GONE, qa.findViewById(R.id.d).getVisibility()); // three choices only
    }

    @Test
    public void J44_pkHubShowsTheRankings() {
        signIn(PHONE);
        LiveActivity live = openRoom();
        View hub = game(live, 3, FragmentPK.class).getView();
        tap(hub.findViewById(R.id.ranking));
        // phb becomes visible at once on the tap.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.phb).getVisibility());
        RecyclerView rows = hub.findViewById(R.id.recyclerview);
        waitFor("the 熊猫达人 ranking", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("[1    竹林小友, 860]", texts(item(rows, 0)).toString());
        assertEquals("熊猫达人排行榜", text(hub, R.id.ra));

        tap(hub.findViewById(R.id.panda_qa));
        // The switch is detected through the first row's name, because the adapter is already set
        // by the previous ranking.
        waitFor("the quiz ranking", () -> text(item(rows, 0), R.id.namee).equals("1    熊猫小博士"));
        assertEquals("[2    竹林小友, 80]", texts(item(rows, 1)).toString());
        assertEquals("知识问答排行榜", text(hub, R.id.ra));
    }

    @Test
    public void J45_prizeExchangedForPoints() {
        signIn(PHONE);
        LiveActivity live = openRoom();
        View page = game(live, 4, FragmentGoodExchange.class).getView();
        RecyclerView prizes = page.findViewById(R.id.recyclerview);
        waitFor("the prizes", () -> prizes.getAdapter() != null && prizes.getAdapter().getItemCount() == 4);
        assertEquals("兑换条件：300爱心值+15元", text(item(prizes, 2), R.id.condition));
        View stickers = item(prizes, 3);
        assertEquals("熊猫贴纸套装", text(stickers, R.id.name));
        tap(stickers.findViewById(R.id.btn));
        waitFor("the answer", () -> ShadowToast.showedToast("兑换成功，奖品将在七个工作日内寄出"));
        assertEquals(410, store().integral(1)); // 510 after the day's live task, less 100

        tap(item(prizes, 1).findViewById(R.id.btn)); // 熊猫书包, 800
        // 800 needed less the 410 held leaves 390 missing, and the points stay unchanged.
        waitFor("the refusal", () -> ShadowToast.showedToast("爱心不足，还差390爱心"));
        assertEquals(410, store().integral(1));
    }
}
