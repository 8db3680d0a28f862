/*
 * Adapts a Retrofit callback to ApiCallback, so callers see one success path and one fault path
 * that carries a message. HTTP errors, unreadable bodies, non-zero envelope codes and transport
 * failures all become onFault; only code 0 reaches onSuccess, with the body text passed on
 * unparsed.
 */
package com.valvatro.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes one backend answer, whose envelope is {"code":0 on success,"msg":...,"data":...}, and hands
 * it to the ApiCallback.
 */
public class ResponseObserver implements Callback<ResponseBody> {
    private final ApiCallback callback;

    public ResponseObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx status gives a message such as "HTTP 500 Server Error", and the body is never
        // read.
        if (!response.isSuccessful() || response.body() == null) {
            callback.onFault("HTTP " + response.code() + " " + response.message());
            return;
        }
        try {
            // string() reads the body to its end and closes it, so it can be read only once; the
            // raw text is kept for onSuccess and parsed here only to check the envelope.
            String result = response.body().string();
            JSONObject envelope = new JSONObject(result);
            // A missing or non-numeric code counts as -1, which is a fault; a missing msg gives an
            // empty fault message.
            if (envelope.optInt("code", -1) == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFault(envelope.optString("msg"));
            }
        } catch (IOException | JSONException e) {
            callback.onFault(e.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onFault(t.toString());
    }
}
