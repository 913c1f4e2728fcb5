/*
 * A round toggle-style view that draws a white circle with a grey shadow and a centred icon. The
 * two icons come from the first two styleable attributes in the two-argument constructor, or fall
 * back to R.mipmap.b_arr. onMeasure scales them to half the measured width and picks the current
 * one. setIsClicked sets the state and Click flips it; both swap the bitmap and call invalidate.
 * onDraw reads currentBitmap, so the view must be measured before it draws.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.telmerel.magazine.R;

public class ButtonView extends View {
    private Paint mPaint;
    private Drawable normalDrawable, clickedDrawable;
    private Bitmap currentBitmap;
    private Bitmap normalBitmap;
    private Bitmap clickedBitmap;
    private Paint circlePaint;
    /**
     * Starts as false. onMeasure reads it to choose which rebuilt bitmap is current.
     */
    private Boolean isClicked = false;
    public ButtonView(Context context) {
        super(context);
        init();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //取出自定义的属性值
        TypedArray mTypedArraya = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        //取得上面那个自定义属性的图片，id为first_background
        normalDrawable = mTypedArraya.getDrawable(0);
        //取得上面那个自定义属性的图片，id为second_background
        clickedDrawable = mTypedArraya.getDrawable(1);

        // The TypedArray must not be used after recycle, so both drawables are read first.
        mTypedArraya.recycle();
        init();
    }

    /**
     * Only the two-argument constructor reads the drawables. Here and in the one-argument
     * constructor they stay null, so the fallback image is used.
     */
    public ButtonView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //根据widthMeasureSpec和heightMeasureSpec像素值和相对应的模式，也就是MeasureSpec.AT_MOST 等变量去实现自定义大小的控件
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        //上下都是wrap_content 的模式
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(100, 100);
        }
        //宽使用wrap_content的模式
        else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mHeight, mHeight);
        }
        //高使用wrap_content的模式
        else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, mWidth);
        }
        // The icon side is half the measured width, at least 1 px, so the bitmap calls never get
        // 0. Example: a width of 100 gives a 50 px icon.
        int size = Math.max(getMeasuredWidth() / 2, 1);
        //判断首张图片是否存在
        if (normalDrawable != null) {
            // Both bitmaps are rebuilt on every measure pass.
            normalBitmap = DrawableToBitmap(normalDrawable, size);

        } else {
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.b_arr);
            normalBitmap = Bitmap.createScaledBitmap(normalBitmap, size, size, true);
        }
        if (clickedDrawable != null) {
            clickedBitmap = DrawableToBitmap(clickedDrawable, size);

        } else {
            clickedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.b_arr);
            clickedBitmap = Bitmap.createScaledBitmap(clickedBitmap, size, size, true);
        }
        currentBitmap = isClicked ? clickedBitmap : normalBitmap;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //             得到控件的宽高
        int width = getWidth();
        int height = getHeight();
        //             得到Bitmap的宽高
        int bitmapWidth = currentBitmap.getWidth();
        int bitmapHeight = currentBitmap.getHeight();
        //             然后将图片的放置在控件中央位置

        int left = (width - bitmapWidth) / 2;
        int top = (height - bitmapHeight) / 2;
        //                 绘制白色圆圈，防止在白色背景下看不到图标
        int radius = width / 2 - 4;
        if (radius <= 0) {
            radius = width / 2;
        }
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);
     //  绘制图标

        canvas.drawBitmap(currentBitmap, left, top, mPaint);

    }


    private void init() {
        mPaint = new Paint();
//            设置抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setShadowLayer(4, 0, 0, Color.GRAY);
    }

    /**
     * Draws the drawable into a new square ARGB_8888 bitmap of side size. setBounds stretches the
     * drawable to fill it.
     */
    private Bitmap DrawableToBitmap(Drawable background, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.setBounds(0, 0, size, size);
        background.draw(canvas);
        return bitmap;
    }
    /**
     * Before the first onMeasure both bitmaps are null. onMeasure then picks the current one from
     * isClicked.
     */
    public void setIsClicked(boolean Clicked) {
        isClicked = Clicked;
        if (isClicked) {
            currentBitmap = clickedBitmap;
        } else {
            currentBitmap = normalBitmap;
        }
        invalidate();
    }

    /**
     * Each call flips the state, so two calls return to the first image.
     */
    public void Click() {
        isClicked = !isClicked;
        if (isClicked) {
            currentBitmap = clickedBitmap;

        } else {
            currentBitmap = normalBitmap;
        }

        invalidate();

    }

}
