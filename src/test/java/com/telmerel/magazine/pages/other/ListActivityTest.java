/*
 * Follows the shelf to the magazine catalogue. The trailing "+" slot of ShelfActivity opens
 * ListActivity with tid 0, whose list pages in fives, leaves out magazines already on the shelf,
 * adds a magazine to the shelf when its check is tapped and filters by title through the search
 * box. shelfHolds reads list_week of the shelf activity, which it reaches through the context of
 * the shelf's RecyclerView. The shelf activity stays alive for the whole test, so its list can be
 * polled after the tap on the catalogue.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.telmerel.magazine.bean.WeeksInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListActivityTest extends JobTest {

    @Test
    public void J10_catalogueAddsAMagazineToTheShelf() {
        signIn(PHONE);
        ShelfActivity shelf = Robolectric.buildActivity(ShelfActivity.class).setup().get();
        RecyclerView shelfList = shelf.findViewById(R.id.recyclerview);
        waitFor("the shelf", () -> count(shelfList) > 0);
        // seed user 1 has magazine 1 on the shelf; the "+" slot follows it
        assertTrue(texts(item(shelfList, 0)).toString().contains("熊猫画报"));
        // Row 1 is the "+" slot after the one seeded magazine.
        tap(item(shelfList, 1).findViewById(R.id.img_face));
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(0, open.getIntExtra("tid", -1));

        ListActivity list = Robolectric.buildActivity(ListActivity.class, open).setup().get();
        RecyclerView books = list.findViewById(R.id.recyclerview_list);
        assertEquals("更多杂志", list.<TextView>findViewById(R.id.name).getText().toString());
        waitFor("the magazines", () -> count(books) > 0);
        // magazine 1 is already on the shelf and so left out of the first page of five
        assertEquals(4, count(books));
        // The first entry is magazine 2, because magazine 1 is skipped.
        assertEquals(2, list.list.get(0).getMId());
        // the end of the list, reached again while the next page loads, asks for it once
        books.scrollBy(0, 100000);
        books.scrollBy(0, -10);
        books.scrollBy(0, 100000);
        waitFor("the second page", () -> count(books) == 5);
        settle(300);
        assertEquals(5, count(books));
        // The check box of the first row, magazine 2, puts that magazine on the shelf.
        tap(item(books, 0).findViewById(R.id.is_check));
        waitFor("the shelf to hold magazine 2", () -> shelfHolds(shelfList, 2));

        // the title filter, and its empty answer
        tap(list.findViewById(R.id.search));
        EditText edit = list.findViewById(R.id.edit);
        edit.setText("童趣");
        waitFor("the filtered list", () -> count(books) == 3);
        // A title with no match empties the list and shows a toast.
        edit.setText("没有这本");
        waitFor("the empty list", () -> count(books) == 0);
        assertEquals("没有搜索到相关结果", latestToast());
    }

    private static boolean shelfHolds(RecyclerView shelf, int magazineId) {
        // The cast holds because the shelf list was inflated in ShelfActivity; list_week is read
        // afresh on each poll of waitFor.
        for (WeeksInfoBean b : ((ShelfActivity) shelf.getContext()).list_week) {
            if (b.getMId() == magazineId) {
                return true;
            }
        }
        return false;
    }
}
