/*
 * Load-more footer for SpringView. getView inflates the footer layout into the container and
 * caches its title and progress bar. onLimitDes swaps the title text as the drag crosses the
 * limit, and onStartAnim and onFinishAnim switch between showing the title and the progress bar.
 * getView has to run before the other callbacks, since they use the cached views.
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

public class DefaultFooter extends BaseFooter {
    private Context context;
    private TextView footerTitle;
    private ProgressBar footerProgressbar;
    private int rotationSrc;

    public DefaultFooter(Context context) {
        this(context, R.drawable.progress_small);
    }

    /**
     * rotationSrc is a drawable resource id used as the progress bar's indeterminate drawable; the
     * one-argument constructor passes R.drawable.progress_small.
     */
    public DefaultFooter(Context context, int rotationSrc) {
        this.context = context;
        this.rotationSrc = rotationSrc;
    }

    @Override
    public View getView(LayoutInflater inflater,ViewGroup viewGroup) {
        // With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup
        // itself, so the lookups below search the whole container.
        View rootView= inflater.inflate(R.layout.default_footer, viewGroup, true);
        footerTitle = rootView.findViewById(R.id.default_footer_title);
        footerProgressbar = rootView.findViewById(R.id.default_footer_progressbar);
        footerProgressbar.setIndeterminateDrawable(ContextCompat.getDrawable(context,rotationSrc));
        return rootView;
    }

    @Override
    public void onPreDrag(View rootView) {

    }


    @Override
    public void onDropAnim(View rootView, int dy) {

    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // A true flag shows the text_load_more_unstuck string, and false restores text_load_more.
        if (upORdown) {
            footerTitle.setText(context.getResources().getString(R.string.text_load_more_unstuck));
        } else {
            footerTitle.setText(context.getResources().getString(R.string.text_load_more));
        }

    }

    @Override
    public void onStartAnim() {
        // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift while
        // loading.
        footerTitle.setVisibility(View.INVISIBLE);
        footerProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFinishAnim() {
        // Resets the title to text_load_more so the next drag starts from the default text.
        footerTitle.setText(context.getResources().getString(R.string.text_load_more));
        footerTitle.setVisibility(View.VISIBLE);
        footerProgressbar.setVisibility(View.INVISIBLE);
    }

}
