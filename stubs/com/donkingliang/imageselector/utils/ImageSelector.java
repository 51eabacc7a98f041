/*
 * Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry here serves:
 * only the members the app calls, written from its callers. The builder opens the plain picker
 * {@link com.donkingliang.imageselector.ImageSelectorActivity}.
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    /**
     * Result extra: ArrayList<String> of the chosen file paths.
     */
    public static final String SELECT_RESULT = "select_result";
    /**
     * Result extra: whether the image was just taken with the camera.
     */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The stand-in picker always picks one existing file: it has no camera and no preview, so
     * the options are accepted and left unused.
     */
    public static class Builder {

        /**
         * 设置是否使用拍照
         */
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        /**
         * 设置是否单选
         */
        public Builder setSingle(boolean single) {
            return this;
        }

        /**
         * 是否可以预览图片
         */
        public Builder canPreview(boolean canPreview) {
            return this;
        }

        /**
         * 打开相册; the answer comes to activity's onActivityResult with requestCode.
         */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
