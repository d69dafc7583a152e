/*
 * Turns a parsed JSON reply into an ArrayResult by converting its data array, element by element,
 * to clazz with fastjson's toJavaList.
 */
package app.wallet.databinding;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

import java.util.List;

public abstract class JsonListCallback<T> extends BaseCallback<ArrayResult<T>> {
    private final Class<?> clazz;

    public JsonListCallback(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    ArrayResult<T> parse(JSONObject json) {
        ArrayResult<T> result = new ArrayResult<>();
        JSONArray data = json.getJSONArray("data");
        // An absent data array leaves the result's data unset rather than an empty list.
        if (data != null) {
            result.setData((List<T>) data.toJavaList(clazz));
        }
        return result;
    }
}
