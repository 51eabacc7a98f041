/*
 * Declares the server endpoints as a Retrofit interface whose proxy ApiManager builds and calls.
 * Each path resolves against the base URL chosen in ApiManager.getInstance. GET endpoints take
 * their parameters, if any, as a query map, a single query value or a path value. Most POST
 * endpoints send a map as the request body, serialized by the converter factories registered in
 * ApiManager. Every method returns an RxJava Observable that performs the call when it is
 * subscribed, and all of them except uploadImage wrap the payload in BaseBean.
 */
package com.weltetra.mlvb.phonetics.network.api;

import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.CommentListBean;
import com.weltetra.mlvb.phonetics.bean.CourseAppPayRecordListBean;
import com.weltetra.mlvb.phonetics.bean.CoursePayRecordListBean;
import com.weltetra.mlvb.phonetics.bean.IncomeRecordBean;
import com.weltetra.mlvb.phonetics.bean.LiveBroadcastItemBean;
import com.weltetra.mlvb.phonetics.bean.LiveDetailsBean;
import com.weltetra.mlvb.phonetics.bean.LiveInfoBean;
import com.weltetra.mlvb.phonetics.bean.LiveUserListBean;
import com.weltetra.mlvb.phonetics.bean.LoginSuccessfulBean;
import com.weltetra.mlvb.phonetics.bean.PraiseListBean;
import com.weltetra.mlvb.phonetics.bean.ShareQrCodeBean;
import com.weltetra.mlvb.phonetics.bean.UploadImageBean;
import com.weltetra.mlvb.phonetics.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 发送验证码
     * phone  String 手机号
     */
    @POST("front/sendCode")
    Observable<BaseBean<Object>> sendCode(@Body Map<String, Object> params);

    /**
     * 手机号登录
     * phone：手机号
     * captcha：验证码
     */
    @POST("front/login/mobile")
    Observable<BaseBean<LoginSuccessfulBean>> loginMobile(@Body Map<String, Object> params);

    /**
     * 获取主播列表
     * page  页码
     * limit 每页条数
     */
    @GET("front/live/lecturerList")
    Observable<BaseBean<BasePageListBean<LiveBroadcastItemBean>>> getLecturerList(@QueryMap Map<String, Object> map);

    /**
     * 创建直播
     */
    @POST("front/live/save")
    Observable<BaseBean<Object>> createLiveBroadcast(@Body Map<String, Object> params);

    /**
     * 获取帮助列表
     */
    @GET("front/notice/list")
    Observable<BaseBean<Object>> getHelpList();

    /**
     * 退出登录
     */
    @GET("front/logout")
    Observable<BaseBean<Object>> logout();

    /**
     * 获取用户信息
     */
    @GET("front/user")
    Observable<BaseBean<UserInfoBean>> getUserInfo();

    /**
     * 获取直播信息
     * id 直播间id
     */
    @GET("front/live/info")
    Observable<BaseBean<LiveDetailsBean>> getLiveInfo(@Query("id") int liveId);

    /**
     * 编辑主播信息
     */
    @POST("front/lecturer/edit")
    Observable<BaseBean<Object>> editUerInfo(@Body Map<String, Object> params);

    /**
     * 获取主播名称
     */
    @GET("front/live/getLiveName")
    Observable<BaseBean<String>> getLiveName();

    /**
     * 获取打赏记录
     * page
     * limit
     */
    @GET("front/live/billRecord")
    Observable<BaseBean<BasePageListBean<IncomeRecordBean>>> getBillRecord(@QueryMap Map<String, Object> params);


    /**
     * 获取直播详情
     * id
     */
    @GET("front/live/getLiveInfo")
    Observable<BaseBean<LiveInfoBean>> getLiveInfo(@QueryMap Map<String, Object> params);


    /**
     * 关闭直播
     * id
     */
    @POST("front/live/closeAppLive")
    Observable<BaseBean<Object>> closeLive(@Body Map<String, Object> params);


    /**
     * 收益记录
     */
    @POST("front/live/courseAppPayRecord")
    Observable<BaseBean<BasePageListBean<CoursePayRecordListBean>>> getCoursePayRecord(@Body Map<String, Object> params);


    /**
     * 收益记录
     */
    @POST("front/live/courseAppPayRecord")
    Observable<BaseBean<BasePageListBean<CourseAppPayRecordListBean>>> getCourseAppPayRecord(@Body Map<String, Object> params);

    /**
     * 回复列表
     * type 评论类型
     */
    @GET("front/live/reply/list")
    Observable<BaseBean<BasePageListBean<CommentListBean>>> getReplyList(@QueryMap Map<String, Object> map);

    /**
     * 收益列表
     * page  int 当前页码
     * limit  int 数据长度
     */
    @GET("front/live/incomeRecord")
    Observable<BaseBean<BasePageListBean<CourseAppPayRecordListBean>>> getIncomeRecord(@QueryMap Map<String, Object> map);

    /**
     * 获取评论列表
     * page  int 当前页码
     * limit  int 数据长度
     * type 评论类型
     */
    @GET("front/live//reply/list/{liveId}")
    Observable<BaseBean<BasePageListBean<CommentListBean>>> getCourseReplyList(@Path("liveId") int liveId, @QueryMap Map<String, Object> map);

    /**
     * 获取直播间在线用户列表
     * id
     */
    @GET("front/live/getLiveUserList")
    Observable<BaseBean<List<LiveUserListBean>>> getLiveUserList(@QueryMap Map<String, Object> params);


    /**
     * 获取推广二维码
     * lecturerId  int 主播id
     * pid     int 合作方id
     */
    @POST("front/qrcode/get")
    Observable<BaseBean<ShareQrCodeBean>> getShareQrCode(@Body Map<String, Object> params);

    /**
     * 点赞记录
     * liveId 直播间id
     * page
     * limit
     */
    @GET("front/live/thumpUpList")
    Observable<BaseBean<BasePageListBean<PraiseListBean>>> getPraiseList(@QueryMap Map<String, Object> params);


    /**
     * 注销账号
     */
    @GET("front/logoff")
    Observable<BaseBean<Object>> logoffAccount();

    /**
     * 投诉建议
     */
    @POST("front/comment")
    Observable<BaseBean<Object>> complaintSuggestion(@Body Map<String, Object> params);


    /**
     * 获取客服二维码
     */
    @POST("front/kefu")
    Observable<BaseBean<String>> getCustomerServiceQrCode();


    /**
     * 获取直播间名称列表
     */
    @GET("front/live/getLiveNameList")
    Observable<BaseBean<List<String>>> getLiveNameList();


    /**
     * 上传图片
     */
    @Multipart
    @POST("front/user/upload/image")
    Observable<UploadImageBean> uploadImage(@Part List<MultipartBody.Part> partList);



}
