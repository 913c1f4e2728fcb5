// Stand-in for es.voghdev.pdfviewpager.library.PDFViewPager (PDF pager library): a ViewPager; the app
// only lays it out (CartoonAreaBinding) and renders no PDF through it.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
