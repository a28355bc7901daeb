/*
 * Adapts OkHttp's Callback into typed callbacks: success, error body and failure. Gson parses the
 * response body into the type arguments fixed by a concrete subclass, R for successful responses
 * and E for codes of 400 and above.
 */
package ir.tapsell.plus.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class JsonCallback<R, E> implements Callback {
    private Type errorType;
    private Type successType;

    protected JsonCallback() {
        // Type arguments of the concrete subclass: index 0 is the success body, index 1 the error body
        Type type = getClass().getGenericSuperclass();
        // This needs a direct subclass with concrete type arguments, like the anonymous one in
        // WebServices; a raw subclass fails the ParameterizedType cast.
        errorType = ((ParameterizedType) type).getActualTypeArguments()[1];
        successType = ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        onError(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody responseBody = response.body();
            // With no body, or with an unsuccessful code below 400, none of the three callbacks
            // runs.
            if (responseBody == null)
                return;

            if (response.isSuccessful())
                onSuccess(call, new Gson().fromJson(responseBody.string(), successType));
            else if (response.code() >= 400)
                onErrorResponse(call, new Gson().fromJson(responseBody.string(), errorType));
        } catch (Throwable e) {
            // Body read and JSON parse failures reach onError, the same hook that transport
            // failures use.
            e.printStackTrace();
            onError(call, e);
        }
    }

    public abstract void onErrorResponse(Call call, E response);

    public abstract void onError(Call call, Throwable t);

    public abstract void onSuccess(Call call, R response);
}
