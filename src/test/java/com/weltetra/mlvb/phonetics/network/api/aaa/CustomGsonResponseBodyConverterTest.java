/*
 * Feeds JSON envelopes straight into the converter from CustomGsonConverterFactory for
 * BaseBean<Object>, with no network and no Retrofit instance. A failed code must throw
 * ApiException, and a success with null data must become an empty string that
 * ApiManager.handlResult() passes on to the subscriber.
 */
package com.weltetra.mlvb.phonetics.network.api.aaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.weltetra.mlvb.phonetics.AppTest;
import com.weltetra.mlvb.phonetics.network.api.ApiException;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.BaseBean;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class CustomGsonResponseBodyConverterTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static BaseBean<Object> convert(String json) throws IOException {
        // TypeToken.getParameterized builds the BaseBean<Object> type. The converter gets no
        // annotations and a null Retrofit, and its result is cast back because
        // responseBodyConverter returns a wildcard-typed converter.
        return (BaseBean<Object>) CustomGsonConverterFactory.create()
                .responseBodyConverter(TypeToken.getParameterized(BaseBean.class, Object.class).getType(),
                        new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), json));
    }

    private static void assertFailure(String json, int code, String message) throws IOException {
        try {
            convert(json);
            // fail(json) runs only when convert returns normally. The JSON labels each assertion
            // so the failing envelope is shown.
            fail(json);
        } catch (ApiException e) {
            assertEquals(json, code, e.getCode());
            assertEquals(json, message, e.getMessage());
        }
    }

    /** A failed envelope becomes an ApiException whose text is the message, else the data, and empty for 401. */
    @Test
    public void failedEnvelopeBecomesApiException() throws IOException {
        // A 401 yields an empty message even though msg is set, and a 400 keeps msg over data. A
        // 500 with an empty msg falls back to data, and a 500 with neither gives an empty message.
        assertFailure("{\"code\":401,\"msg\":\"请重新登录\"}", 401, "");
        assertFailure("{\"code\":400,\"msg\":\"验证码错误\",\"data\":\"ignored\"}", 400, "验证码错误");
        assertFailure("{\"code\":500,\"msg\":\"\",\"data\":\"余额不足\"}", 500, "余额不足");
        assertFailure("{\"code\":500}", 500, "");
    }

    /** A success with null data arrives as "" and reaches the subscriber instead of failing. */
    @Test
    public void successWithNullDataReachesTheCallerAsEmptyText() throws IOException {
        BaseBean<Object> bean = convert("{\"code\":200,\"msg\":\"ok\",\"data\":null}");
        assertEquals("", bean.getData());
        // compose applies the same result handling that API calls use, so the empty string must
        // reach the observer as a value, not as an error.
        TestObserver<Object> caller = Observable.just(bean).compose(ApiManager.handlResult()).test();
        // idle() runs the queued main-looper work before the observer is checked.
        idle();
        caller.assertNoErrors();
        caller.assertValue("");
    }
}
