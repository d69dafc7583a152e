package app.wallet.databinding;

import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

/**
 * Turns the server's {resultCode, resultMsg, data} answer into a result and hands it to
 * onResponse on the main thread. R is a Result; it has no bound so that a raw callback's
 * onResponse(Object) overrides onResponse.
 */
public abstract class BaseCallback<R> {
    public abstract void onResponse(R result);

    public abstract void onError(okhttp3.Call call, Exception e);

    abstract R parse(JSONObject json);

    void deliver(String body) {
        JSONObject json = JSONObject.parseObject(body);
        final R result = parse(json);
        ((Result) result).setResultCode(json.getIntValue("resultCode"));
        ((Result) result).setResultMsg(json.getString("resultMsg"));
        HttpClient.MAIN.post(() -> onResponse(result));
    }
}
