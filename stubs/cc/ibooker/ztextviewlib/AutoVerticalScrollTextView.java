/*
 * Stand-in for AutoVerticalScrollTextView (cc.ibooker.ztextviewlib), which no registry here
 * serves: a TextView whose text {@link AutoVerticalScrollTextViewUtil} turns over, written from
 * the app's use of it (no animation).
 */
package cc.ibooker.ztextviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoVerticalScrollTextView extends TextView {
    /**
     * The scroller now turning this view's text; a newer one replaces it.
     */
    AutoVerticalScrollTextViewUtil mScroller;

    public AutoVerticalScrollTextView(Context context) {
        super(context);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口后不再滚动
        if (mScroller != null) {
            mScroller.stop();
            mScroller = null;
        }
    }
}
