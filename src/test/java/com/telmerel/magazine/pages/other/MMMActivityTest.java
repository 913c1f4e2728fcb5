/*
 * Checks that MMMActivity's first fragment shows the same first list row after the activity is
 * recreated. The row's texts are read once from the set-up screen and again from the recreated
 * one, and the two lists must be equal.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class MMMActivityTest extends JobTest {

    @Test
    public void theFirstTabKeepsItsNewsTypeWhenTheScreenIsRecreated() {
        signIn(PHONE);
        ActivityController<MMMActivity> screen = Robolectric.buildActivity(MMMActivity.class).setup();
        List<String> first = firstRow(screen.get());
        screen.recreate();
        assertEquals(first, firstRow(screen.get()));
    }

    private static List<String> firstRow(MMMActivity screen) {
        // The tab is whatever sits at index 0 of the fragment manager's list, so this depends on
        // the first tab being the first fragment added.
        Fragment tab = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = tab.getView().findViewById(R.id.recyclerview_list);
        // The texts are read only once the list has items, so two empty rows never count as equal.
        waitFor("the first tab's news", () -> count(rv) > 0);
        return texts(item(rv, 0));
    }
}
