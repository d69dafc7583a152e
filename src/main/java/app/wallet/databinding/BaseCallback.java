package app.wallet.databinding;

import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

/**
 * Turns the server's {resultCode, resultMsg, data} answer into a result and hands it to
 * onResponse on the main thread.
 */
public abstract class BaseCallback<R extends Result> {
    public abstract void onResponse(R result);

    public abstract void onError(okhttp3.Call call, Exception e);

    abstract R parse(JSONObject json);

    void deliver(String body) {
        JSONObject json = JSONObject.parseObject(body);
        final R result = parse(json);
        result.setResultCode(json.getIntValue("resultCode"));
        result.setResultMsg(json.getString("resultMsg"));
        HttpClient.MAIN.post(() -> onResponse(result));
    }
}
