/*
 * Checks the feedback screen. An empty text sends nothing and shows no dialog. A chosen kind and a
 * typed text show a dialog and store exactly one new feedback for the user. The user's stored
 * texts are read through store() before and after, so the checks compare against the user's own
 * earlier feedback.
 */
package com.telmerel.magazine.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class FeedBackActivityTest extends JobTest {

    @Test
    public void J34_feedbackIsSentAndAnEmptyOneIsNot() {
        signIn(PHONE);
        int uid = store().userId(PHONE);
        List<String> before = store().feedbackTexts(uid);
        FeedBackActivity feedback = FragmentMineTest.open(FragmentMineTest.mineTab(), R.id.send_problem, FeedBackActivity.class);

        // an empty text: nothing is sent (the main page's own reminder is the latest dialog still)
        Dialog reminder = ShadowDialog.getLatestDialog();
        tap(feedback.findViewById(R.id.send_sugguested));
        assertSame(reminder, ShadowDialog.getLatestDialog());
        assertEquals(before, store().feedbackTexts(uid));

        tap(feedback.findViewById(R.id.choose_style));
        PopupWindow styles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = styles.getContentView().findViewById(R.id.list);
        // The popup's list lays out its rows on the main looper, and idling first lets
        // getChildAt(1) return a row.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(1));
        assertEquals("我的咨询", feedback.<TextView>findViewById(R.id.choose_style).getText().toString());
        feedback.<EditText>findViewById(R.id.et_letter).setText("杂志能不能加上朗读功能");
        tap(feedback.findViewById(R.id.send_sugguested));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the feedback stored", () -> store().feedbackTexts(uid).contains("杂志能不能加上朗读功能"));
        // Exactly one more than before rules out the send being stored twice.
        assertEquals(before.size() + 1, store().feedbackTexts(uid).size());
    }
}
