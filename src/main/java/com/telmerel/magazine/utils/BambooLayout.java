/*
 * A RelativeLayout that spawns short-lived animated children. attachView sets a fixed spawn point
 * and adds a random image, which fades and stretches in for 100 ms and then follows a random cubic
 * Bezier curve for 3 s before it is removed. addListView adds a text bubble with coloured spans at
 * a fixed spot, moves it up while fading it out, and removes it when the move ends. The curve
 * points depend on mWidth from onMeasure, so images can only be added after the layout has been
 * measured.
 */
package com.telmerel.magazine.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmerel.magazine.R;

import java.util.Random;

public class BambooLayout extends RelativeLayout {

    /**
     * For each image added, one of these three drawables is picked at random.
     */
    private int[] imgResId = {R.mipmap.collect_comment, R.mipmap.bamboo_like, R.mipmap.d_bamboo};
    private Random random = new Random();

    /**
     * The constructor converts 40 dp to pixels. The value offsets the start point and keeps random
     * x values below mWidth - drawableWidth.
     */
    private int drawableWidth;
    private int drawableHeight;

    /**
     * Spawn point shared by addView and getBizerPathAni. attachView overwrites it before each add.
     */
    private PointF downPoint = new PointF();

    /**
     * Set on every onMeasure, and 0 until the first measure pass.
     */
    private int mWidth;
    private int mHeight;


    public BambooLayout(Context context) {
        this(context, null);
    }

    public BambooLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BambooLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawableWidth = Dp2dxUtil.getDp2dx().dp2px(getContext(), 40);
        drawableHeight = Dp2dxUtil.getDp2dx().dp2px(getContext(), 40);
    }


    /**
     * View的宽高信息,view尺寸改变需要重新测量控件宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is read from the parent's specs, not from the measured result.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

    }


    //添加坐标和图片

    private void addView() {
        ImageView img = new ImageView(getContext());
        // nextInt(3) returns 0, 1 or 2, which is always a valid index into imgResId.
        int resid = random.nextInt(imgResId.length);
        img.setImageResource(imgResId[resid]);

        LayoutParams params = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        img.setLayoutParams(params);

        // The image is placed half a drawable right of and below the spawn point. The path
        // animation later starts half a drawable to the left and above it.
        img.setX(downPoint.x + drawableWidth / 2);
        img.setY(downPoint.y + drawableHeight / 2);
        // The image is attached before its animation starts, so removeView at the end has a child
        // to remove.
        addView(img);
        startAni(img);
    }

    private void addView2(String name, String classroom) {
        TextView img = new TextView(getContext());
        //      这里可以填充要插入的内容
        img.setText(setCommentText(name, classroom));
         img.setBackgroundResource(R.drawable.list_text);
        // 这里请设置文字颜色哦
        img.setTextColor(Color.parseColor("#000000"));
         // The size is set in raw pixels converted from 24 dp, so it does not follow the user's
         // font scale.
         img.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dp2dxUtil.getDp2dx().dp2px(getContext(), 24));
        img.setPadding( Dp2dxUtil.getDp2dx().dp2px(getContext(), 6), Dp2dxUtil.getDp2dx().dp2px(getContext(), 4),  Dp2dxUtil.getDp2dx().dp2px(getContext(), 6),  Dp2dxUtil.getDp2dx().dp2px(getContext(), 4));
        LayoutParams params = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Fixed pixel position. startAnim then drives translationY on top of it.
        img.setX(30);
        img.setY(400);
        addView(img);
        startAnim(img);
    }

    private SpannableStringBuilder setCommentText(String name, String classroom) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                name + "送出了一个" + classroom
        );
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan classSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // The name span covers 0 to name.length(). The class span starts after the name plus the
        // five characters 送出了一个, so it covers exactly classroom. Example: name "ab" and classroom
        // "gift" give a name span 0 to 2 and a class span 7 to 11.
        spannableStringBuilder.setSpan(nameSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(classSpan, name.length() + 5, name.length() + 5 + classroom.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void startAnim(TextView txt) {
        // translationY runs from +400 dp to -300 dp over 4 s, while alpha runs from 1 to 0 over
        // 4.5 s; both play together.
        ObjectAnimator txt1 = ObjectAnimator.ofFloat(txt, "TranslationY", Dp2dxUtil.getDp2dx().dp2px(getContext(), 400), Dp2dxUtil.getDp2dx().dp2px(getContext(), -300)).setDuration(4000);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(txt, "alpha", (float) 1, (float) 0).setDuration(4500);

        AnimatorSet set = new AnimatorSet();
        set.play(txt1).with(fadeIn);
        set.start();
        // Removal hangs on the 4 s move, so the text is removed before the 4.5 s fade has
        // finished. Adding the listener after start() still works, because onAnimationEnd fires
        // only at the end.
        txt1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(txt);
            }
        });
    }

    //动画开始


    private void startAni(ImageView img) {
        // Alpha and ScaleX play together for 100 ms, and the path animator follows after them.
        ObjectAnimator mAlpha = ObjectAnimator.ofFloat(img, "Alpha", 0F, 1F);
        ObjectAnimator mScaleX = ObjectAnimator.ofFloat(img, "ScaleX", 0.2F, 1F);
        ObjectAnimator mTranslationY = ObjectAnimator.ofFloat(img, "TranslationY", Dp2dxUtil.getDp2dx().dp2px(getContext(),-200));
        mAlpha.setDuration(100);
        mScaleX.setDuration(100);

        ValueAnimator path = getBizerPathAni(img);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(mAlpha).with(mScaleX).before(path);
        animatorSet.start();
    }

    private ValueAnimator getBizerPathAni(final ImageView loveImg) {

        // The path starts at the spawn point minus half a drawable. The control points sit near
        // the top, at y 26 to 51 and 0 to 25 px, and the end sits 500 dp down, each with a random
        // x. mWidth must exceed drawableWidth, or nextInt throws IllegalArgumentException.
        PointF pointF0 = new PointF(downPoint.x - drawableWidth / 2, downPoint.y - drawableHeight / 2);
        PointF pointF1 = new PointF(random.nextInt(mWidth - drawableWidth), random.nextInt(26) + 26);
        PointF pointF2 = new PointF(random.nextInt(mWidth - drawableWidth), random.nextInt(26));
        PointF pointF3 = new PointF(random.nextInt(mWidth - drawableWidth), Dp2dxUtil.getDp2dx().dp2px(getContext(),500));

        // The evaluator holds the fixed ends. The animator's start and end values are the two
        // control points that evaluate receives.
        ValueAnimator animator = ValueAnimator.ofObject(new MyEvalutator(pointF0, pointF3), pointF1, pointF2);
        animator.setDuration(3000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF bambooPoint = (PointF) animation.getAnimatedValue();
                loveImg.setX(bambooPoint.x);
                loveImg.setY(bambooPoint.y);
                //v从0变为1的过程中透明度逐渐降低
                float v = animation.getAnimatedFraction();
                // Alpha runs from 1.3 at the start to 0.3 at the end; fraction 0.5 gives 0.8.
                loveImg.setAlpha(1.3f - v);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The image is removed from the layout once the path ends.
                removeView(loveImg);
            }
        });
        return animator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Cubic Bezier: point0(1-v)^3 + 3·P1·v(1-v)^2 + 3·P2·v^2(1-v) + point3·v^3.
     */
    private class MyEvalutator implements TypeEvaluator<PointF> {

        private PointF pointBizer;
        private PointF point0;
        private PointF point3;

        public MyEvalutator(PointF point0, PointF point3) {
            this.point0 = point0;
            this.point3 = point3;
            // The same PointF is reused and returned for every frame, so a caller that keeps a
            // value must copy it.
            pointBizer = new PointF();
        }

        @Override
        public PointF evaluate(float v, PointF pointF1, PointF pointF2) {
            // At v=0 this gives point0 and at v=1 point3. At v=0.5 the four weights are 0.125,
            // 0.375, 0.375 and 0.125.
            pointBizer.x = (float) (point0.x * Math.pow((1 - v), 3)
                    + pointF1.x * 3 * v * Math.pow((1 - v), 2)
                    + pointF2.x * 3 * v * v * (1 - v)
                    + point3.x * Math.pow(v, 3));
            pointBizer.y = (float) (point0.y * Math.pow((1 - v), 3)
                    + pointF1.y * 3 * v * Math.pow((1 - v), 2)
                    + pointF2.y * 3 * v * v * (1 - v)
                    + point3.y * Math.pow(v, 3));
            return pointBizer;
        }
    }

    public void attachView() {
        // The spawn point comes from fixed dp values and does not depend on the layout's measured
        // size.
        downPoint.x = Dp2dxUtil.getDp2dx().dp2px(getContext(), 748);
        downPoint.y = Dp2dxUtil.getDp2dx().dp2px(getContext(), 1228);
            addView();

    }

    /**
     * name and classroom must not be null, because their lengths set the span ranges.
     */
    public void addListView(String name, String classroom) {
        addView2(name, classroom);
    }

    /**
     * Looks up the platform status_bar_height dimension, using 0 if it is not found. That pixel
     * value is then passed through applyDimension as dp.
     */
    private int getStatusBarHeight() {
        Resources resources = this.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int decorHeight = 0;
        if (resourceId > 0) {
            decorHeight = resources.getDimensionPixelOffset(resourceId);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, decorHeight, resources.getDisplayMetrics());
    }

}
