/*
 * Runs the broadcaster's control screen for one live id taken from the intent. Loading the live
 * details fills the header and starts an RTMP audio push with V2TXLivePusher; the details must
 * arrive first, because the push URL comes from them. Live counters are fetched once and then
 * polled every 2 seconds, and each subscription is kept in mPolling so onDestroy can stop it along
 * with the pusher and KeepServices. Buttons toggle the push, end the live after a confirm dialog
 * and a server call, and open dialogs for online members, the share QR code, rewards, comments and
 * complaints.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextViewUtil;

import com.bumptech.glide.Glide;
import com.erban.app.R;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.mlvb.demo.databinding.ActivityLiveBroadcastDetailsBinding;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.KeepServices;
import com.weltetra.mlvb.phonetics.base.BaseActivity;
import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.CommentListBean;
import com.weltetra.mlvb.phonetics.bean.CourseAppPayRecordListBean;
import com.weltetra.mlvb.phonetics.bean.CoursePayRecordListBean;
import com.weltetra.mlvb.phonetics.bean.LiveDetailsBean;
import com.weltetra.mlvb.phonetics.bean.LiveInfoBean;
import com.weltetra.mlvb.phonetics.bean.LiveUserListBean;
import com.weltetra.mlvb.phonetics.bean.ShareQrCodeBean;
import com.weltetra.mlvb.phonetics.dialog.CommentListDialog;
import com.weltetra.mlvb.phonetics.dialog.CommonTwoBtnDialog;
import com.weltetra.mlvb.phonetics.dialog.ComplaintSuggestionDialog;
import com.weltetra.mlvb.phonetics.dialog.OnLineMemberListDialog;
import com.weltetra.mlvb.phonetics.dialog.RewardListDialog;
import com.weltetra.mlvb.phonetics.dialog.ShapeLiveRoomDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiException;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.utils.AppLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveBroadcastDetailsActivity extends BaseActivity<ActivityLiveBroadcastDetailsBinding> {
    /**
     * Intent extra holding the live id; every server call on this screen uses it.
     */
    public static final String KEY_LIVE_ID = "KEY_LIVE_ID";
    /**
     * Intent extra; true hides the open/pause button.
     */
    public static final String KEY_STATE = "KEY_STATE";
    private int mLiveId;
    private boolean mState;
    /**
     * Null whenever no push is running. Each startPush replaces it with a new instance, and
     * stopPush resets it to null.
     */
    private V2TXLivePusher mLivePusher;
    /**
     * Applied to each newly created pusher in startPush.
     */
    private V2TXLiveDef.V2TXLiveAudioQuality mAudioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualitySpeech;
    private V2TXLiveDef.V2TXLiveRotation mRotationFlag = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
    private V2TXLiveDef.V2TXLiveMirrorType mMirrorFlag = V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto;
    private V2TXLiveDef.V2TXLiveVideoResolution mResolutionFlag = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
    private boolean mMicFlag = true;          // 麦克风开关
    /**
     * Set only when getLiveInfo succeeds. startPush reads the push URL from it and does nothing
     * while it is still null.
     */
    private LiveDetailsBean mLiveDetailsBean;
    /**
     * Created on the first report tap and reused afterwards.
     */
    private ComplaintSuggestionDialog mComplaintSuggestionDialog;
    // 轮询的订阅，页面销毁时取消
    private final CompositeDisposable mPolling = new CompositeDisposable();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_live_broadcast_details;
    }

    @Override
    protected void initData() {
        updateStatusBarColor(getResources().getColor(R.color.color_232426));
        setStatusBarTextColor(COLOR_LIGHT);
        // Falls back to -1 when the extra is missing, and that value is still sent in every
        // request.
        mLiveId = getIntent().getIntExtra(KEY_LIVE_ID, -1);
        mState = getIntent().getBooleanExtra(KEY_STATE, false);
        mBinding.tvOpen.setVisibility(mState ? View.GONE : View.VISIBLE);
        mBinding.tvOpen.setOnClickListener(this);
        mBinding.btnEndLive.setOnClickListener(this);
        mBinding.tvClosedWheat.setOnClickListener(this);
        mBinding.tvZxrs.setOnClickListener(this);
        mBinding.tvShareRoom.setOnClickListener(this);
        mBinding.tvReward.setOnClickListener(this);
        mBinding.tvComment.setOnClickListener(this);
        mBinding.tvReport.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        // The two requests run in parallel and their responses may arrive in either order. The
        // push itself starts later, in setView, once the details arrive.
        getLiveInfo();
        getLiveInfoData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvOpen:
                // The selected state marks that the user switched the push on with this button.
                // Because setView already starts a push when the details load, a first tap here
                // restarts the push rather than starting the first one.
                if (!mBinding.tvOpen.isSelected()) {
                    mBinding.tvOpen.setSelected(true);
                    mBinding.tvOpen.setText("暂停直播");
                    startPush();
                    mBinding.ivLiveIng.setVisibility(View.VISIBLE);

                } else if (mBinding.tvOpen.isSelected()) {
                    mBinding.tvOpen.setSelected(false);
                    mBinding.tvOpen.setText("开启直播");
                    stopPush();
                    mBinding.ivLiveIng.setVisibility(View.GONE);
                }
                break;
            case R.id.btnEndLive:
                // The server is asked to close the live only after the user confirms. The screen
                // finishes only when that call succeeds.
                new CommonTwoBtnDialog(this)
                        .setContent("确定要结束直播吗")
                        .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                closeLive(mLiveId);
                            }
                        })
                        .show();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvClosedWheat:
                // Muting here stops the whole push, and KeepServices with it. Unmuting goes
                // through startPush, which builds a new pusher and changes nothing until the live
                // details have loaded.
                if (!mBinding.tvClosedWheat.isSelected()) {
                    mBinding.tvClosedWheat.setSelected(true);
                    stopPush();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_ht_n);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mBinding.tvClosedWheat.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                } else if (mBinding.tvClosedWheat.isSelected()) {
                    mBinding.tvClosedWheat.setSelected(false);
                    startPush();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_ht);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mBinding.tvClosedWheat.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                break;
            case R.id.tvZxrs:
                getLiveUserList();
                break;
            case R.id.tvShareRoom:
                getShareQrCode();
                break;
            case R.id.tvReward:
                getCourseAppPayRecordList();
                break;
            case R.id.tvComment:
                getReplyList();
                break;
            case R.id.tvReport:
                showComplaintSuggestionDialog();
                break;
        }
    }

    /**
     * A reused dialog is cleared first, so reopening it does not show the text of an earlier
     * submission.
     */
    private void showComplaintSuggestionDialog() {
        if (mComplaintSuggestionDialog != null) {
            mComplaintSuggestionDialog.clearContent();
            mComplaintSuggestionDialog.show();
        } else {
            mComplaintSuggestionDialog = new ComplaintSuggestionDialog(this)
                    .setOnSubmitClickListener(new ComplaintSuggestionDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmit(String content) {
                            AppLog.e(":333333333333");
                            complaintSuggestion(content);
                        }
                    });
            mComplaintSuggestionDialog.show();
        }
    }

    /**
     * The first argument is always null here. On success a toast is shown and the dialog closes;
     * failures are silent, and the dialog stays open with the typed text.
     */
    private void complaintSuggestion(String content) {
        ApiManager.getInstance().complaintSuggestion(null, content)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(this) {
                    @Override
                    protected void onSuccessful(Object result) {
                        showToast("提交成功");
                        // The field is non-null at this point, because submissions only come from
                        // that same dialog.
                        mComplaintSuggestionDialog.dismiss();
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
    }

    /**
     * The activity finishes only on a successful response. A failed call leaves the screen and any
     * push running, with no message.
     */
    private void closeLive(int liveId) {
        ApiManager.getInstance().closeLive(liveId)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>() {
                    @Override
                    protected void onSuccessful(Object result) {
                        finish();
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
    }

    private void getLiveInfo() {
        ApiManager.getInstance().getLiveInfo(mLiveId)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<LiveDetailsBean>(this) {

                    @Override
                    protected void onSuccessful(LiveDetailsBean result) {
                        // The bean is stored before setView so that the startPush call inside
                        // setView can find the URL.
                        mLiveDetailsBean = result;
                        AppLog.e("222");

                        setView(result);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        AppLog.e("3333");
                    }
                });
    }

    private void getLiveInfoData() {
        ApiManager.getInstance().getLiveInfoData(mLiveId)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<LiveInfoBean>() {
                    @Override
                    protected void onSuccessful(LiveInfoBean result) {
                        updateInfo(result);
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
        // interval emits its first tick after 2 seconds, which is why one request is made above
        // first. After that the counters refresh every 2 seconds. flatMap does not wait for the
        // previous request, so slow responses can overlap and arrive out of order. A failed
        // request only skips its tick, except an ended token, which reaches the ObserverCallback
        // and drops to the login. The polling ends when the screen is destroyed.
        Observable.interval(2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<LiveInfoBean>>() {
                    @Override
                    public ObservableSource<LiveInfoBean> apply(Long aLong) throws Exception {
                        return ApiManager.getInstance().getLiveInfoData(mLiveId)
                                .compose(ApiManager.handlResult())
                                .onErrorResumeNext(skipFailedTick());
                    }
                }).subscribe(new ObserverCallback<LiveInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the disposable lets onDestroy's mPolling.clear() end the interval;
                // otherwise it would keep firing requests after the screen is gone.
                mPolling.add(d);
            }

            @Override
            protected void onSuccessful(LiveInfoBean result) {
                updateInfo(result);
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    /**
     * Follows the same pattern as getLiveInfoData: one immediate fetch, then a poll every 6
     * seconds using the same error skipping. Each result rebuilds the scrolling reward ticker.
     */
    private void getCoursePayRecord() {
        ApiManager.getInstance().getCoursePayRecord(mLiveId)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<CoursePayRecordListBean>>() {
                    @Override
                    protected void onSuccessful(BasePageListBean<CoursePayRecordListBean> result) {
                        updateCoursePayRecord(result.getList());
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
        // The first tick comes 6 seconds after subscribing, so the call above covers the gap.
        Observable.interval(6, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<BasePageListBean<CoursePayRecordListBean>>>() {
                    @Override
                    public ObservableSource<BasePageListBean<CoursePayRecordListBean>> apply(Long aLong) throws Exception {
                        return ApiManager.getInstance().getCoursePayRecord(mLiveId)
                                .compose(ApiManager.handlResult())
                                .onErrorResumeNext(skipFailedTick());
                    }
                }).subscribe(new ObserverCallback<BasePageListBean<CoursePayRecordListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mPolling.add(d);
            }

            @Override
            protected void onSuccessful(BasePageListBean<CoursePayRecordListBean> result) {
                updateCoursePayRecord(result.getList());
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    /**
     * Produces the fallback for onErrorResumeNext inside the polling flatMaps. Without it, any
     * single failed request would end the whole interval stream. For example, a network error
     * becomes an empty inner stream, so that tick just produces no update. An ApiException with
     * TOKEN_OVERDUE is re-emitted instead, so it reaches the ObserverCallback and ends the
     * polling. The method is generic so both pollers can share it.
     */
    private static <T> Function<Throwable, ObservableSource<T>> skipFailedTick() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable e) throws Exception {
                if (e instanceof ApiException && ((ApiException) e).getCode() == ObserverCallback.TOKEN_OVERDUE) {
                    return Observable.error(e);
                }
                return Observable.empty();
            }
        };
    }

    /**
     * Builds one line per record: nickname and phone joined with no separator, then the price. A
     * null list throws NullPointerException in the loop. Each call creates a fresh scroll helper
     * on the same tvDslb view.
     */
    private void updateCoursePayRecord(List<CoursePayRecordListBean> list) {
        List<String> data = new ArrayList<>();
        for (CoursePayRecordListBean bean : list) {
            data.add(bean.getNickname() + bean.getPhone() + "打赏了" + bean.getPrice() + "元!");
        }
        // A new helper is made on every refresh, so the ticker restarts from the new data each
        // time it is polled.
        AutoVerticalScrollTextViewUtil scrollUtil = new AutoVerticalScrollTextViewUtil(mBinding.tvDslb, data);
        //元素的滚动过渡时间为2秒
        //启动垂直无缝滚动文字提示
        scrollUtil.setDuration(2000).start();
    }

    /**
     * Overwrites all five counters on every poll. This also replaces the like count that setView
     * wrote from the details.
     */
    private void updateInfo(LiveInfoBean bean) {
        mBinding.tvDzcs.setText("点赞 " + bean.getThumbsUpNum());
        mBinding.tvZxrs.setText("在线成员(" + bean.getLiveNum() + ")");
        mBinding.tvZbsj.setText(getTimeStr(bean.getRunTime()) + " Min");
        mBinding.tvComment.setText("评论(" + bean.getCommentCount() + ")");
        mBinding.tvReward.setText("打赏(" + bean.getRewardCount() + ")");
    }


    /**
     * Splits the value into a quotient and a remainder by 60 and pads each to at least two digits:
     * 125 gives "02:05", 5 gives "00:05", and 6000 gives "100:00" because "00" only sets a minimum
     * width.
     */
    private String getTimeStr(long time) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(time / 60) + ":" + df.format(time % 60);
    }

    /**
     * result.getUser() must be non-null, or this throws before the push starts.
     */
    private void setView(LiveDetailsBean result) {
        mBinding.tvName.setText(result.getUser().getRealName());
        mBinding.tvDzcs.setText("点赞 " + result.getThumbsUpNum());
        Glide.with(this).load(result.getUser().getAvatar()).circleCrop().into(mBinding.ivHead);
        // The push starts automatically as soon as the details are shown, without any tap.
        startPush();
    }

    /**
     * Every call stops the pusher there is and creates a new one in speech audio quality. It needs
     * the URL in mLiveDetailsBean, so it does nothing until getLiveInfo has succeeded. KeepServices
     * is started together with the push.
     */
    private void startPush() {
        if (mLiveDetailsBean == null) {
            return;
        }
        // The previous pusher is released first. stopPush also stops KeepServices, which is
        // started again at the end of this method.
        stopPush();
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        Log.d(TAG, "pushUrl: ");
        mLivePusher.setAudioQuality(mAudioQuality);
        String url = mLiveDetailsBean.getUrl();
        AppLog.e("22222223333332", url);
        // The return code is only logged. The microphone and KeepServices are started even if
        // startPush reports an error.
        int ret = mLivePusher.startPush(url);
        mLivePusher.startMicrophone();
        Log.i(TAG, "startPush return: " + ret);
        startKeepServices();
    }

    /**
     * Can be called when no pusher exists; in that case it only stops KeepServices. isPushing
     * returns an int, and 1 means a push is active.
     */
    private void stopPush() {
        // 先把摄像头采集停掉
        if (mLivePusher != null) {
            mLivePusher.stopCamera();
            //判断一下，如果已在推流，则停掉；
            if (mLivePusher.isPushing() == 1) {
                mLivePusher.stopPush();
            }
            // Clearing the reference is what later calls test to decide whether a push exists.
            mLivePusher = null;
        }
        stopKeepServices();
    }

    private void endLive() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the polling first stops further counter updates from reaching the views while
        // the screen is being torn down.
        mPolling.clear();
        stopPush();
        stopKeepServices();
    }

    /**
     * Starting an already running service does not create a second instance; it only delivers
     * another start command.
     */
    private void startKeepServices() {
        startService(new Intent(this, KeepServices.class));
    }

    /**
     * A single stopService ends the service no matter how many times startService was called.
     */
    private void stopKeepServices() {
        stopService(new Intent(this, KeepServices.class));
    }

    /**
     * Each call builds a new dialog, so repeated taps open fresh dialogs with the latest data.
     */
    private void showCommentListDialog(List<CommentListBean> list) {
        new CommentListDialog(this)
                .setDatas(list)
                .show();
    }

    private void showRewardListDialog(List<CourseAppPayRecordListBean> list) {
        new RewardListDialog(this)
                .setDatas(list)
                .show();
    }

    private void showOnLineMemberListDialog(List<LiveUserListBean> data) {
        new OnLineMemberListDialog(this)
                .setDatas(data)
                .show();
    }

    private void getReplyList() {
        // Page 1 with a page size of 2000 fetches up to 2000 comments in one request; the dialog
        // shows only what that page returns.
        ApiManager.getInstance().getCourseReplyList(mLiveId, 1, 2000)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<CommentListBean>>(this) {
                    @Override
                    protected void onSuccessful(BasePageListBean<CommentListBean> result) {
                        showCommentListDialog(result.getList());
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
    }

    private void getCourseAppPayRecordList() {
        // Uses the same single large page as the comment list: page 1, up to 2000 reward records.
        ApiManager.getInstance().getCourseAppPayRecord(mLiveId, 1, 2000)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<CourseAppPayRecordListBean>>(this) {
                    @Override
                    protected void onSuccessful(BasePageListBean<CourseAppPayRecordListBean> result) {
                        showRewardListDialog(result.getList());
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    private void getLiveUserList() {
        ApiManager.getInstance().getLiveUserList(mLiveId)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<List<LiveUserListBean>>() {
                    @Override
                    protected void onSuccessful(List<LiveUserListBean> result) {
                        showOnLineMemberListDialog(result);
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
    }

    private void getShareQrCode() {
        // Needs the stored user info to be non-null. The same uid is passed for both arguments.
        int uid = BaseApplication.getUserInfoBean().getUid();
        ApiManager.getInstance().getShareQrCode(uid, uid)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<ShareQrCodeBean>(this) {
                    @Override
                    protected void onSuccessful(ShareQrCodeBean result) {
                        // mContext comes from the base activity and is used as the dialog's
                        // context.
                        new ShapeLiveRoomDialog(mContext)
                                .setQrCode(result.getCode())
                                .show();
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
    }

    /**
     * Works only while a push is active. If there is no pusher, or it is not pushing, the user
     * gets a toast and nothing changes.
     */
    private void enableMic(boolean enable) {
        if ((mLivePusher == null) || (mLivePusher.isPushing() != 1)) {
            showToast("请先开启直播");
            return;
        }

        // Unlike the tvClosedWheat toggle, this switches only the microphone and keeps the push
        // running. It sets the same two icons.
        if (enable) {
            mLivePusher.startMicrophone();
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_ht);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mBinding.tvClosedWheat.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            mLivePusher.stopMicrophone();
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_ht_n);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mBinding.tvClosedWheat.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }
}
