/*
 * Edits the user profile passed in as a UserInfoBean under the "userInfo" extra. The fields are
 * filled from the bean. Tapping the avatar asks for camera and storage permissions when needed,
 * then opens a single-choice image selector, and the picked file's path is kept in path. Submit
 * validates the fields, then either saves with the existing avatar URL in mHeadUrl when nothing
 * was picked, or uploads the picked file first and chains the save with the returned URL. Either
 * success shows a toast and closes the screen.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.erban.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mlvb.demo.databinding.ActivityUserInfoBinding;
import com.weltetra.mlvb.phonetics.base.BaseActivity;
import com.weltetra.mlvb.phonetics.bean.UploadImageBean;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;
import com.weltetra.mlvb.phonetics.dialog.CommonTwoBtnDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {
    private UserInfoBean mUserInfoBean;
    /**
     * Local path of a newly picked avatar; stays null until the selector returns, and whether an
     * upload happens depends on it.
     */
    private String path;
    /**
     * Passed to the image selector and matched in onActivityResult to recognise its result.
     */
    private int IMAGE_REQUEST_CODE = 30102;
    /**
     * Server URL of the current avatar, reused as the avatar when no new image is picked.
     */
    private String mHeadUrl;

    public int initContentView(Bundle savedInstance) {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The caller must put a UserInfoBean under "userInfo"; without it the next line throws a
        // NullPointerException.
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("userInfo");
        mHeadUrl = mUserInfoBean.getAvatar();
        setView();
    }

    private void setView() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivHead.setOnClickListener(this);
        mBinding.tvSubmit.setOnClickListener(this);

        // Appending "" turns the uid into text for setText.
        mBinding.tvUserId.setText(mUserInfoBean.getUid()+"");
        mBinding.tvPhone.setText(mUserInfoBean.getPhone());


        mBinding.etName.setText(mUserInfoBean.getRealName());
        mBinding.etGxqm.setText(mUserInfoBean.getMark());
        mBinding.etGrxq.setText(mUserInfoBean.getInfo());
        mBinding.etCardId.setText(mUserInfoBean.getCardId());
        // circleCrop draws the avatar as a circle; the preview after picking uses the same
        // transform.
        Glide.with(this).load(mUserInfoBean.getAvatar()).circleCrop().into(mBinding.ivHead);


    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHead:
                selectAvatar();
                break;
            case R.id.tvSubmit:
                submitData();
                break;
        }
    }

    private void selectAvatar() {
        // Only CAMERA is checked here; when it is already granted the selector opens at once
        // without requesting the storage permissions.
        if(!new RxPermissions(mContext).isGranted(Manifest.permission.CAMERA)){
            new CommonTwoBtnDialog(mContext).setTitle("提示").setContent("设置头像,需要获取媒体和文件、相机权限,是否同意?").setRightTxt("同意").setLeftTxt("拒绝")
                    .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            // The permission request is made only after the user agrees in this
                            // dialog; refusing just closes it.
                            requestRxPermission();
                        }
                    }).show();
        }else{
            ImageSelector.builder()
                    .useCamera(true) // 设置是否使用拍照
                    .setSingle(true)  //设置是否单选
                    .canPreview(true) //是否可以预览图片
                    .start(mContext, IMAGE_REQUEST_CODE); // 打开相册
        }
    }

    private void requestRxPermission() {
        new RxPermissions(mContext).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAllgranted) {
                if(isAllgranted){
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setSingle(true)  //设置是否单选
                            .canPreview(true) //是否可以预览图片
                            .start(mContext, IMAGE_REQUEST_CODE); // 打开相册
                }else{
                    ToastUtils.showShortSafe("请授权APP相关权限");
                }
            }
        });
    }

    private void submitData() {


        String name = mBinding.etName.getText().toString().trim();
        String gxqm = mBinding.etGxqm.getText().toString().trim();
        String grxq = mBinding.etGrxq.getText().toString().trim();
        String cardId = mBinding.etCardId.getText().toString().trim();

        // Checks run in order: name, ID number present, ID number valid as an 18-character ID, an
        // avatar from either source, signature, personal info. The first failure shows a toast and
        // returns.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入名称");
            return;
        }

        if (TextUtils.isEmpty(cardId)) {
            showToast("请输入身份证号");
            return;
        }

        if (!RegexUtils.isIDCard18Exact(cardId)) {
            showToast("请输入正确的身份证号");
            return;
        }

        // Passes when either a new image was picked or the profile already has an avatar URL; it
        // fails only when both are empty.
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(mHeadUrl)) {
            showToast("请选择头像");
            return;
        }

        if (TextUtils.isEmpty(gxqm)) {
            showToast("请输入个性签名");
            return;
        }

        if (TextUtils.isEmpty(grxq)) {
            showToast("请输入个人信息");
            return;
        }

        // With no new image the existing URL is sent as it is and no upload happens.
        if (TextUtils.isEmpty(path)) {
            ApiManager.getInstance()
                    .editUerInfo(name, mHeadUrl, gxqm, grxq, cardId)
                    .compose(ApiManager.handlResult())
                    .subscribe(new ObserverCallback<Object>() {
                        @Override
                        protected void onSuccessful(Object data) {
                            showToast("保存成功");
                            finish();
                        }

                        @Override
                        protected void onError(int code, String msg) {

                        }
                    });
            return;
        }

        ApiManager.getInstance()
                .uploadImage(path, "user", "7")
                .flatMap(new Function<UploadImageBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(UploadImageBean uploadImageBean) throws Exception {
                        return ApiManager.getInstance().editUerInfo(name, uploadImageBean.getData().getUrl(), gxqm, grxq, cardId)
                                .compose(ApiManager.handlResult());
                    }
                }).subscribe(new ObserverCallback<Object>(this) {
            @Override
            protected void onSuccessful(Object data) {
                showToast("保存成功");
                finish();
            }

            @Override
            protected void onError(int code, String msg) {
                AppLog.e("222222");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-null data is required before reading the selection.
        if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            ArrayList<String> select = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            AppLog.e("222222");
            VersionUtils.isAndroidQ();
            // The content Uri is used only to show the preview, while path keeps the raw selection
            // string for the upload.
            Uri imageUri = UriUtils.getImageContentUri(this, select.get(0));

            // Only the first entry is read because the selector was started in single-choice mode;
            // picking again replaces the previous path.
            path = select.get(0);

            Glide.with(this).load(imageUri).circleCrop().into(mBinding.ivHead);
        }
    }
}
