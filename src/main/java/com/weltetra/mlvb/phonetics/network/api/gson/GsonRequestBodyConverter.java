/*
 * Serializes a request parameter into a JSON body using the declared parameter type, tagged as
 * UTF-8 JSON.
 */
package com.weltetra.mlvb.phonetics.network.api.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * @描述 把 @Body 参数（如 Map）写成 JSON 请求体
 */
public class GsonRequestBodyConverter implements Converter<Object, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;
    private final Type type;

    public GsonRequestBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(Object value) {
        // Serializing with the declared type instead of value.getClass() lets Gson choose the
        // adapter for generic parameter types.
        return RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
