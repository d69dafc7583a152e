/*
 * Turns a parsed JSON reply into an ObjectResult whose data is read as clazz. When data is absent
 * or null, the result's data stays unset.
 */
package app.wallet.databinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

public abstract class JsonCallback<T> extends BaseCallback<ObjectResult<T>> {
    private final Class<?> clazz;

    public JsonCallback(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * For String the data arrives as JSON text, whatever its shape.
     */
    @Override
    @SuppressWarnings("unchecked")
    ObjectResult<T> parse(JSONObject json) {
        ObjectResult<T> result = new ObjectResult<>();
        Object data = json.get("data");
        if (data != null) {
            // A String data value is kept as it is, and any other shape is written back as JSON
            // text, so {"a":1} yields the text {"a":1}.
            if (clazz == String.class) {
                result.setData((T) (data instanceof String ? data : JSON.toJSONString(data)));
            } else {
                result.setData((T) json.getObject("data", clazz));
            }
        }
        return result;
    }
}
