/*
 * Converts a Retrofit response body into T after checking the common BaseBean envelope. It reads
 * the whole body as a string and parses it once as BaseBean. An unsuccessful envelope becomes an
 * ApiException, and ObserverCallback.onError maps its code. A successful one is re-read through
 * the supplied TypeAdapter, with a null data first replaced by "".
 */
package com.weltetra.mlvb.phonetics.network.api.aaa;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.weltetra.mlvb.phonetics.network.api.ApiException;
import com.weltetra.mlvb.phonetics.network.api.BaseBean;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body stream can be read only once, so it is read into a string that both parses
        // reuse.
        String json = value.string();
        BaseBean baseJson = gson.fromJson(json, BaseBean.class);
        if (!baseJson.isSuccessful()) {
            value.close();
            // Token expiry carries an empty message because ObserverCallback handles code 401
            // without reading it.
            if (baseJson.getCode() == ObserverCallback.TOKEN_OVERDUE) {
                throw new ApiException(baseJson.getCode(), "");
            }
            // The message falls back in order: msg if non-empty, then data.toString(), then "".
            if (!TextUtils.isEmpty(baseJson.getMsg())) {
                throw new ApiException(baseJson.getCode(), baseJson.getMsg());
            } else if (baseJson.getData() == null) {
                throw new ApiException(baseJson.getCode(), "");
            } else {
                throw new ApiException(baseJson.getCode(), baseJson.getData().toString());
            }
        }
        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        if (baseJson.getData() == null){//当data为null的时候，自动添加""，减少后续的空指针
            baseJson.setData("");
            // The string is rebuilt with a default Gson, so settings on the injected gson don't
            // apply to this serialization.
            json = new Gson().toJson(baseJson);
        }
        // Encoded and decoded with the response charset.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(json.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(byteArrayInputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        // The finally closes the body even when the adapter throws on malformed JSON.
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
