/*
 * Exercises the text reader for magazine 1 under native graphics, so page breaks come from real
 * text measurement. open starts BookReaderActivity in Chinese or English through the ce extra and
 * waits for the first page. Page turns, the menu and the drawer are driven by synthetic touches
 * and looper idling. One long test follows the reader through the catalogue, pictures, font size,
 * speech, page and chapter turns, brightness, themes and the language switch. It then checks what
 * the parameters preferences hold once readers are destroyed.
 */
package com.telmerel.magazine.pages.other;

import static com.telmerel.magazine.pages.other.BookInfoActivityTest.list;
import static com.telmerel.magazine.pages.other.BookInfoActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.glong.reader.widget.ReaderView;
import com.telmerel.magazine.JobTest;
import com.telmerel.magazine.R;
import com.king.view.circleprogressview.CircleProgressView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

// pages are laid out by measured text, so the text is measured for real
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookReaderActivityTest extends JobTest {

    /**
     * Returns the controller rather than the activity, so the test can drive pause, stop and
     * destroy itself later. It waits until the reader has a non-empty current page.
     */
    private static ActivityController<BookReaderActivity> open(int ce) {
        // Picasso's provider (declared in the manifest; Robolectric doesn't start providers itself)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReaderActivity.class)
                .putExtra("book_id", 1).putExtra("bname", "熊猫画报").putExtra("ce", ce);
        ActivityController<BookReaderActivity> c = Robolectric.buildActivity(BookReaderActivity.class, intent).setup();
        ReaderView reader = c.get().findViewById(R.id.simple_reader_view);
        waitFor("the first chapter's text", () -> reader.getNowText() != null && !reader.getNowText().isEmpty());
        return c;
    }

    /** A tap on the left or right third of the page, as a reader turns it. */
    private static void tap(ReaderView reader, boolean right) {
        // An x at 90% or 10% of the width falls in the right or left third. y is fixed at 100.
        float x = right ? reader.getWidth() * 0.9f : reader.getWidth() * 0.1f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 50 ms later, short enough to count
        // as a tap. Idling afterwards lets the page turn run.
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The catalogue drawer once its slide has gone on over a device's frames. */
    private static void slide(BookReaderActivity a, boolean open) {
        // The drawer animates, so whether it is open is asserted only after frames.
        frames(a);
        assertEquals(open, a.<DrawerLayout>findViewById(R.id.drawer).isDrawerOpen(a.findViewById(R.id.navigation)));
    }

    /** A tap in the middle of the page, which brings up the reader's menu. */
    private static void menu(BookReaderActivity a) {
        long t = SystemClock.uptimeMillis();
        // These events go through the activity rather than the reader, so they pass through the
        // whole view tree as a real touch would.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nowText(ReaderView reader) {
        // A null current page becomes an empty string, so contains and isEmpty checks never throw
        // while text is loading.
        String s = reader.getNowText();
        return s == null ? "" : s;
    }

    @Test
    public void J23_readMagazineAsTextPagesChaptersSettingsLanguagePicturesAndSpeech() throws Exception {
        signIn(PHONE);
        ActivityController<BookReaderActivity> c = open(0);
        BookReaderActivity a = c.get();
        ReaderView reader = a.findViewById(R.id.simple_reader_view);
        assertTrue(nowText(reader).contains("清晨六点"));
        assertEquals("熊猫画报", ((TextView) a.findViewById(R.id.book_cata_name)).getText().toString());

        // the catalogue
        waitFor("the catalogue", () -> "总章3章".equals(((TextView) a.findViewById(R.id.book_cata_num)).getText()
                .toString()));
        // The Chinese catalogue has three chapters; the English one below is expected to have
        // four.
        RecyclerView catalogue = list(a.findViewById(R.id.navigation), R.id.recyclerView, 3);
        assertTrue(shown(catalogue).contains("第3章 保护区巡护员的一天"));

        // the chapter's illustrations (the badge is laid out visible; its answer fills in the names)
        TextView picturesName = a.findViewById(R.id.text_name);
        waitFor("the pictures badge", () -> "竹林里的早餐".equals(picturesName.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.seek_imgs).getVisibility());
        assertEquals("熊猫画报社", ((TextView) a.findViewById(R.id.a_name)).getText().toString());
        tap(a.findViewById(R.id.seek_img));
        // The picture dialog's counter starts at the first of two pictures.
        assertEquals("1/2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xofy)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // the font up to its largest (设置 in the menu): the first chapter now takes more than one page
        menu(a);
        tap(a.findViewById(R.id.menu_setting));
        TextView size = a.findViewById(R.id.size_a);
        int before = Integer.parseInt(size.getText().toString());
        // Taps the increase button until the maximum toast has shown, idling after each tap so the
        // toast can post. The loop ends only when that toast appears.
        while (!ShadowToast.showedToast("已经是最大字体了哦~~")) {
            tap(a.findViewById(R.id.add_a));
            shadowOf(Looper.getMainLooper()).idle();
        }
        int largest = Integer.parseInt(size.getText().toString());
        assertTrue(largest > before);
        // At the largest size the first page no longer reaches a phrase from later in chapter one,
        // which shows that pagination follows font size.
        assertTrue(!nowText(reader).contains("十几公斤竹子"));

        // listening: play, pause, go on with the page turned to
        tap(a.findViewById(R.id.speech));
        CircleProgressView cpv = a.findViewById(R.id.cpv);
        // Two seconds of looper time let the speech progress move above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int heard = cpv.getProgress();
        assertTrue(heard > 0);
        tap(a.findViewById(R.id.img_do));
        tap(a.findViewById(R.id.start_speech));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds with the progress unchanged shows that the pause held it.
        assertEquals(heard, cpv.getProgress());
        tap(a.findViewById(R.id.start_speech));
        tap(reader, true);
        String secondPage = nowText(reader);
        assertTrue(!secondPage.isEmpty() && !secondPage.contains("清晨六点"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After a page turn and a minute of looper time, the activity's text field must hold the
        // new page, so speech follows the page turned to.
        assertEquals(secondPage, a.text);

        // on into the next chapter, and back to the last page of the first
        while (!nowText(reader).contains("刚出生的熊猫宝宝")) {
            tap(reader, true);
            waitFor("a page", () -> !nowText(reader).isEmpty());
        }
        // One turn back from the first page of chapter two lands on the last page of chapter one,
        // which holds the later phrase.
        tap(reader, false);
        assertTrue(nowText(reader).contains("十几公斤竹子"));

        // a chapter from the catalogue
        tap(a.findViewById(R.id.menu_catalog));
        slide(a, true);
        // Index 2 is the third catalogue row. Picking it must also close the drawer.
        tap(item(catalogue, 2));
        slide(a, false);
        waitFor("the third chapter", () -> nowText(reader).contains("巡护员老王"));

        // brightness, themes (kept in "parameters" when the reader closes)
        ((SeekBar) a.findViewById(R.id.light_seek_bar)).setProgress(51);
        // Progress 51 gives a window brightness of 0.2, e.g. 51/255 = 0.2.
        assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 0.01);
        menu(a);
        TextView night = a.findViewById(R.id.menu_to);
        tap(night);
        assertEquals("日间", night.getText().toString());
        tap(night);
        assertEquals("夜间", night.getText().toString());
        // The pink theme is the one expected to be saved as themeType 2.
        tap(a.findViewById(R.id.theme_pink));

        // 中英转换 opens the English text
        tap(a.findViewById(R.id.more_choice));
        // The language option is reached through the private field shareWx2 by reflection rather
        // than by a view id.
        java.lang.reflect.Field f = BookReaderActivity.class.getDeclaredField("shareWx2");
        f.setAccessible(true);
        TextView switchLanguage = (TextView) f.get(a);
        assertEquals("中英转换", switchLanguage.getText().toString());
        tap(switchLanguage);
        Intent english = shadowOf(a).getNextStartedActivity();
        // A ce of 1 selects the English text for the next reader.
        assertEquals(1, english.getIntExtra("ce", 0));
        // The saved values are read back only after destroy: the pink theme as 2 and the largest
        // font size.
        c.pause().stop().destroy();
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("parameters", Context.MODE_PRIVATE)
                .getInt("themeType", 0));
        assertEquals(largest, RuntimeEnvironment.getApplication()
                .getSharedPreferences("parameters", Context.MODE_PRIVATE).getInt("textSize", 0));

        ActivityController<BookReaderActivity> ce = Robolectric.buildActivity(BookReaderActivity.class, english).setup();
        BookReaderActivity e = ce.get();
        ReaderView englishReader = e.findViewById(R.id.simple_reader_view);
        waitFor("the English text", () -> nowText(englishReader).contains("This issue"));
        assertEquals("熊猫画报", ((TextView) e.findViewById(R.id.book_cata_name)).getText().toString());
        // The English catalogue has four entries against three in Chinese.
        RecyclerView englishCatalogue = list(e.findViewById(R.id.navigation), R.id.recyclerView, 4);
        assertTrue(shown(englishCatalogue).contains("第2章 Breakfast in the Bamboo"));

        // night is kept as well: the next reader opens in it
        menu(e);
        // Night is switched on in the English reader. The reader opened next must then show the
        // day label, which is the label shown while night is active.
        tap(e.findViewById(R.id.menu_to));
        ce.pause().stop().destroy();
        // The new controller is also given window focus before its menu label is read.
        ActivityController<BookReaderActivity> n = open(0).windowFocusChanged(true);
        assertEquals("日间", n.get().<TextView>findViewById(R.id.menu_to).getText().toString());
    }
}
