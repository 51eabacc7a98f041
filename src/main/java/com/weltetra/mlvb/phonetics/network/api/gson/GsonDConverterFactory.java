/*
 * Alternate Retrofit converter factory: it hands the raw target type to GsonResponseBodyConverter
 * instead of a prebuilt adapter, and writes request bodies as JSON with GsonRequestBodyConverter.
 */
package com.weltetra.mlvb.phonetics.network.api.gson;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @描述 自定义数据解析工厂：响应交给 GsonResponseBodyConverter，请求体（@Body）按 JSON 写出
 */
public final class GsonDConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonDConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Builds with a default Gson; that one instance is shared by both kinds of converter this
     * factory returns.
     */
    public static GsonDConverterFactory create() {
        return new GsonDConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter(gson, type);
    }
}
