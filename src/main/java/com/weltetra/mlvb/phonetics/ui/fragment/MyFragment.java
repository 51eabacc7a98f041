/*
 * Shows the signed-in user's profile and routes the profile page's taps to other screens. Each
 * onResume calls getUserInfo, which fetches the profile through ApiManager. On success it fills
 * the bound views, keeps the bean in mUserInfoBean and stores it in BaseApplication. initView
 * registers the tappable views with this fragment as their listener. handleClick picks the target
 * by view id: an activity, a web page with a fixed address and title, the customer-service QR
 * dialog, or logout. logout clears the saved token and then calls AppManager.finishWitoutMain().
 */
package com.weltetra.mlvb.phonetics.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.FragmentMyBinding;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.base.BaseFragment;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;
import com.weltetra.mlvb.phonetics.dialog.CustomerServiceQrCodeDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.ui.CreateLiveBroadcastActivity;
import com.weltetra.mlvb.phonetics.ui.IncomeRecordActivity;
import com.weltetra.mlvb.phonetics.ui.UserInfoActivity;
import com.weltetra.mlvb.phonetics.ui.WebActivity;
import com.weltetra.mlvb.phonetics.ui.activity.ComplaintSuggestionActivity;
import com.weltetra.mlvb.phonetics.ui.activity.SettingActivity;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.AppManager;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

public class MyFragment extends BaseFragment<FragmentMyBinding> {

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null Bundle rather than
     * null for code that reads it.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {

    }

    /**
     * A view only does something when tapped if it is registered here and also has a case in
     * handleClick; otherwise only super.handleClick runs for it.
     */
    @Override
    public void initView() {
        mBinding.rlKqke.setOnClickListener(this);
        mBinding.rlWdxx.setOnClickListener(this);
        mBinding.rlWdbx.setOnClickListener(this);
        mBinding.rlGywm.setOnClickListener(this);
        mBinding.tvLogout.setOnClickListener(this);
        mBinding.rlUserInfo.setOnClickListener(this);
        mBinding.rlSrjl.setOnClickListener(this);
        mBinding.llSet.setOnClickListener(this);
        mBinding.rlSfrz.setOnClickListener(this);
        mBinding.rlYhxy.setOnClickListener(this);
        mBinding.rlYsxy.setOnClickListener(this);
        mBinding.ivHeadPortrait.setOnClickListener(this);
        mBinding.tvNickname.setOnClickListener(this);
        mBinding.tvId.setOnClickListener(this);
        mBinding.rlMyWallet.setOnClickListener(this);
        mBinding.rlTsjy.setOnClickListener(this);
        mBinding.rlzxkf.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the profile every time the fragment comes
        // back to the foreground, so changes made on screens opened from here show on return.
        getUserInfo();
    }

    /**
     * Last profile received by getUserInfo; it is null until the first fetch succeeds and is
     * passed as the "userInfo" extra to UserInfoActivity.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    protected void handleClick(View v) {
        super.handleClick(v);
        // Ids that share a case open the same target: rlSrjl and rlMyWallet both open the income
        // records, and the avatar, nickname, ID text and rlSfrz all open the profile screen.
        switch (v.getId()) {
            case R.id.rlSrjl:
            case R.id.rlMyWallet:
                startActivity(new Intent(getActivity(), IncomeRecordActivity.class));
                break;
            case R.id.rlKqke:
                gotoActivity(CreateLiveBroadcastActivity.class);
                break;
            case R.id.rlGywm:
                WebActivity.goWebActivity(getActivity(), "https://live-portal.example/live_info/info.html", "关于我们");
                break;
            case R.id.rlWdbx:
                WebActivity.goWebActivity(getActivity(), "https://live-portal.example/live_info/help.html", "我的帮助");
                break;
            case R.id.llSet:
                gotoActivity(SettingActivity.class);
                break;
            case R.id.rlzxkf:
                showCustomerServiceQrCodeDialog();
                break;
            case R.id.rlTsjy:
                showToast("投诉建议");
                startActivity(new Intent(getActivity(), ComplaintSuggestionActivity.class));
                break;
            case R.id.ivHeadPortrait:
            case R.id.rlSfrz:
            case R.id.tvNickname:
            case R.id.tvId:
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                // The bean is sent as it stands, so a tap before the first successful fetch passes
                // a null extra.
                intent.putExtra("userInfo", mUserInfoBean);
                startActivity(intent);
                break;
            case R.id.rlYhxy:
                WebActivity.goWebActivity(getActivity(), "https://live-portal.example/live_info/txt/service.html", "用户协议");
                break;
            case R.id.rlYsxy:
                WebActivity.goWebActivity(getActivity(), "https://live-portal.example/live_info/txt/agreement.html", "隐私协议");
                break;
            case R.id.tvLogout:
                logout();
                break;
        }
    }

    private void showCustomerServiceQrCodeDialog() {
        // The dialog opens only when the server returns the QR code address; the empty onError
        // means a failed request shows nothing to the user.
        ApiManager.getInstance().getCustomerServiceQrCode()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<String>() {
                    @Override
                    protected void onSuccessful(String url) {
                        new CustomerServiceQrCodeDialog(getActivity()).setQrCode(url).show();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Shows the bean's name, counts, ID, earnings, verification status and avatar and keeps the
     * bean for later taps; must run on the main thread because it touches views.
     */
    private void setUserInfo(UserInfoBean userInfoBean) {
        mUserInfoBean = userInfoBean;
        mBinding.tvNickname.setText(userInfoBean.getRealName());
        mBinding.tvDzzs.setText(userInfoBean.getThumbsUpCount() + "次");
        mBinding.tvFszs.setText(userInfoBean.getFocusCount() + "");
        mBinding.tvZbzs.setText(userInfoBean.getLiveCount() + "");
        mBinding.tvId.setText("ID: " + userInfoBean.getUid());
        mBinding.tvHb.setText(userInfoBean.getRewardCount() + "");
        // Both tvHb and tvSrjl take rewardCount, so the two labels always show the same number.
        mBinding.tvSrjl.setText(userInfoBean.getRewardCount() + "");
        mBinding.tvTotalAssets.setText(userInfoBean.getBrokeragePrice() + "");
        // Status 0, 1 and 2 map to unverified, verified and under review; any other value leaves
        // the label's previous text unchanged.
        if (userInfoBean.getAuthStatus() == 0) {
            mBinding.tvSfrzType.setText("未认证");
        } else if (userInfoBean.getAuthStatus() == 1) {
            mBinding.tvSfrzType.setText("已认证");
        } else if (userInfoBean.getAuthStatus() == 2) {
            mBinding.tvSfrzType.setText("审核中");
        }
        // Glide.with(this) ties the image load to this fragment's lifecycle, and circleCrop crops
        // the avatar to a circle.
        Glide.with(this).load(userInfoBean.getAvatar()).circleCrop().into(mBinding.ivHeadPortrait);
    }

    private void logout() {
        // On success, writes an empty string under APP_TOKEN and then calls finishWitoutMain; on
        // error it only logs the message, and the stored token stays as it was.
        ApiManager.getInstance().logout()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(getActivity()) {
                    @Override
                    protected void onSuccessful(Object result) {
                        AppLog.e("2222", result);
                        SharedPreferencesUtils.getInstance().putString("APP_TOKEN", "");
                        AppManager.getAppManager().finishWitoutMain();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        AppLog.e("2222", msg);
                    }
                });
    }

    private void getUserInfo() {
        // On success, first updates this fragment's views and field, then stores the same bean in
        // BaseApplication so other screens reading it see what is shown here.
        ApiManager.getInstance().getUserInfo()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<UserInfoBean>(getActivity()) {
                    @Override
                    protected void onSuccessful(UserInfoBean userInfoBean) {
                        AppLog.e("2222", userInfoBean);
                        setUserInfo(userInfoBean);
                        BaseApplication.setUserInfoBean(userInfoBean);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        AppLog.e("2222", msg);
                    }
                });
    }

    /**
     * Only logs the response or the error message; no view or field changes.
     */
    private void getHelpList() {
        ApiManager.getInstance().getHelpList()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(getActivity()) {
                    @Override
                    protected void onSuccessful(Object info) {
                        AppLog.e("2222", info);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        AppLog.e("2222", msg);
                    }
                });
    }
}
