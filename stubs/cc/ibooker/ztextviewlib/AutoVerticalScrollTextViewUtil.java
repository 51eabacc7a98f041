/*
 * Stand-in for AutoVerticalScrollTextViewUtil (cc.ibooker.ztextviewlib), which no registry here
 * serves: only the members the app calls, written from its caller. Shows the strings one after
 * another in an {@link AutoVerticalScrollTextView}, from a Handler on the main looper.
 */
package cc.ibooker.ztextviewlib;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AutoVerticalScrollTextViewUtil {
    private final AutoVerticalScrollTextView mTextView;
    private final List<String> mData;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mDuration = 3000;
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // 循环显示下一条
            mIndex = (mIndex + 1) % mData.size();
            mTextView.setText(mData.get(mIndex));
            mHandler.postDelayed(this, mDuration);
        }
    };

    public AutoVerticalScrollTextViewUtil(AutoVerticalScrollTextView textView, List<String> data) {
        mTextView = textView;
        mData = data;
    }

    /**
     * 每条显示的时长(毫秒)
     */
    public AutoVerticalScrollTextViewUtil setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    /**
     * Shows the first string, then each next one every duration, wrapping around. An empty list
     * shows nothing. Starting stops the scroller that was turning the same view before.
     */
    public void start() {
        if (mTextView.mScroller != null) {
            mTextView.mScroller.stop();
        }
        mTextView.mScroller = this;
        if (mData.isEmpty()) {
            return;
        }
        mIndex = 0;
        mTextView.setText(mData.get(0));
        mHandler.postDelayed(mNext, mDuration);
    }

    void stop() {
        mHandler.removeCallbacks(mNext);
    }
}
