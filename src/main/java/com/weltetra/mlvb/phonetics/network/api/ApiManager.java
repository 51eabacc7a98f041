/*
 * Builds one shared Retrofit client on top of OkHttp. Each server endpoint is wrapped in a method
 * that packs its arguments into a parameter map or into multipart parts and passes them to the
 * ApiService proxy. getInstance creates the Retrofit instance, the apiService proxy and the
 * singleton together, and the request methods, createApi and getApiServer read those static
 * fields, so getInstance must run first. Requests on the client pass through the logging
 * interceptor, the token header interceptor, the timing logger and the cache network interceptor.
 * handlResult unwraps a BaseBean stream into its data or an ApiException, runs the call on an io
 * thread and delivers the result on the Android main thread.
 */
package com.weltetra.mlvb.phonetics.network.api;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.weltetra.mlvb.phonetics.BaseApplication;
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
import com.weltetra.mlvb.phonetics.network.api.aaa.CustomGsonConverterFactory;
import com.weltetra.mlvb.phonetics.network.api.gson.GsonDConverterFactory;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.http.Path;

public class ApiManager {

    /**
     * Default base URL for Retrofit. getInstance uses it unless the api.base.url system property
     * is set. It ends in a slash, which Retrofit requires of a base URL.
     */
    public static final String BASE_NIUPAI_URL = "https://voice-api.example/api/";
    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static String BASE_URL_TEST = "http://test2.partner-site.example";
    private static String BASE_URL_RELEASE = "https://www.partner-site.example";
    /**
     * Log tag that NetworkIntercepter passes to AppLog.json for every request it records.
     */
    private static String NETWORK_TAG = "BAZENETWORK";
    /**
     * Written once, inside getInstance's lock. It is volatile so other threads see the built
     * instance.
     */
    private static volatile Retrofit retrofitInstance;
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built singleton, as
     * double-checked locking needs.
     */
    private static volatile ApiManager mApiManager;
    /**
     * Not volatile. It is assigned before the volatile write of mApiManager, so any thread that
     * reads a non-null singleton through getInstance also sees it.
     */
    private static ApiService apiService;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private ApiManager() {
    }

    /**
     * The Retrofit instance and apiService are built only here, together with the singleton.
     * createApi, getApiServer and every request method read them, so getInstance must run before
     * any of them. The singleton is published last, so no thread gets it before they are built.
     */
    public static ApiManager getInstance() {
        if (mApiManager == null) {
            synchronized (ApiManager.class) {
                if (mApiManager == null) {
                    // Retrofit asks converter factories in the order they were added.
                    // CustomGsonConverterFactory therefore gets the first chance at each body, and
                    // GsonDConverterFactory handles only the types the first one declines.
                    retrofitInstance = new Retrofit.Builder()
                            .baseUrl(System.getProperty("api.base.url", BASE_NIUPAI_URL))
                            .client(buildOKHttpClient())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(CustomGsonConverterFactory.create())
                            .addConverterFactory(GsonDConverterFactory.create())
                            .build();
                    apiService = retrofitInstance.create(ApiService.class);
                    mApiManager = new ApiManager();
                }
            }
        }
        return mApiManager;
    }

    /**
     * Builds a new client on each call. Application interceptors run in the order they were added.
     * The logger is therefore outermost: it sees the request before addHeaderInterceptor adds the
     * token, and it sees the response after NetworkIntercepter has replaced its body. The cache
     * interceptor is a network interceptor, so it runs only when a request actually reaches the
     * network, not on a cache hit.
     */
    public static OkHttpClient buildOKHttpClient() {
        //这里使用了HttpLoggingInterceptor来捕获回调数据
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //设置捕获回调数据级别
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connecting may take up to 60 seconds, while each read and each write may take up to 20.
        // retryOnConnectionFailure lets OkHttp retry a failed connection attempt.
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(buildCacheInterceptor())
                .addInterceptor(addHeaderInterceptor())
                .addInterceptor(new NetworkIntercepter())
                .cache(getCache())
                .retryOnConnectionFailure(true)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Hands the check to the platform's default HTTPS hostname verifier, so a
                        // host that check rejects fails the TLS handshake.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .build();


    }

    /**
     * 设置缓存文件大小
     */
    private static Cache getCache() {
        // The cache lives in a cache subfolder of the app's cache directory, so BaseApplication's
        // context must exist before the client is built. 1024 * 1024 * 20 is 20,971,520 bytes,
        // which is 20 MiB.
        File cacheDir = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        return new Cache(cacheDir, 1024 * 1024 * 20);
    }

    /**
     * 处理缓存头 此处通过interceptor实现
     */
    private static Interceptor buildCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // When offline, only the request's Cache-Control is set to FORCE_CACHE. This is a
                // network interceptor, so it runs after OkHttp's cache step and the request still
                // goes to the network.
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                // Connectivity is checked again after the response arrives, so if it changes
                // during the call, the branch chosen below can differ from the one taken above.
                Response originalResponse = chain.proceed(request);
                Response.Builder builder;
                if (NetworkUtils.isConnected()) {
                    int maxAge = 300;// 在线缓存在5分钟内可读取 单位：秒
                    builder = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma");
                } else {
                    // 60 * 60 * 24 * 28 works out to 2,419,200 seconds.
                    int maxStale = 60 * 60 * 24 * 28; // 无网络时 设置缓存超时时间28天
                    builder = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma");
                }
                // 构建出的新响应不会被使用，返回的仍是原始响应
                builder.build();
                return originalResponse;
            }
        };
    }

    /**
     * Rebuilds the URL from itself with no changes and forwards the request, so the request that
     * goes on equals the one that came in.
     */
    public static Interceptor passThroughInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .build();
                Request request1 = request.newBuilder()
                        .url(url)
                        .build();
                return chain.proceed(request1);
            }
        };
    }

    /**
     * Rewrites every non-multipart request as a POST whose body is the old body's text, sent as
     * application/x-www-form-urlencoded. bodyToString turns a null body into empty text, so a
     * bodyless GET becomes a POST with an empty form. Multipart requests pass through unchanged.
     */
    public static Interceptor CommonParamsToStringInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                FormBody.Builder builder = new FormBody.Builder();
                FormBody emptyForm = builder.build();

                RequestBody requestBody = request.body();
                if (!(requestBody instanceof MultipartBody)) {
                    String formText = bodyToString(requestBody);
                    formText += (formText.length() > 0 ? "&" : "") + bodyToString(emptyForm);
                    Request request1 = request.newBuilder().method(request.method(), request.body()).post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), formText)).build();
                    return chain.proceed(request1);
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * 将原表单参数重新组装为Post请求体的拦截器
     */
    public static Interceptor CommonParamsInterceptor() {
        // Copies each encoded name and value of the old form, in order, into a new FormBody and
        // posts it. This forces POST on every non-multipart request. A request with no body, such
        // as a GET, becomes a POST with an empty form.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                FormBody.Builder builder = new FormBody.Builder();
                RequestBody requestBody = request.body();
                if (!(requestBody instanceof MultipartBody)) {
                    FormBody oldFormBody = (FormBody) request.body();
                    if (null != oldFormBody) {
                        for (int i = 0; i < oldFormBody.size(); i++) {
                            builder.add(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                        }
                    }
                    request = request.newBuilder().post(builder.build()).build();
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * Writes the body into an in-memory Buffer and reads it back as UTF-8. A null body yields
     * empty text.
     */
    private static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * 添加head
     */
    private static Interceptor addHeaderInterceptor() {
        // The token is read on every request, so a token that is set or cleared later takes effect
        // on the next call. addHeader appends rather than replaces, so a same-named header already
        // on the request stays beside the new one.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                if (!TextUtils.isEmpty(BaseApplication.getAppToken())) {
                    builder.addHeader("Authori-zation", BaseApplication.getAppToken());
                }
                return chain.proceed(builder.build());
            }
        };
    }

    /**
     * 通用线程调度，运行在io线程和主线程
     * <T>泛型一定要用 BaseBean<T>，否则无法进行数据解析转换
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> handlResult() {
        // flatMap turns a successful BaseBean into its data and any other BaseBean into an
        // ApiException carrying the bean's code and message. A success whose getData is null ends
        // as an error, because RxJava's Observable.just rejects null items. subscribeOn(io) makes
        // the upstream call run on an io thread, and observeOn(mainThread) delivers both items and
        // errors on the Android main thread.
        return new ObservableTransformer<BaseBean<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
                return upstream.flatMap(new Function<BaseBean<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(BaseBean<T> tBaseBean) throws Exception {
                        if (tBaseBean.isSuccessful()) {
                            return Observable.just(tBaseBean.getData());
                        } else {
                            return Observable.error(new ApiException(tBaseBean.getCode(), tBaseBean.getMsg()));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Wraps one object as a stream. A non-null value is emitted as the item, and null becomes an
     * ApiException with code 0.
     */
    private static <T> Observable<T> createResobj(final T resobj) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (null == resobj) {
                    emitter.onError(new ApiException(0, "数据为空!"));
                } else {
                    emitter.onNext(resobj);
                }
            }
        });
    }


    /**
     * create you ApiService
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    public <T> T createApi(Class<T> clazz) {
        // Each call builds a new proxy on the shared Retrofit instance, so it uses the same
        // client, interceptors and converters. Retrofit throws IllegalArgumentException when clazz
        // is not an interface.
        return retrofitInstance.create(clazz);
    }

    /**
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    public ApiService getApiServer() {
        // Returns a new ApiService proxy on each call. It is separate from the apiService field
        // that the request methods use, but shares the same Retrofit instance and client.
        return retrofitInstance.create(ApiService.class);
    }

    /**
     * Sends the file at path as the part named multipart, with model and pid as text parts. Unlike
     * the request methods after it, this returns a stream already set to run on an io thread and
     * deliver on the main thread. The result is an UploadImageBean, not a BaseBean, so handlResult
     * does not apply. OkHttp reads the file only when the body is written, so a missing file fails
     * the request on the io thread rather than here.
     */
    public Observable<UploadImageBean> uploadImage(String path, String model, String pid) {
        File picture = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), picture);
        builder.addFormDataPart("multipart", picture.getName(), fileBody);
        builder.addFormDataPart("model", model);
        builder.addFormDataPart("pid", pid);
        //根据api的要求，post需要哪些，就在这里添加
        List<MultipartBody.Part> parts = builder.build().parts();
        return apiService.uploadImage(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 对接口返回数据进行统一转换
     */
    private <T> Observable<T> composeData(Observable<BaseBean<T>> call) {
        // Applies handlResult, which yields a stream of the data alone, run on io and delivered on
        // the main thread.
        return call.compose(ApiManager.handlResult());
    }

    private RequestBody jsonToRequestBody(String content) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * 发送验证码
     * phone 手机号
     */
    public Observable<BaseBean<Object>> sendCode(
            String phone) {
        // Like every request method after it, this returns the service's BaseBean stream with no
        // schedulers applied. Retrofit makes the call only when the stream is subscribed, so
        // callers choose the threads, for example by composing with handlResult.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        return apiService.sendCode(params);
    }

    /**
     * 手机号登录
     * phone：手机号
     * captcha：验证码
     */
    public Observable<BaseBean<LoginSuccessfulBean>> loginMobile(
            String phone,
            String captcha
    ) {
        // Both arguments go into the body exactly as given. Nothing here checks for null or empty
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captcha", captcha);
        params.put("app ", "android");// 标识安卓用户
        return apiService.loginMobile(params);

    }

    /**
     * 获取主播列表
     * page
     * limit
     */
    public Observable<BaseBean<BasePageListBean<LiveBroadcastItemBean>>> getLecturerList(
            int page,
            int limit
    ) {
        // @QueryMap turns each entry into a query parameter from the value's text. For example,
        // page 2 and limit 10 add page=2 and limit=10; the order follows the HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        return apiService.getLecturerList(params);

    }

    /**
     * 创建直播
     * liveName 直播名称
     * imageInput 直播间封面
     * strInput 直播间简介
     * liveTime 直播日期时间戳
     * content 直播间内容
     * isApp 直播类型
     * livePwdView 直播间加密场景设置
     * livePwd 密码内容
     */
    public Observable<BaseBean<Object>> createLiveBroadcast(
            String liveName, String imageInput, String strInput, int liveTime, int livePwdView, String livePwd
    ) {
        // The body keys differ from the argument names: liveName is sent as title and strInput as
        // synopsis. content is always the text 2 and isApp is always 1, whatever the caller
        // passes.
        Map<String, Object> params = new HashMap<>();
        params.put("title", liveName);
        params.put("imageInput", imageInput);
        params.put("synopsis", strInput);
        params.put("liveTime", liveTime);
        params.put("content", "2");
        params.put("isApp", 1);
        params.put("livePwdView", livePwdView);
        params.put("livePwd", livePwd);
        params.put("app ", "android");// 标识安卓用户
        return apiService.createLiveBroadcast(params);

    }

    /**
     * 获取帮助列表
     */
    public Observable<BaseBean<Object>> getHelpList() {
        return apiService.getHelpList();
    }

    /**
     * 退出登录
     */
    public Observable<BaseBean<Object>> logout() {
        return apiService.logout();
    }

    /**
     * 获取用户信息
     */
    public Observable<BaseBean<UserInfoBean>> getUserInfo() {
        return apiService.getUserInfo();
    }

    /**
     * Sends liveId as the single query parameter id to the info endpoint and parses a
     * LiveDetailsBean. getLiveInfoData instead calls a different endpoint, which yields a
     * LiveInfoBean.
     */
    public Observable<BaseBean<LiveDetailsBean>> getLiveInfo(int liveId) {
        return apiService.getLiveInfo(liveId);
    }

    /**
     * 编辑主播信息
     */
    public Observable<BaseBean<Object>> editUerInfo(
            String realName, String avatar, String mark, String info, String cardId) {
        // Every argument is put into the body map, null ones included. How a null is written
        // depends on the converter that serializes the map.
        Map<String, Object> params = new HashMap<>();
        params.put("realName", realName);
        params.put("avatar", avatar);
        params.put("mark", mark);
        params.put("info", info);
        params.put("cardId", cardId);
        return apiService.editUerInfo(params);
    }

    /**
     * 获取主播名称
     */
    public Observable<BaseBean<String>> getLiveName() {
        return apiService.getLiveName();
    }

    /**
     * 获取打赏记录
     * page
     * limit
     */
    public Observable<BaseBean<BasePageListBean<IncomeRecordBean>>> getBillRecord(
            int page,
            int limit
    ) {
        // Paging works as in getLecturerList: page and limit are sent as query parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        return apiService.getBillRecord(params);

    }

    public Observable<BaseBean<LiveInfoBean>> getLiveInfoData(
            int id
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return apiService.getLiveInfo(params);

    }


    /**
     * 关闭直播
     * id
     */
    public Observable<BaseBean<Object>> closeLive(int id
    ) {
        // The id goes in a POST body here, while the lookups that also take an id send it as a
        // query parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return apiService.closeLive(params);

    }

    /**收益记录
     *
     * @param liveId 直播间id
     */
    public Observable<BaseBean<BasePageListBean<CoursePayRecordListBean>>> getCoursePayRecord(int liveId) {
        // Uses the same endpoint as getCourseAppPayRecord, but sends only liveId, with no page or
        // limit, and parses into CoursePayRecordListBean.
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        return apiService.getCoursePayRecord(params);
    }

    public Observable<BaseBean<BasePageListBean<CourseAppPayRecordListBean>>> getCourseAppPayRecord(int liveId, int page,
                                                                                                   int limite) {
        // The limite argument is sent under the key limit.
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("page", page);
        params.put("limit", limite);
        return apiService.getCourseAppPayRecord(params);
    }

    /**
     * 回复列表
     * type 评论类型
     */
    public Observable<BaseBean<BasePageListBean<CommentListBean>>> getReplyList(int type, int page, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
        return apiService.getReplyList(params);
    }



    /**收益列表
     * page  int 当前页码
     * limit  int 数据长度
     */
    public Observable<BaseBean<BasePageListBean<CourseAppPayRecordListBean>>> getIncomeRecord(int page, int limite) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limite);
        return apiService.getIncomeRecord(params);
    }

    /**
     * 获取评论列表
     * liveId 直播间id
     * page  int 当前页码
     * limit  int 数据长度
     * type 评论类型，固定传0
     */
    public Observable<BaseBean<BasePageListBean<CommentListBean>>> getCourseReplyList(@Path("liveId") int liveId, int page, int limite) {
        // liveId fills the {liveId} path segment through the service method instead of going into
        // the map. limite is sent as limit.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", 0);
        params.put("limit", limite);
        return apiService.getCourseReplyList(liveId, params);
    }

    /**
     * 获取直播间在线用户
     * id
     */
    public Observable<BaseBean<List<LiveUserListBean>>> getLiveUserList(int id
    ) {
        // The result is a plain List, not a paged bean.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return apiService.getLiveUserList(params);

    }

    /**
     * 获取推广二维码
     * lecturerId  int 主播id
     * pid     int 合作方id
     */
    public Observable<BaseBean<ShareQrCodeBean>> getShareQrCode(int lecturerId, int pid
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("lecturerId", lecturerId);
        params.put("pid", pid);
        return apiService.getShareQrCode(params);

    }

    /**
     * 点赞记录
     * liveId 直播间id
     * page
     * limit
     */
    public Observable<BaseBean<BasePageListBean<PraiseListBean>>> getPraiseList(
            int liveId,
            int page,
            int limit
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("page", page);
        params.put("limit", limit);
        return apiService.getPraiseList(params);

    }

    /**
     * 注销账号
     */
    public Observable<BaseBean<Object>> logoffAccount() {
        return apiService.logoffAccount();
    }

    /**
     * 投诉建议
     * @param pics 图片
     * @param comment 内容
     */
    public Observable<BaseBean<Object>> complaintSuggestion(
            String pics,
            String comment
    ) {
        Map<String, Object> params = new HashMap<>();
        // When pics is null or empty, the body has no pics key at all. comment is always put into
        // the map, even when it is null.
        if(pics!=null&&!TextUtils.isEmpty(pics)){
            params.put("pics", pics);
        }
        params.put("comment", comment);
        return apiService.complaintSuggestion(params);

    }

    /**
     * 获取客服二维码
     */
    public Observable<BaseBean<String>> getCustomerServiceQrCode() {
        return apiService.getCustomerServiceQrCode();
    }

    /**
     * 获取直播间名称列表
     */
    public Observable<BaseBean<List<String>>> getLiveNameList() {
        return apiService.getLiveNameList();
    }

    /**
     * Application interceptor that times each call and logs the URL, the request body, the status
     * code and the response body. It returns a copy of the response whose body is held in memory.
     * It sits after addHeaderInterceptor, so the request it sees already carries the token, but it
     * logs bodies only, not headers.
     */
    public static class NetworkIntercepter implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            long startTime = System.currentTimeMillis();
            Request request = chain.request();
            String requestUrl = request.url().toString();
            String requestParams = getRequestBody(request);
            Response response = chain.proceed(request);


            // Reads the whole response into one string, so the entire body is in memory at once,
            // whatever its size.
            String responseBody = response.body().string();
            String code = String.valueOf(response.code());
            // contentType still works after string() has closed the body, because it comes from
            // the headers and not from the stream.
            MediaType mediaType = response.body().contentType();
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一个新的response给应用层处理
            Response newResponse = response.newBuilder()
                    .body(ResponseBody.create(mediaType, responseBody))
                    .build();


            long endTime = System.currentTimeMillis();
            // The elapsed time covers the rest of the chain, the network exchange and the body
            // read included. For example, a start of 1,000 and an end of 1,250 log 250.
            String ms = String.valueOf((endTime - startTime));

            AppLog.json(NETWORK_TAG,
                    "\n请求时间=" + ms +
                            " \n" + "BaseUrl= " + BASE_NIUPAI_URL + " \n" +
                            "请求URL= " + requestUrl +
                            "\n请求参数=" + requestParams +
                            "\n响应码Code= " + code +
                            "\n相应内容=" + responseBody);
            return newResponse;
        }

        /**
         * Returns empty text when the request or its body is missing. It also returns empty text
         * when writing the body fails, after printing the stack trace. Otherwise it returns the
         * body decoded as UTF-8, which for a multipart upload includes the file's bytes.
         */
        private String getRequestBody(Request request) {
            if (request == null) {
                return "";
            }
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                return "";
            }
            String body = "";
            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("utf-8");
                body = buffer.readString(charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return body;
        }
    }

}
