/*
 * Lets one content child, usually a list, be pulled down past its top to reveal a header and start
 * a refresh. Touches are intercepted only when a header and content exist and no refresh is
 * running. A drag begins once the finger moves down past the touch slop while the content cannot
 * scroll up, or at touch-down while the header is still showing. Each move adds half the finger
 * travel to offset, which applyOffset turns into translations and which drives the header's
 * callbacks. On release, reaching the limit height starts a refresh held at the spring height; a
 * shorter pull, and onFinishFreshAndLoad, animate offset back to zero.
 */
package com.weltetra.mlvb.phonetics.view.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器：包裹一个内容子View（一般是RecyclerView），内容到顶后继续下拉时露出头部。
 * 头部放在一个容器里，位于内容之上（FOLLOW跟随内容移动）或内容之下（OVERLAP被内容盖住），
 * 没有拖动时隐藏。拖过头部的限制高度后松手开始刷新，否则回弹。
 */
public class SpringView extends FrameLayout {

    /**
     * 手指移动距离与头部露出距离之比
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int SPRING_DURATION = 300;

    public enum Type {
        OVERLAP, FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * 头部（或尾部）的外观与动画，由SpringView在拖动的各个阶段回调。
     */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /**
         * 超过此高度松手即刷新；返回0时使用头部View的测量高度
         */
        int getDragLimitHeight(View rootView);

        /**
         * 最大拖动高度；返回0时不限制
         */
        int getDragMaxHeight(View rootView);

        /**
         * 刷新时停留的高度；返回0时使用限制高度
         */
        int getDragSpringHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        /**
         * @param upORdown false：向下拖过限制高度；true：向上退回限制高度以内
         */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private DragHander headerHander;
    private FrameLayout headerContainer;
    private View headerView;
    private View contentView;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean isDragging;
    private boolean isRefreshing;
    /**
     * 当前下拉的距离（像素）
     */
    private int offset;
    private ValueAnimator springAnimator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the first inflated child. The header container added by setHeader goes in
        // at index 0, so it sits beneath the content.
        contentView = getChildAt(0);
    }

    public void setType(Type type) {
        this.type = type;
        applyOffset();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * 头部View放进内容之上的容器里，拖动前隐藏
     */
    public void setHeader(DragHander headerHander) {
        this.headerHander = headerHander;
        if (headerContainer == null) {
            headerContainer = new FrameLayout(getContext());
            // Index 0 makes the container draw first, so the content covers it; OVERLAP relies on
            // this.
            addView(headerContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        // Clearing first means a second setHeader call replaces the old header instead of stacking
        // another one.
        headerContainer.removeAllViews();
        headerView = headerHander.getView(LayoutInflater.from(getContext()), headerContainer);
        // getView可能已把布局加进容器（attachToRoot为true时返回的就是容器本身）
        if (headerView.getParent() == null) {
            headerContainer.addView(headerView);
        }
        // Applying the offset right away hides the new container while offset is still zero.
        applyOffset();
    }

    /**
     * 刷新结束：回弹并通知头部结束动画
     */
    public void onFinishFreshAndLoad() {
        // 手指还在拖动时不打断
        if (isDragging) {
            return;
        }
        isRefreshing = false;
        if (headerHander != null) {
            // The header's finish callback runs even if no refresh was in progress.
            headerHander.onFinishAnim();
        }
        springTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, every touch goes to the content, so the list scrolls freely until
        // onFinishFreshAndLoad.
        if (headerHander == null || contentView == null || isRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                // 回弹途中按下，接着从当前位置拖动
                if (offset > 0) {
                    stopSpring();
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts, since the y difference must be positive.
                // canScrollVertically(-1) being false means the content is already at its top.
                // Resetting lastY here keeps the slop distance itself from jumping the header.
                if (!isDragging && ev.getY() - downY > touchSlop && !contentView.canScrollVertically(-1)) {
                    isDragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        // Once this returns true, the rest of the gesture is routed to onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that never became a drag gets the normal FrameLayout handling.
        if (!isDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Upward moves give a negative dy that shrinks the offset. A 0.8 px move rounds
                // 0.4 to 0, so lastY stays put and that travel carries into the next event.
                int dy = Math.round((y - lastY) * DRAG_RATE);
                // 不足1像素的移动先攒着
                if (dy != 0) {
                    drag(dy);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    private void drag(int dy) {
        int old = offset;
        // The offset never goes below zero, and a positive max from the header caps it. For
        // example, offset 90, dy 20 and max 100 give 100.
        int next = Math.max(0, old + dy);
        int max = headerHander.getDragMaxHeight(headerView);
        if (max > 0 && next > max) {
            next = max;
        }
        // An unchanged offset, such as pushing up while already at zero, skips every callback.
        if (next == old) {
            return;
        }
        // onPreDrag fires each time the header leaves the fully hidden position.
        if (old == 0) {
            headerHander.onPreDrag(headerView);
        }
        offset = next;
        applyOffset();
        headerHander.onDropAnim(headerView, offset);
        int limit = getLimitHeight();
        // Comparing old against new makes onLimitDes fire once per crossing, not on every move.
        // For example, with limit 80, moving from 75 to 82 reports false and moving from 82 to 79
        // reports true.
        if (old < limit && next >= limit) {
            headerHander.onLimitDes(headerView, false);
        } else if (old >= limit && next < limit) {
            headerHander.onLimitDes(headerView, true);
        }
    }

    /**
     * 松手：过了限制高度开始刷新，否则回弹
     */
    private void release() {
        isDragging = false;
        // getLimitHeight can be 0 for an unmeasured header; requiring offset > 0 keeps a release
        // with no pull from starting a refresh.
        if (offset > 0 && offset >= getLimitHeight()) {
            isRefreshing = true;
            int spring = headerHander.getDragSpringHeight(headerView);
            // A spring height of zero falls back to the limit height, so the header rests at the
            // limit while refreshing.
            springTo(spring > 0 ? spring : getLimitHeight());
            headerHander.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            springTo(0);
        }
    }

    private int getLimitHeight() {
        int limit = headerHander.getDragLimitHeight(headerView);
        // The measured height is 0 until the header has been laid out.
        return limit > 0 ? limit : headerView.getMeasuredHeight();
    }

    private void springTo(int target) {
        stopSpring();
        // When offset is already at the target, no animator is created and springAnimator stays
        // null.
        if (offset == target) {
            return;
        }
        springAnimator = ValueAnimator.ofInt(offset, target);
        springAnimator.setDuration(SPRING_DURATION);
        springAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes offset directly. A touch-down during the animation calls
                // stopSpring, and dragging continues from wherever the animation left offset.
                offset = (int) animation.getAnimatedValue();
                applyOffset();
            }
        });
        springAnimator.start();
    }

    private void stopSpring() {
        if (springAnimator != null) {
            springAnimator.cancel();
            springAnimator = null;
        }
    }

    /**
     * 按当前offset移动内容和头部：FOLLOW时头部紧贴在内容上方，OVERLAP时头部不动、被内容盖住
     */
    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerContainer != null) {
            // INVISIBLE keeps the container measured, and FOLLOW needs that height for its
            // translation.
            headerContainer.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
            if (type == Type.FOLLOW) {
                // In FOLLOW mode the header moves with the content. For example, a 120 px header
                // with offset 50 is translated to -70, so its bottom 50 px show just above content
                // that has moved down 50.
                headerContainer.setTranslationY(offset - headerContainer.getMeasuredHeight());
            } else {
                headerContainer.setTranslationY(0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 头部测量后才知道高度，布局后重新摆放
        applyOffset();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the animator from writing offsets into a detached view.
        stopSpring();
        super.onDetachedFromWindow();
    }
}
