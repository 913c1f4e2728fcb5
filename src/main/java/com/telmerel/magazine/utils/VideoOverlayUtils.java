/*
 * Puts a muted video in place of an ImageView, seen through a circular window. A FrameLayout the
 * size of the ImageView stacks a SurfaceView that plays the URL under a white view with a
 * transparent circle. The frame is inserted at the ImageView's position in its parent, and the
 * ImageView is hidden. removeVideoFromImageView shows the ImageView again, removes the first
 * FrameLayout child of that parent and releases the player. The player lives in one static field
 * shared by both methods.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class VideoOverlayUtils {
    private static MediaPlayer mediaPlayer;

    public static void setVideoOnCircularImageView(Context context, String videoUrl, ImageView imageView) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Uses the ImageView's current size, so the ImageView must already be laid out; before
        // layout, width and height are both 0.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(imageView.getWidth(), imageView.getHeight()));

        SurfaceView surfaceView = new SurfaceView(context);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // The player is created only once the surface exists, since setDisplay needs a
                // valid holder.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDisplay(holder);
                mediaPlayer.setVolume(0, 0);
                try {
                    mediaPlayer.setDataSource(context, Uri.parse(videoUrl));
                    // prepareAsync returns at once and playback starts in the prepared callback,
                    // so a slow stream doesn't block the calling thread.
                    mediaPlayer.setOnPreparedListener(mp -> mp.start());
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Releases the player when the surface is destroyed, for example when the frame is
                // detached.
                stopMediaPlayer();
            }
        });
        View overlay = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                // The circle fits the shorter side: a 200 by 120 canvas gets radius 60, centred at
                // (100, 60).
                float radius = Math.min(width, height) / 2f;

                // 绘制白色背景
                canvas.drawColor(Color.WHITE);

                // 绘制圆形
                Paint paint = new Paint();
                paint.setColor(Color.TRANSPARENT);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                // CLEAR mode erases the white pixels inside the circle to transparent, instead of
                // drawing a colour over them.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawCircle(width / 2f, height / 2f, radius, paint);
            }
        };
        // 设置覆盖层的点击事件，使其不捕获点击事件
        overlay.setClickable(false);


        frameLayout.addView(surfaceView);
        // Added after the SurfaceView, so the overlay draws on top of the video.
        frameLayout.addView(overlay);

        ViewGroup parent = (ViewGroup) imageView.getParent();
        // Inserting at the ImageView's index puts the frame where the image was; the image moves
        // one index later and is then hidden.
        parent.addView(frameLayout, parent.indexOfChild(imageView));
        imageView.setVisibility(View.GONE);
    }

    public static void removeVideoFromImageView(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ViewGroup parent = (ViewGroup) imageView.getParent();
        FrameLayout frameLayout = null;
        // The first FrameLayout among the parent's children is the one taken and removed.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i); // 遍历父容器的子视图，找到并移除之前添加的 FrameLayout
            if (childAt instanceof FrameLayout) {
                frameLayout = (FrameLayout) childAt;
                break;
            }
        }
        if (frameLayout != null) {
            // The player is released before the view is removed, so surfaceDestroyed later finds
            // the field null and does nothing.
            stopMediaPlayer();
            parent.removeView(frameLayout);
        }
    }

    private static void stopMediaPlayer() {
        // The null check lets this run twice, from removal and from surfaceDestroyed, without a
        // second release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
