/*
 * Home screen for a lecturer: the user's name, mark and avatar, and a paged list of their live
 * sessions. onResume reloads both the list and the user info. The fetched user bean is stored in
 * BaseApplication, where the create-live and certification paths read it. Row buttons go through
 * onItemChildClick, either to go live or to open the reward or like list for that session. Going
 * live first makes sure audio recording is allowed, asking through a dialog and RxPermissions if
 * needed, then opens the live detail screen.
 */
package com.weltetra.mlvb.phonetics.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.mlvb.demo.databinding.FragmentHomeBinding;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.base.fragment.BaseRefreshFragment;
import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.LiveBroadcastItemBean;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;
import com.weltetra.mlvb.phonetics.dialog.CommonTwoBtnDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.ui.CommentListActivity;
import com.weltetra.mlvb.phonetics.ui.CreateLiveBroadcastActivity;
import com.weltetra.mlvb.phonetics.ui.IncomeRecordActivity;
import com.weltetra.mlvb.phonetics.ui.LiveBroadcastDetailsActivity;
import com.weltetra.mlvb.phonetics.ui.UserInfoActivity;
import com.weltetra.mlvb.phonetics.ui.activity.PraiseListActivity;
import com.weltetra.mlvb.phonetics.ui.activity.RewardListActivity;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.SpanUtils;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class HomeFragment extends BaseRefreshFragment<LiveBroadcastItemBean, FragmentHomeBinding> {
    private V2TXLiveDef.V2TXLiveAudioQuality mAudioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;

    /**
     * Arguments are set to an empty Bundle; nothing in this class reads them.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public int[] getChildClickViewIdList() {
        // Lists the row views whose ids onItemChildClick checks: the go-live, reward-list and
        // like-list buttons.
        return new int[]{R.id.btnGoLive, R.id.btnRewardList, R.id.btnGiveLikeList};
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initSetting() {
        // All four views use the fragment as listener, so their taps are routed by id in
        // handleClick.
        mBinding.tvCreateLive.setOnClickListener(this);
        mBinding.tvJsrz.setOnClickListener(this);
        mBinding.tvZjlv.setOnClickListener(this);
        mBinding.tvNyEvaluate.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        getLiveBroadcastItemList();
    }

    @Override
    public void OnItemClick(BaseQuickAdapter adapter, View view, int position, LiveBroadcastItemBean bean) {
        super.OnItemClick(adapter, view, position, bean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, LiveBroadcastItemBean bean) {
        super.onItemChildClick(adapter, view, position, bean);
        // Each branch passes the id of the tapped row's session; the reward and like lists read it
        // back under KEY_APP_LIVE_ID.
        if (view.getId() == R.id.btnGoLive) {
            btnGoLive(bean);
        } else if (view.getId() == R.id.btnRewardList) {
            Intent intent = new Intent(getActivity(), RewardListActivity.class);
            intent.putExtra("KEY_APP_LIVE_ID", bean.getId());
            startActivity(intent);
        } else if (view.getId() == R.id.btnGiveLikeList) {
            Intent intent = new Intent(getActivity(), PraiseListActivity.class);
            intent.putExtra("KEY_APP_LIVE_ID", bean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list and the user views current after returning from
        // the create, detail or profile screens. It also refreshes the stored user bean that
        // handleClick reads.
        getLiveBroadcastItemList();
        getUserInfo();
    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);

        switch (view.getId()) {
            case R.id.tvCreateLive:
                // authStatus picks the path. 1 opens the create screen, and 2 only shows an
                // under-review toast. Any other value, for example 0, shows a dialog whose confirm
                // button opens the profile screen for certification.
                if (BaseApplication.getUserInfoBean().getAuthStatus() == 1) {
                    gotoActivity(CreateLiveBroadcastActivity.class);
                } else if (BaseApplication.getUserInfoBean().getAuthStatus() == 2) {
                    showToast("认证审核中");
                } else {
                    new CommonTwoBtnDialog(getActivity())
                            .setTitle("提示")
                            .setContent("请先完成讲师认证，再创建直播课程。")
                            .setRightTxt("去认证")
                            .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                                @Override
                                public void onConfirm(View view) {
                                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                                    intent.putExtra("userInfo", BaseApplication.getUserInfoBean());
                                    startActivity(intent);
                                }
                            }).show();
                }
                break;
            case R.id.tvJsrz:
                // Passes the stored user bean so the profile screen opens with the data from the
                // last fetch.
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("userInfo", BaseApplication.getUserInfoBean());
                startActivity(intent);
                break;
            case R.id.tvNyEvaluate:
                gotoActivity(CommentListActivity.class);
                break;
            case R.id.tvZjlv:
                gotoActivity(IncomeRecordActivity.class);
                break;
        }
    }

    /**
     * 去直播
     */
    private void btnGoLive(LiveBroadcastItemBean bean) {

        RxPermissions rxPermission = new RxPermissions(getActivity());
        // Only the recording permission is checked. When it is already granted, no dialog appears
        // and the detail screen opens at once.
        boolean granted = rxPermission.isGranted(Manifest.permission.RECORD_AUDIO);
        if (!granted) {
            new CommonTwoBtnDialog(getContext())
                    .setTitle("提示")
                    .setContent("开启直播需要录音等权限,是否同意申请?")
                    .setRightTxt("同意")
                    .setLeftTxt("拒绝")
                    .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            // The system permission request starts only from this confirm
                            // callback; without confirming, no request is made and the detail
                            // screen is not opened.
                            requestRxPermission(bean);
                        }
                    }).show();
        } else {
            //已授权
            goLiveBroadcastDetails(bean);
        }
    }

    /**
     * 权限管理
     */
    private void requestRxPermission(LiveBroadcastItemBean bean) {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // With a single permission requested, the Boolean result maps directly: true leads to the
        // detail screen, and false only to a toast.
        rxPermission.request(
                Manifest.permission.RECORD_AUDIO
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    //已经授权
                    goLiveBroadcastDetails(bean);
                } else {
                    // 未授权
                    ToastUtils.showShortSafe("请授权APP相关权限");
                }
            }
        });
    }


    /**
     * 去直播详情
     */
    private void goLiveBroadcastDetails(LiveBroadcastItemBean bean) {

        Intent intent = new Intent(getActivity(), LiveBroadcastDetailsActivity.class);
        // The detail screen gets both the session id and its status flag, the same flag that
        // decides the button text in setHolder.
        intent.putExtra(LiveBroadcastDetailsActivity.KEY_LIVE_ID, bean.getId());
        intent.putExtra(LiveBroadcastDetailsActivity.KEY_STATE, bean.isStatus());
        startActivity(intent);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        ApiManager.getInstance().getUserInfo()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<UserInfoBean>(getActivity()) {
                    @Override
                    protected void onSuccessful(UserInfoBean bean) {
                        AppLog.e("2222", bean);
                        // The views are filled before the bean is stored, and the stored bean is
                        // what later clicks read for authStatus and the profile extra.
                        setUserInfo(bean);
                        BaseApplication.setUserInfoBean(bean);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        AppLog.e("2222", message);
                    }

                });
    }

    /**
     * 获取直播相关列表
     */
    private void getLiveBroadcastItemList() {
        // Fetches the page the inherited paging fields point at, and passes the rows and the total
        // page count to handleResp.
        ApiManager.getInstance().getLecturerList(page, pageSize)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<LiveBroadcastItemBean>>(getActivity()) {
                    @Override
                    protected void onSuccessful(BasePageListBean<LiveBroadcastItemBean> bean) {
                        handleResp(bean.getList(), bean.getTotalPage());
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    /**
     * 关闭直播间
     */
    private void closeLive(int liveId) {
        // Once the server closes the session, the list is fetched again so the row shows its new
        // status.
        ApiManager.getInstance().closeLive(liveId)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>() {
                    @Override
                    protected void onSuccessful(Object o) {
                        getLiveBroadcastItemList();
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    private void setUserInfo(UserInfoBean bean) {
        mBinding.tvName.setText(bean.getRealName());

        mBinding.tvGrade.setText(bean.getMark());

        // Glide is bound to this fragment here, so the load follows the fragment's lifecycle, and
        // the avatar is cropped to a circle.
        Glide.with(this)
                .load(bean.getAvatar())
                .circleCrop()
                .into(mBinding.ivHeadPortrait);
    }

    @Override
    protected void setHolder(BaseViewHolder holder, LiveBroadcastItemBean bean) {
        ImageView ivImage = holder.getView(R.id.ivImage);
        TextView btnGoLiveView = holder.getView(R.id.btnGoLive);
        ImageView ivLecturerHeadPortrait = holder.getView(R.id.ivLecturerHeadPortrait);
        // The session title goes into the lecturer-name view, and the lecturer's real name into
        // the anchor view.
        holder.setText(R.id.tvLecturerName, bean.getTitle());
        holder.setText(R.id.tvTvAnchorName, bean.getUser().getRealName());
        // Builds one text with two differently coloured segments; for a score of 4.5 and 120
        // visits it reads 4.5分  |  120人查看.
        holder.setText(R.id.tvFraction, new SpanUtils()
                .append(bean.getUser().getScore() + "分  ").setForegroundColor(Color.parseColor("#E94A20"))
                .append("|  " + bean.getVisit() + "人查看").setForegroundColor(Color.parseColor("#989898"))
                .create()
        );
        // Follows the same pattern for likes and rewards: 30 likes and 5 rewards give 30赞  |  5打赏.
        holder.setText(R.id.tvReward, new SpanUtils()
                .append(bean.getThumbsUpNum() + "赞  ").setForegroundColor(Color.parseColor("#E94A20"))
                .append("|  " + bean.getRecharge() + "打赏").setForegroundColor(Color.parseColor("#989898"))
                .create()
        );
        // A livePwdView equal to 1 marks a private course; every other value shows the public
        // label.
        holder.setText(R.id.tvLiveType, bean.getLivePwdView() == 1 ? "私密课程" : "公开课程\n");
        holder.setText(R.id.tvPersonalTags, bean.getUser().getMark());
        // The status flag drives both background and text: false means the session can still be
        // started, and true means it has ended.
        if (!bean.isStatus()) {
            //直播进去
            btnGoLiveView.setBackground(getResources().getDrawable(R.drawable.shape_hoem_item_qt_bg));
            btnGoLiveView.setText("去直播");
        } else {
            btnGoLiveView.setBackground(getResources().getDrawable(R.drawable.shape_hoem_item_qt_hs_bg));
            btnGoLiveView.setText("已结束");
        }

        // Uses the application context, so this load is not tied to the fragment's lifecycle; the
        // corners are rounded with a 20-pixel radius.
        Glide.with(BaseApplication.getAppContext())
                .load(bean.getUser().getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(ivLecturerHeadPortrait);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_list;
    }
}
