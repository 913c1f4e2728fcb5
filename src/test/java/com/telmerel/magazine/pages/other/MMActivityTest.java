/*
 * Checks MMActivity as a news column opened with type 1: a first page of five items, a second page
 * loaded by scrolling, a title search that keeps only this column's items, an empty result with
 * its toast, and cancel bringing the column back.
 */
package com.telmerel.magazine.pages.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MMActivityTest extends JobTest {

    @Test
    public void J7_newsColumnPagesOnScrollAndSearchesByTitle() {
        signIn(PHONE);
        MMActivity mm = Robolectric.buildActivity(MMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MMActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView list = mm.findViewById(R.id.recyclerview_list);
        assertEquals("最新资讯", mm.<TextView>findViewById(R.id.name).getText().toString());
        waitFor("the first page", () -> count(list) > 0);
        // releaseList typeId 0 has six items, five a page, newest first
        assertEquals(5, count(list));
        assertTrue(texts(item(list, 0)).contains("基地迎来一对熊猫双胞胎"));
        // The same end, back, end scroll as in the catalogue test fires load-more twice while the
        // first request is pending. settle(300) then shows that only one more page arrived,
        // leaving 6 items.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> count(list) == 6);
        settle(300);
        assertEquals(6, count(list));
        assertTrue(texts(item(list, 5)).contains("秋天去看红叶"));

        tap(mm.findViewById(R.id.search));
        EditText edit = mm.findViewById(R.id.edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.setText("竹林");
        // Search results replace the paged list.
        waitFor("the search result", () -> count(list) == 1);
        assertTrue(texts(item(list, 0)).contains("竹林里的清晨"));
        // a title of another column is found by the server but kept out of this one
        edit.setText("爬树");
        waitFor("the empty result", () -> count(list) == 0);
        assertEquals("没有搜索到相关结果", latestToast());
        // Cancel reloads the first page of five.
        tap(mm.findViewById(R.id.cancel));
        waitFor("the column again", () -> count(list) == 5);
    }
}
