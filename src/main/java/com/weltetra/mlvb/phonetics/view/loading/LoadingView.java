/*
 * Draws a 270-degree arc with a round-capped white stroke, three density-independent pixels wide,
 * inside the view's padding, and spins it once per second. An animator created on attach moves
 * startAngle linearly from 0 to 360 degrees, repeats forever and invalidates on every frame.
 * Detaching cancels the animator and drops it, and a later attach creates a fresh one.
 */
package com.weltetra.mlvb.phonetics.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载圈：一段不停旋转的圆弧，挂到窗口上时开始转，离开窗口时停止。
 */
public class LoadingView extends View {
    private static final int SWEEP_ANGLE = 270;
    private static final int DURATION = 1000;

    private Paint paint;
    private RectF rect = new RectF();
    private float startAngle;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's path, so insetting by half its width keeps it inside
        // the padded area. For example, at density 3 the stroke is 9 px wide and the oval is inset
        // 4.5 px on each side.
        float half = paint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, startAngle, SWEEP_ANGLE, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the update callbacks, so the detached view is no longer invalidated
            // every frame.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
