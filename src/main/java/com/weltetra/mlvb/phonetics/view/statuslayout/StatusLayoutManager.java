/*
 * Swaps a content view in place with one of several status layouts. The parent is read once from
 * the content view at construction. Each show call removes any current status view, inflates the
 * new layout against that parent, optionally replaces the text of its first TextView found
 * depth-first, inserts it at the content view's index and hides the content with GONE. showContent
 * reverses this and sets the recorded layout id back to zero, which callers read to tell which
 * state is showing. The network-error and error calls share one layout and differ only in text.
 */
package com.weltetra.mlvb.phonetics.view.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.erban.app.R;

/**
 * 状态布局管理器：在内容View原来的位置上切换加载中、空数据、错误、无网络布局。
 * 状态布局插在内容View的父布局里、内容View之前，显示时把内容View设为GONE。
 */
public class StatusLayoutManager {
    private Context context;
    private View contentView;
    private ViewGroup parent;
    /**
     * 当前显示的状态布局，显示内容时为null
     */
    private View statusView;
    /**
     * 当前显示的状态布局id，显示内容时为0
     */
    private int currentLayoutId;

    /**
     * @param contentView 已经挂在父布局上的内容View
     */
    public StatusLayoutManager(View contentView) {
        this.contentView = contentView;
        this.context = contentView.getContext();
        // The parent is read only here, so the content view must already have one. If the content
        // view moves later, status views still go into this original parent.
        this.parent = (ViewGroup) contentView.getParent();
    }

    public void showLoading() {
        showStatus(R.layout.layout_loading_dialog, null);
    }

    public void showContent() {
        removeStatusView();
        contentView.setVisibility(View.VISIBLE);
        currentLayoutId = 0;
    }

    public void showEmptyData() {
        showStatus(R.layout.layout_status_layout_manager_empty, null);
    }

    /**
     * 显示空数据布局，文字换成msg（code只由调用方区分，不显示）
     */
    public void showEmptyData(int code, String msg) {
        showStatus(R.layout.layout_status_layout_manager_empty, msg);
    }

    public void showError() {
        showStatus(R.layout.layout_status_layout_manager_error, null);
    }

    /**
     * 显示错误布局，文字换成msg（code只由调用方区分，不显示）
     */
    public void showError(int code, String msg) {
        showStatus(R.layout.layout_status_layout_manager_error, msg);
    }

    public void showNetWorkError() {
        showStatus(R.layout.layout_status_layout_manager_error, context.getString(R.string.text_no_network_toast));
    }

    /**
     * Returns the status layout's resource id, or 0 while the content is showing.
     */
    public int getCurrentlayoutId() {
        return currentLayoutId;
    }

    /**
     * @param msg 为null时保留布局自带的文字
     */
    private void showStatus(int layoutId, CharSequence msg) {
        removeStatusView();
        // Passing the parent with attachToRoot false gives the view layout params for that parent
        // without adding it yet.
        statusView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (msg != null) {
            // In a layout with no TextView, the message is dropped and the layout keeps its own
            // look.
            TextView textView = findTextView(statusView);
            if (textView != null) {
                textView.setText(msg);
            }
        }
        // Inserting at the content view's index puts the status view just before it, so it takes
        // the content's place while the content is GONE.
        parent.addView(statusView, parent.indexOfChild(contentView));
        contentView.setVisibility(View.GONE);
        currentLayoutId = layoutId;
    }

    private void removeStatusView() {
        if (statusView != null) {
            parent.removeView(statusView);
            statusView = null;
        }
    }

    /**
     * 状态布局里的第一个TextView
     */
    private TextView findTextView(View view) {
        // The search is depth-first with children in order, so the first TextView in layout order
        // wins. The root counts if it is a TextView, including subclasses such as Button.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
