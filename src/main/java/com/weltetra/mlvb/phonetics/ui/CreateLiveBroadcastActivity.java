/*
 * Form screen for creating a live broadcast. initData prefills the name from the server. Tapping
 * the cover goes through a permission check and the image picker, whose result arrives in
 * onActivityResult and sets path. Tapping submit validates the fields in order, then uploads the
 * cover and, through flatMap, creates the broadcast with the returned image URL. The create call
 * starts only after the upload emits, and a failure in either step reaches the single
 * ObserverCallback, whose onError does nothing here.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.erban.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mlvb.demo.databinding.ActivityCreateLiveBroadcastBinding;
import com.weltetra.mlvb.phonetics.base.BaseTileActivity;
import com.weltetra.mlvb.phonetics.bean.UploadImageBean;
import com.weltetra.mlvb.phonetics.dialog.CommonTwoBtnDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * 创建直播：填写名称、封面、简介、开始时间和课程类型（私密课程需要密码），
 * 先上传封面，再用返回的图片地址创建直播，成功后关闭页面。
 */
public class CreateLiveBroadcastActivity extends BaseTileActivity<ActivityCreateLiveBroadcastBinding> {
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private int IMAGE_REQUEST_CODE = 30103;
    /**
     * 选中的封面本地路径，没选时为null
     */
    private String path;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_live_broadcast;
    }

    @Override
    protected void initView() {
        setTtle("创建直播");
        mBinding.ivCover.setOnClickListener(this);
        mBinding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the name is fetched; the user can still edit it before submitting.
        getLiveName();
    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.ivCover:
                selectCover();
                break;
            case R.id.tvSubmit:
                submitData();
                break;
        }
    }

    /**
     * 直播名称默认填服务端给的名称
     */
    private void getLiveName() {
        ApiManager.getInstance().getLiveName()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<String>(this) {
                    @Override
                    protected void onSuccessful(String name) {
                        mBinding.etLiveName.setText(name);
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                });
    }

    private void selectCover() {
        // 已有相机权限时直接打开相册，否则先说明再申请
        if (!new RxPermissions(mContext).isGranted(Manifest.permission.CAMERA)) {
            new CommonTwoBtnDialog(mContext).setTitle("提示").setContent("设置封面,需要获取媒体和文件、相机权限,是否同意?").setRightTxt("同意").setLeftTxt("拒绝")
                    .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            requestRxPermission();
                        }
                    }).show();
        } else {
            openImageSelector();
        }
    }

    private void requestRxPermission() {
        // The Boolean is true only when all three permissions are granted, so a partial grant
        // shows the toast and opens nothing.
        new RxPermissions(mContext).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAllgranted) {
                if (isAllgranted) {
                    openImageSelector();
                } else {
                    ToastUtils.showShortSafe("请授权APP相关权限");
                }
            }
        });
    }

    private void openImageSelector() {
        // The chosen image comes back through onActivityResult under IMAGE_REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否可以预览图片
                .start(mContext, IMAGE_REQUEST_CODE); // 打开相册
    }

    private void submitData() {
        // Checks run in form order, and the first failure shows one toast and returns, so only one
        // message appears per tap.
        String liveName = mBinding.etLiveName.getText().toString().trim();
        String synopsis = mBinding.etSynopsis.getText().toString().trim();
        String liveTimeText = mBinding.etLiveTime.getText().toString().trim();
        String livePwd = mBinding.etLivePwd.getText().toString().trim();
        // 私密课程为1并需要密码，公开课程为0且不传密码
        boolean isPrivate = mBinding.rbPrivate.isChecked();

        if (TextUtils.isEmpty(liveName)) {
            showToast("请输入直播名称");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            showToast("请选择直播封面");
            return;
        }

        if (TextUtils.isEmpty(synopsis)) {
            showToast("请输入直播简介");
            return;
        }

        if (TextUtils.isEmpty(liveTimeText)) {
            showToast("请输入直播时间");
            return;
        }

        // The time field must be a whole number: "90" parses to 90, while "1.5", "9:00" or a value
        // beyond int range shows the format toast.
        int liveTime;
        try {
            liveTime = Integer.parseInt(liveTimeText);
        } catch (NumberFormatException e) {
            showToast("请输入正确的直播时间");
            return;
        }

        // The password is required only for a private course; for a public one any typed password
        // is ignored.
        if (isPrivate && TextUtils.isEmpty(livePwd)) {
            showToast("请输入直播间密码");
            return;
        }

        // Example: private with password "abc" sends 1 and "abc"; public sends 0 and an empty
        // string.
        int livePwdView = isPrivate ? 1 : 0;
        String pwd = isPrivate ? livePwd : "";

        // 先上传封面，再用返回的图片地址创建直播；上传失败则不创建
        ApiManager.getInstance()
                .uploadImage(path, "live", "7")
                .flatMap(new Function<UploadImageBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(UploadImageBean uploadImageBean) throws Exception {
                        // The anonymous Function reads liveName, synopsis, liveTime, livePwdView
                        // and pwd when the upload finishes, which Java allows only because these
                        // locals stay effectively final.
                        return ApiManager.getInstance().createLiveBroadcast(liveName, uploadImageBean.getData().getUrl(), synopsis, liveTime, livePwdView, pwd)
                                .compose(ApiManager.handlResult());
                    }
                }).subscribe(new ObserverCallback<Object>(this) {
            @Override
            protected void onSuccessful(Object data) {
                showToast("创建成功");
                // Closing the page returns to the caller once the broadcast exists.
                finish();
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // path is what submitData later validates and uploads, so a picked image also satisfies
        // the cover check.
        if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            ArrayList<String> select = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // 单选，只取第一张；保存文件路径用于上传，Uri只用于预览
            path = select.get(0);
            Uri imageUri = UriUtils.getImageContentUri(this, path);
            Glide.with(this).load(imageUri).into(mBinding.ivCover);
        }
    }
}
