/*
 * Supplies a default pull-to-refresh header whose methods match the callbacks of SpringView's
 * DragHander. getView inflates the layout into the given container, finds the title and progress
 * bar, and gives the bar the rotating drawable passed to the constructor, so every other callback
 * depends on getView having run first. While dragging, onLimitDes swaps the title between the pull
 * and release prompts. onStartAnim hides the title and shows the progress bar, and onFinishAnim
 * reverses that and restores the pull prompt.
 */
package com.weltetra.mlvb.phonetics.view.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.erban.app.R;

/**
 * 列表默认的下拉刷新头部，与DefaultFooter相对：文字提示下拉/松开，刷新时换成加载圈。
 * 标题和加载圈在getView之后才有值，其余回调都在它之后。
 */
public class DefaultHeader extends BaseHeader {
    private Context context;
    private TextView headerTitle;
    private ProgressBar headerProgressbar;
    private int rotationSrc;

    public DefaultHeader(Context context) {
        // The one-argument form uses progress_small as the spinner drawable.
        this(context, R.drawable.progress_small);
    }

    public DefaultHeader(Context context, int rotationSrc) {
        this.context = context;
        this.rotationSrc = rotationSrc;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot为true，返回的是viewGroup本身
        View rootView = inflater.inflate(R.layout.default_header, viewGroup, true);
        headerTitle = rootView.findViewById(R.id.default_header_title);
        headerProgressbar = rootView.findViewById(R.id.default_header_progressbar);
        // The drawable can only be set here, because the progress bar exists only after inflation.
        headerProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(context, rotationSrc));
        return rootView;
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    /**
     * false（向下拖过限制高度）显示松开刷新，true（退回）恢复下拉刷新
     */
    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        if (!upORdown) {
            headerTitle.setText(context.getResources().getString(R.string.text_release_refresh));
        } else {
            headerTitle.setText(context.getResources().getString(R.string.pull_refresh));
        }
    }

    @Override
    public void onStartAnim() {
        headerTitle.setText(context.getResources().getString(R.string.text_refresh_ing));
        // INVISIBLE rather than GONE keeps the title's space in the layout while the spinner
        // shows.
        headerTitle.setVisibility(View.INVISIBLE);
        headerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText(context.getResources().getString(R.string.pull_refresh));
        headerTitle.setVisibility(View.VISIBLE);
        headerProgressbar.setVisibility(View.INVISIBLE);
    }
}
