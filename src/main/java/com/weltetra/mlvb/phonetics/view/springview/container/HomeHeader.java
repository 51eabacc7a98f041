/*
 * Pull-to-refresh header for SpringView that shows a shield image under a load image, which
 * rotates while refreshing. The constructor loads the rotation animation once. getView inflates
 * the layout into the container, caches the title and both images, and applies the chosen images
 * and text color. onLimitDes, onStartAnim and onFinishAnim then change the title text and start or
 * clear the animation on the load image, so getView must run first.
 */
package com.weltetra.mlvb.phonetics.view.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.utils.AppLog;

public class HomeHeader extends BaseHeader {
    private Context context;
    private Animation mAnimation;
    private long freshTime;
    private TextView headerTitle;
    private ImageView ivShield;
    private ImageView ivLoad;
    private final int ROTATE_ANIM_DURATION = 180;
    private int textColor;
    private int rotationSrc;
    private int rotationBgSrc;

    public HomeHeader(Context context) {
        // Defaults are R.mipmap.icon_jyq as the rotating image, R.mipmap.icon_bdp as the
        // background image, and the color_text_main color resolved through Resources.getColor.
        this(context, R.mipmap.icon_jyq, R.mipmap.icon_bdp, context.getResources().getColor(R.color.color_text_main));
    }

    public HomeHeader(Context context, int rotationSrc, int rotationBgSrc, int textColor) {
        this.context = context;
        this.rotationSrc = rotationSrc;
        this.rotationBgSrc = rotationBgSrc;
        this.textColor = textColor;
        // Loaded once here and reused by every onStartAnim call on ivLoad.
        this.mAnimation = AnimationUtils.loadAnimation(context, R.anim.home_header_small);
    }

    @Override
    public View getView(LayoutInflater inflater,ViewGroup viewGroup) {
        // As in the footer, attaching to viewGroup makes inflate return viewGroup, which the view
        // lookups then search.
        View rootView = inflater.inflate(R.layout.home_header, viewGroup, true);
        headerTitle = rootView.findViewById(R.id.default_header_title);
        ivShield = rootView.findViewById(R.id.ivShield);
        ivLoad = rootView.findViewById(R.id.ivLoad);
        ivLoad.setImageResource(rotationSrc);
        ivShield.setImageResource(rotationBgSrc);
        headerTitle.setTextColor(textColor);
        return rootView;
    }

    @Override
    public void onPreDrag(View rootView) {
            AppLog.e("onPreDrag");
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
        AppLog.e("onPreDrag");
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // The flag reads the opposite way from the footer: false shows text_release_refresh, and
        // true restores pull_refresh.
        if (!upORdown) {
            headerTitle.setText(context.getResources().getString(R.string.text_release_refresh));
        } else {
            //恢复
            headerTitle.setText(context.getResources().getString(R.string.pull_refresh));
        }

    }

    @Override
    public void onStartAnim() {
        freshTime = System.currentTimeMillis();
        headerTitle.setText(context.getResources().getString(R.string.text_refresh_ing));
        ivLoad.startAnimation(mAnimation);

    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText(context.getResources().getString(R.string.pull_refresh));
        // Stops the rotation started in onStartAnim; the title is already back at pull_refresh,
        // ready for the next drag.
        ivLoad.clearAnimation();
    }

}
