/*
 * Retrofit converter factory sharing one Gson instance between both directions: responses are
 * parsed by a CustomGsonResponseBodyConverter built from a Gson type adapter, and request bodies
 * are written by GsonRequestBodyConverter.
 */
package com.weltetra.mlvb.phonetics.network.api.aaa;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.weltetra.mlvb.phonetics.network.api.gson.GsonRequestBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应交给 CustomGsonResponseBodyConverter：失败的 code 转成 ApiException；
 * 请求体（@Body）按 JSON 写出
 */
public final class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Uses a default Gson, so fields map only through their SerializedName values or Java names,
     * with no custom adapters registered.
     */
    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson caches adapters per type, so repeated lookups for the same response type return the
        // same adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter(gson, type);
    }
}
