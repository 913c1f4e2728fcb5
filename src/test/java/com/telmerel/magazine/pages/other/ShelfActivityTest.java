/*
 * Walks the bookshelf flow after signIn. The grid shows magazine 1 plus an add slot, and the add
 * slot opens ListActivity with tid 0. Ticking the first listed magazine grows the shelf. A long
 * press then enters edit mode, where the first book is chosen and deleted after a dialog
 * confirmation. Shelf contents are read through names, and each step's result is awaited with
 * waitFor before the next.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ShelfActivityTest extends JobTest {

    /** The names under the shelf's cells, real books only (the add slot and fillers have no read count). */
    private static List<String> names(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so cells scrolled out of view are
        // not in the list.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            String name = ((TextView) cell.findViewById(R.id.weeks_name)).getText().toString();
            // Cells with an empty weeks_name are skipped. The add slot's text is not empty, so it
            // is counted, as the check of index 1 below shows.
            if (!name.isEmpty()) {
                out.add(name);
            }
        }
        return out;
    }

    @Test
    public void J28_shelfShowsAddsThroughListAndDeletesChosen() {
        signIn(PHONE);
        ShelfActivity shelf = Robolectric.buildActivity(ShelfActivity.class).setup().get();
        RecyclerView grid = shelf.findViewById(R.id.recyclerview);
        waitFor("the shelf", () -> grid.getChildCount() > 0);
        // magazine 1, then the add slot
        List<String> before = names(grid);
        // Two entries: magazine 1 at index 0 and the add slot's text at index 1.
        assertEquals(2, before.size());
        assertEquals("去添加更多杂志", before.get(1));

        // add one through ListActivity (the add slot is the cell after the books)
        tap(grid.getChildAt(1).findViewById(R.id.img_face));
        Intent more = shadowOf(shelf).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), more.getComponent().getClassName());
        // The default -1 makes a missing tid extra fail the check.
        assertEquals(0, more.getIntExtra("tid", -1));
        // Robolectric only records the started intent, so ListActivity is built by hand from it.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, more).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview_list);
        waitFor("the magazines to add", () -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0).findViewById(R.id.is_check));
        // Three names means one book was added ahead of the add slot, so the new book sits at
        // index 1.
        waitFor("the shelf reloaded", () -> names(grid).size() == 3);
        String added = names(grid).get(1);

        // choose the first book in edit mode and delete it
        grid.getChildAt(0).findViewById(R.id.img_face).performLongClick();
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.shelf_delete).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays the grid out again
        tap(grid.getChildAt(0).findViewById(R.id.is_check1));
        // One chosen book gives the count text 已选择1本.
        assertEquals("已选择1本", shelf.<TextView>findViewById(R.id.book_all_choose).getText().toString());
        tap(shelf.findViewById(R.id.shelf_delete));
        // Deleting asks for confirmation in a dialog; confirm_choose is tapped in the latest
        // dialog shown.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_choose));
        // With magazine 1 gone, the added book moves to index 0, and only it and the add slot
        // remain.
        waitFor("the shelf after the delete", () -> names(grid).size() == 2 && names(grid).get(0).equals(added));
    }
}
