/*
 * Builds styled text piece by piece. Each append first writes the previous piece into the shared
 * builder, with whatever colour and click span were set since that piece was appended, and then
 * holds the new text as pending. The setters only record style for the pending piece. create
 * writes the last piece and returns the builder itself, so appending more and calling create again
 * keeps growing the same object.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 * 富文本拼接：append 一段文字后调用的 set 方法只作用于这段文字，
 * 同一段上再次设置同一种样式会覆盖前一次
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * 最后追加、样式还未写入的一段
     */
    private CharSequence mText;
    private boolean hasForegroundColor;
    private int foregroundColor;
    private ClickableSpan clickSpan;

    public SpanUtils append(CharSequence text) {
        applyLast();
        mText = text;
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        hasForegroundColor = true;
        foregroundColor = color;
        return this;
    }

    /**
     * 需要 TextView 设置 LinkMovementMethod 才能响应点击
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        return mBuilder;
    }

    /**
     * 把最后一段连同它的样式写入 builder
     */
    private void applyLast() {
        if (mText == null) {
            return;
        }
        // start and end bracket only the text just appended. For example, a builder of length 5
        // and the text "abc" give the span 5 to 8, so earlier pieces keep their own styles.
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        if (hasForegroundColor) {
            mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickSpan != null) {
            mBuilder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Resetting here keeps a colour or click span set for one piece from spreading to the next
        // piece.
        mText = null;
        hasForegroundColor = false;
        clickSpan = null;
    }
}
