/*
 * Holds a server answer's result code and message. checkSuccess treats only code 1 as success; for
 * any other non-null result it shows the message as a toast.
 */
package com.xuan.xuanhttplibrary.okhttp.result;

import android.content.Context;

import com.sk.weichat.util.ToastUtil;

public class Result {
    public static final int CODE_SUCCESS = 1;

    private int resultCode;
    private String resultMsg;

    /**
     * True on success; otherwise the server's message is shown.
     */
    public static boolean checkSuccess(Context context, Result result) {
        // A null result counts as failure without a toast. Any other code, for example 0, shows
        // resultMsg and returns false.
        if (result != null && result.getResultCode() == CODE_SUCCESS) {
            return true;
        }
        if (result != null) {
            ToastUtil.showToast(context, result.getResultMsg());
        }
        return false;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
