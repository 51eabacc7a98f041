/*
 * Wraps each screen in a shared title-bar frame. initViewDataBinding() inflates the subclass
 * layout, makes activity_base the content view and places the subclass root inside its child
 * container. initTitle() then looks up the bar's left, centre and right views, makes the bar
 * visible and routes their clicks through onClick() to overridable hooks. The setter helpers
 * switch the left and right areas between text and image and restyle the bar. Most of them check
 * for views that were not found, and all of them need initTitle() to have run first.
 */
package com.weltetra.mlvb.phonetics.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityBaseBinding;

public abstract class BaseTileActivity<V extends ViewDataBinding> extends BaseActivity<V> {
    private ActivityBaseBinding mBaseBinding;
    private ImageView ivLeftImg;
    private RelativeLayout rlLeft;
    private TextView tvCentreText;
    private LinearLayout llCentre;
    private LinearLayout rlRight;
    private TextView tvRightText;
    private ImageView ivRightImg;
    private ImageView ivRightImgTwo;
    private RelativeLayout rlHead;
    private TextView tvLeftText;
    private View viewToLine;
    private View titleBar;

    @Override
    protected void initViewDataBinding(Bundle savedInstanceState) {

        // The first setContentView inflates the subclass layout into mBinding. The second replaces
        // the window content with activity_base, and the subclass root is then added to
        // flActivityChildContainer.
        mBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        mBaseBinding.flActivityChildContainer.addView(mBinding.getRoot());
        // Lets LiveData bound in the subclass layout follow this activity's lifecycle.
        mBinding.setLifecycleOwner(this);
        initTitle();
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first. Only the title-bar ids below are then
        // dispatched, and any other id falls through with no further action.
        super.onClick(v);
        switch (v.getId()) {
            // The right text and the first right image share one hook, onRightClick().
            case R.id.tv_right_text:
            case R.id.iv_right_img:
                rightClick(v);
                break;
            case R.id.rl_left:
                onLeftClick(v);
                break;
            case R.id.llCentre:
                centerClick(v);
                break;
            case R.id.iv_right_img_two:
                onRightImageTwoClick(v);
                break;
        }
    }

    protected void initTitle() {
        titleBar = mBaseBinding.titleBar;
        rlLeft = mBaseBinding.titleBar.findViewById(R.id.rl_left);
        tvCentreText = mBaseBinding.titleBar.findViewById(R.id.tv_centre_text);
        rlRight = mBaseBinding.titleBar.findViewById(R.id.rl_right);
        tvRightText = mBaseBinding.titleBar.findViewById(R.id.tv_right_text);
        ivRightImg = mBaseBinding.titleBar.findViewById(R.id.iv_right_img);
        ivRightImgTwo = mBaseBinding.titleBar.findViewById(R.id.iv_right_img_two);
        ivLeftImg = mBaseBinding.titleBar.findViewById(R.id.iv_left_img);
        rlHead = mBaseBinding.titleBar.findViewById(R.id.rl_head);
        tvLeftText = mBaseBinding.titleBar.findViewById(R.id.tv_left_text);
        viewToLine = mBaseBinding.titleBar.findViewById(R.id.view_top_line);
        llCentre = mBaseBinding.titleBar.findViewById(R.id.llCentre);
        // Only the five views below get this activity as their click listener, and their ids are
        // the cases handled in onClick().
        titleBar.setVisibility(View.VISIBLE);
        rlLeft.setOnClickListener(this);
        llCentre.setOnClickListener(this);
        ivRightImg.setOnClickListener(this);
        ivRightImgTwo.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
    }

    /**
     * Does nothing if titleBar has not been set by initTitle().
     */
    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 中间标题
     *
     * @param textContent
     */
    protected void setTtle(CharSequence textContent) {
        setTtle(textContent, 0, 0);
    }

    /**
     * 中间标题
     *
     * @param textContent
     * @param textSize
     */
    protected void setTtle(CharSequence textContent, int textSize) {
        setTtle(textContent, textSize, 0);
    }

    /**
     * 中间标题
     *
     * @param textContent
     * @param textSize
     * @param textColor
     */
    protected void setTtle(CharSequence textContent, int textSize, int textColor) {
        // A textSize or textColor of 0 means keep the current value, so a color int of 0 cannot be
        // applied through this method.
        if (tvCentreText == null) return;
        if (textSize != 0) {
            tvCentreText.setTextSize(textSize);
        }
        if (textColor != 0) {
            tvCentreText.setTextColor(textColor);
        }
        tvCentreText.setText(textContent);
    }

    /**
     * 设置左侧文字
     *
     * @param textContent
     */
    protected void setLefttText(CharSequence textContent) {
        setLefttText(textContent, 0, 0);
    }

    /**
     * 设置左侧文字
     *
     * @param textContent
     * @param textSize
     */
    protected void setLefttText(CharSequence textContent, float textSize) {
        setLefttText(textContent, textSize, 0);
    }

    /**
     * 设置左侧文字
     *
     * @param textContent
     * @param textSize
     * @param textColor
     */
    protected void setLefttText(CharSequence textContent, float textSize, int textColor) {
        // Showing left text hides the left image and makes the left area visible again if it was
        // GONE.
        if (rlLeft != null && View.GONE == rlLeft.getVisibility()) {
            rlLeft.setVisibility(View.VISIBLE);
        }
        if (ivLeftImg != null) {
            ivLeftImg.setVisibility(View.GONE);
        }
        if (tvLeftText == null) return;
        // TextView.setTextSize(float) reads the value as sp; 0 leaves the size alone.
        if (textSize != 0) {
            tvLeftText.setTextSize(textSize);
        }
        if (textColor != 0) {
            tvLeftText.setTextColor(textColor);
        }
        tvLeftText.setText("");
        tvLeftText.setText(textContent);
        tvLeftText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧文字
     *
     * @param textContent
     */
    protected void setRightText(CharSequence textContent) {
        setRightText(textContent, 0, 0);
    }

    /**
     * 设置右侧文字
     *
     * @param textContent
     * @param textSize
     */
    protected void setRightText(CharSequence textContent, float textSize) {
        setRightText(textContent, textSize, 0);
    }

    protected void setRightText(CharSequence textContent, float textSize, int textColor) {
        // Right text and the first right image are exclusive here: the image is hidden and the
        // text is shown.
        if (rlRight != null && View.GONE == rlRight.getVisibility()) {
            rlRight.setVisibility(View.VISIBLE);
        }
        if (ivRightImg != null) {
            ivRightImg.setVisibility(View.GONE);
        }
        if (tvRightText == null) {
            return;
        }
        tvRightText.setVisibility(View.VISIBLE);
        if (textSize != 0) {
            tvRightText.setTextSize(textSize);
        }
        if (textColor != 0) {
            tvRightText.setTextColor(textColor);
        }
        tvRightText.setText("");
        tvRightText.setText(textContent);
    }

    /**
     * 设置右侧图片
     *
     * @param resId
     */
    protected void setRightImage(int resId) {
        if (rlRight != null && View.GONE == rlRight.getVisibility()) {
            rlRight.setVisibility(View.VISIBLE);
        }
        if (tvRightText != null) {
            tvRightText.setVisibility(View.GONE);
        }
        if (ivRightImg != null) {
            // The right image's size is set to wrap its content before the resource is shown.
            ViewGroup.LayoutParams p = ivRightImg.getLayoutParams();
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivRightImg.setVisibility(View.VISIBLE);
            ivRightImg.setImageResource(resId);
        }
    }

    protected void setRightTwoImage(int resId) {
        if (rlRight != null && View.GONE == rlRight.getVisibility()) {
            rlRight.setVisibility(View.VISIBLE);
        }
        // ivRightImgTwo is used without a null check, so initTitle() must have found it.
        ivRightImgTwo.setVisibility(View.VISIBLE);
        ivRightImgTwo.setImageResource(resId);
    }

    /**
     * 设置右侧图片和文字
     *
     * @param str
     * @param resId
     */
    protected void setRightImgText(String str, int resId) {
        // Unlike setRightText() and setRightImage(), this shows text and image together.
        if (rlRight != null && View.GONE == rlRight.getVisibility()) {
            rlRight.setVisibility(View.VISIBLE);
        }
        if (tvRightText != null) {
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setText(str);
        }
        if (ivRightImg != null) {
            ivRightImg.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams p = ivRightImg.getLayoutParams();
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivRightImg.setVisibility(View.VISIBLE);
            ivRightImg.setImageResource(resId);
        }
    }

    public void setTopLineVisibility(int visibility){
        if (viewToLine != null) viewToLine.setVisibility(visibility);
    }

    protected void setTitleBarColor(int colorResId) {
        // colorResId is a color resource id, not a color int.
        if (rlHead != null) rlHead.setBackgroundColor(getResources().getColor(colorResId));
    }

    /**
     * Hides or shows the header and its top line together.
     */
    protected void setHeadViewVisibility(int visibility) {
        if (viewToLine != null) viewToLine.setVisibility(visibility);
        if (rlHead != null) rlHead.setVisibility(visibility);
    }

    /**
     * Raw views for changes the setters don't cover; each is null until initTitle() has run.
     */
    protected View getTitleRootView(){
        return titleBar;
    }

    protected TextView getCentreView(){
        return tvCentreText;
    }

    protected ImageView getLeftImageView(){
        return ivLeftImg;
    }

    protected TextView getLeftTextView() {
        return tvLeftText;
    }

    protected RelativeLayout getLeftRootView(){
        return rlLeft;
    }

    protected LinearLayout getRigRootView(){
        return rlRight;
    }

    protected TextView getRigTextView(){
        return tvRightText;
    }

    protected ImageView getRigImageView(){
        return ivRightImg;
    }

    protected ImageView getRigImageTwoView(){
        return ivRightImgTwo;
    }

    /**
     * rlRight is used without a null check, so initTitle() must have found it.
     */
    protected void setRighViewVisibility(int visibility) {
        rlRight.setVisibility(visibility);
    }

    protected void setLeftViewVisibility(int visibility) {
        rlLeft.setVisibility(visibility);
    }

    /**
     * The default left action closes the screen; override it to change that.
     */
    protected void onLeftClick(View view) {
        finish();
    }

    private void rightClick(View v) {
        onRightClick(v);
    }

    /**
     * Empty hooks for subclasses, reached through onClick().
     */
    protected void centerClick(View v){

    }

    protected void onRightClick(View v) {

    }

    protected void onRightImageTwoClick(View v) {

    }
}
