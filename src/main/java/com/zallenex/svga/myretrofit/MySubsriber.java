package com.zallenex.svga.myretrofit;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Subscriber;

/**
 * Subscriber that hands a request's result to one ApiCallback: the answer to onSuccess, an error
 * to onFailure with the code and message it carries.
 */
public class MySubsriber<T> extends Subscriber<T> {

    /** Code reported for a failure before any HTTP answer (no connection, timeout, ...). */
    public static final int CODE_NETWORK_ERROR = -1;
    /** Code reported for any other error (an unreadable answer, a failing callback, ...). */
    public static final int CODE_UNKNOWN_ERROR = -2;

    private final ApiCallback<T> callback;

    public MySubsriber(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T model) {
        callback.onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // HTTP status, and the server's own "msg" (or "message") when the error body has one.
            HttpException httpException = (HttpException) e;
            String msg = serverMessage(httpException.response());
            if (TextUtils.isEmpty(msg)) {
                msg = messageOf(e);
            }
            callback.onFailure(httpException.code(), msg);
        } else if (e instanceof IOException) {
            callback.onFailure(CODE_NETWORK_ERROR, messageOf(e));
        } else {
            callback.onFailure(CODE_UNKNOWN_ERROR, messageOf(e));
        }
    }

    @Override
    public void onCompleted() {
    }

    private static String serverMessage(Response<?> response) {
        if (response == null) {
            return null;
        }
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(body.string());
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            for (String key : new String[]{"msg", "message"}) {
                JsonElement value = object.get(key);
                if (value != null && value.isJsonPrimitive() && !TextUtils.isEmpty(value.getAsString())) {
                    return value.getAsString();
                }
            }
        } catch (Exception ignored) {
            // Not JSON (an HTML error page, an empty body): the status line is used instead.
        }
        return null;
    }

    private static String messageOf(Throwable e) {
        String msg = e.getMessage();
        return TextUtils.isEmpty(msg) ? e.getClass().getSimpleName() : msg;
    }
}
