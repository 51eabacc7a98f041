/*
 * Converts a response body into a BaseBean and logs the raw JSON first. It parses the string once
 * as BaseBean to test success and returns that envelope unchanged on failure. Unlike the throwing
 * converter, a failed response reaches the caller as a normal value.
 */
package com.weltetra.mlvb.phonetics.network.api.gson;

import com.google.gson.Gson;
import com.weltetra.mlvb.phonetics.network.api.BaseBean;
import com.weltetra.mlvb.phonetics.utils.AppLog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @描述 自定义返回数据类型解析器
 */
public class GsonResponseBodyConverter implements Converter<ResponseBody, BaseBean> {
    private final Type type;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public BaseBean convert(ResponseBody responseBody) throws IOException {
        String json = responseBody.string();
        AppLog.e("JSON","返回的json>>>\\n" + json);
        try {
            //先按BaseBean解析判断是否成功
            BaseBean responseJson = gson.fromJson(json, BaseBean.class);
            // On success the same string is parsed again as type, and the result must be a
            // BaseBean or the return throws ClassCastException.
            if (!responseJson.isSuccessful()) {
                //内部服务错误处理
                return responseJson;
            }
            //成功时按目标类型解析
            return gson.fromJson(json, type);
        } finally {
            // Closes the body whether parsing succeeds or throws.
            responseBody.close();
        }
    }
}
