/*
 * Serves as the base RxJava Observer for network requests. When a Context is given it shows a
 * loading dialog on subscribe and hides it on completion or error. Each emitted value goes to
 * onSuccessful. A failure is mapped to an error code and message, handed to the subclass's
 * onError(int, String), then optionally shown as a toast. An ApiException carrying code 401 takes
 * a separate path: it tells the user to log in again and calls finishWitoutLogin, and it skips the
 * subclass callback and the error toast. All constructors funnel into the three-argument one.
 */
package com.weltetra.mlvb.phonetics.network.api;

import android.content.Context;
import android.util.Log;

import com.erban.app.R;
import com.google.gson.JsonParseException;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.dialog.LoadingDialog;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.AppManager;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @Describe:基本网络请求数据返回处理（可在这里处理实体类的基本处理哦）
 */
public abstract class ObserverCallback<T> implements Observer<T>  {

    private static final int NOT_FOUND = 404;
    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 400;
    private static final int REQUEST_TIMEOUT = 408;
    /**
     * onError compares ApiException codes against this value, and a match replaces the server's
     * message with a fixed text.
     */
    private static final int INTERNAL_SERVER_ERROR = 501;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * Assigned for Gson, org.json and java.text parse failures, so a subclass can tell them apart
     * from network failures.
     */
    private static final int PARSE_ERROR = 604;          //解析错误
    public static final int OPENID_NULL = 291;          //该错误码不回调 onError(int, String)
    public static final int TOKEN_OVERDUE = 401;          //token过期


    /**
     * Created only when a Context is passed, so it stays null for the no-Context constructors, and
     * every use is guarded by a Context or null check.
     */
    protected LoadingDialog loadingDialog;
    protected Context obContext;
    /**
     * When true, onError toasts the final errMsg after the subclass callback has run.
     */
    protected boolean isShowToast = true;
    protected String TAG="onError";

    /**
     * With no Context no dialog is created, so the null message is never used.
     */
    public ObserverCallback() {
        this(null, null,  true);
    }

    public ObserverCallback(boolean isShowToast) {
        this(null, "加载中",  isShowToast);
    }
    public ObserverCallback(Context obContext) {
        this(obContext, "加载中", true);
    }

    public ObserverCallback(Context obContext, boolean isShowToast) {
        this(obContext, "加载中", isShowToast);
    }

    public ObserverCallback(Context obContext, String loadingMessage) {
        this(obContext, loadingMessage, true);

    }

    /**
     * Builds the dialog and sets its text up front, so onSubscribe only has to show it.
     */
    public ObserverCallback(Context obContext, String loadingMessage,
                            boolean isShowToast) {
        this.isShowToast = isShowToast;
        this.obContext = obContext;
        if (obContext != null) {
            loadingDialog = new LoadingDialog(obContext);
            loadingDialog.setContent(loadingMessage);
        }


    }

    @Override
    public void onSubscribe(Disposable d) {
        // A non-null Context means the constructor built the dialog, so loadingDialog is not null
        // here.
        if (obContext != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t){
        onSuccessful(t);
    }

    @Override
    public void onError(Throwable e) {//接口请求报错

        // Logs every failure, including token expiry, before any branch runs.
        AppLog.e("RXJSON",TAG + "\n" + e.toString());
        String errMsg ;
        // HttpException never reassigns this, so it stays 404 both for the callback and for the
        // log line below.
        int errcode=NOT_FOUND;
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
             errcode = exception.getCode();
            // The dialog is dismissed here because the early return skips the shared cleanup at
            // the end.
            if (errcode == TOKEN_OVERDUE) {//token过期，提示重新登录
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showShortSafe("请重新登录");
                AppManager.getAppManager().finishWitoutLogin();
                return;
            }
            //下面的正常情况需要拿到错误信息和错误码即可，然外部自己显示
            if (INTERNAL_SERVER_ERROR== errcode) {
                errMsg = "系统异常,请稍后再试";
            }

            else{//后台返回的消息直接对外显示即可
                errMsg = exception.getMessage();
            }
            // For code 291 the subclass is not told, but the dialog is still dismissed and the
            // message still toasted; with isShowToast true the toast shows the server message.
            if (errcode != OPENID_NULL){
                onError(errcode, errMsg);
            }
        } else if (e instanceof HttpException) {//这里一般是网络问题
            // The actual HTTP status is discarded: every HttpException reaches the subclass as 404
            // with the generic network-failure text.
            errMsg = BaseApplication.getAppContext().getResources()
                    .getString(R.string.text_network_fail);
            onError(NOT_FOUND, errMsg);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            errcode = PARSE_ERROR;
            errMsg = BaseApplication.getAppContext().getResources()
                    .getString(R.string.text_network_fail);
            onError(PARSE_ERROR, errMsg);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {//网络问题
            // Failing to connect or resolve the host is reported as 403, with the no-network text
            // instead of the generic one.
            errcode = FORBIDDEN;
            errMsg = BaseApplication.getAppContext().getResources()
                    .getString(R.string.text_no_network_toast);
            onError(FORBIDDEN, errMsg);
        } else {
            errcode = NOT_FOUND;
            errMsg = BaseApplication.getAppContext().getResources()
                    .getString(R.string.text_network_fail);
            onError(errcode, errMsg);
        }
        // Runs for every path except token expiry, after the subclass callback, if any, has run.
        Log.e(TAG, "errcode>>" + errcode + "||||errMsg>>" + errMsg);
        // Runs on every non-expiry path, so the dialog closes whether or not the subclass was
        // called.
        if (obContext != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }
        }
        // For an ApiException this can be an empty string, because the converter passes "" when
        // the response has neither msg nor data.
        if (isShowToast) {
            ToastUtils.showShortSafe(errMsg);
        }
    }

    @Override
    public void onComplete(){
        // Closes the dialog shown in onSubscribe; without a Context there is nothing to close.
        if (obContext != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }
        }
    }

    /**
     * 网络请求成功返回的数据
     *
     * @param data 数据
     */
    protected abstract void onSuccessful(T data);

    /**
     * 网络请求错误的回调
     *
     * @param code 错误码
     * @param msg  错误消息
     */
    protected abstract void onError(int code, String msg);


    public void isUploadImage(boolean b) {

    }
}
