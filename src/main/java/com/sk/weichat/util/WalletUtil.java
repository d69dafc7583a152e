/*
 * Wallet and account helpers built around flags kept in SharePreUtil. refreshWalletStatus and
 * refreshPasswordStatus fetch the server's wallet, real-name and pay-password state and store it
 * as flags. checkWalletOpened, checkPayPassword and checkWalletAccess read those flags; when one
 * is unset, they show a toast and open the screen that sets it up. startSafetyVerification runs
 * the wallet SDK, whose callback stores the safety flag that checkWalletAccess needs on a later
 * call. The other methods load the balance, query a transfer and download the user's groups;
 * answers arrive asynchronously and reach callers only through ResultCallback or the stored flags.
 */
package com.sk.weichat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.sk.weichat.ErrorLogger;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Transfer;
import com.sk.weichat.bean.WalletResult;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.bean.redpacket.Balance;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.me.redpacket.ChangePayPasswordActivity;
import com.sk.weichat.ui.wallet.activity.OpenWalletActivity;
import com.sk.weichat.view.DatePickerDialog;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;
import app.wallet.databinding.JsonListCallback;
import app.wallet.databinding.AllBillFragment;
import app.wallet.databinding.CostBillFragment;
import app.wallet.databinding.IncomeBillFragment;
import app.wallet.databinding.MucRoomStore;
import app.wallet.databinding.SaveProgressListener;
import app.wallet.databinding.SharePreUtil;
import app.wallet.databinding.Constants;
import app.wallet.databinding.PhoneAccountSync;

public class WalletUtil {
    /**
     * Bound to the main Looper, whichever thread first initializes this class.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last percentage posted while saving groups. It is static and so shared by every
     * download; starting at -1 means the first percentage, even 0, is always posted.
     */
    private static int lastProgress = -1;
    /**
     * loadBalance calls onStringResult with the formatted balance, and checkTransferStatus calls
     * onIntResult with the transfer's status number.
     */
    public interface ResultCallback {
        void onStringResult(String result);

        void onIntResult(int result);
    }

    public static boolean hasChatBackground(String userId, String toUserId) {
        //缓存的背景路径
        String cacheBgPath = PreferenceUtil.getString(MyApplication.getContext(), "chat_background_path" + toUserId
                + userId, "reset");
        //背景
        String chatBg = PreferenceUtil.getString(MyApplication.getContext(), "chat_background" + toUserId + userId, "reset");

        // Both reads pass "reset" as the fallback. Since "reset" is not empty, the path check
        // fails only for an empty stored path, and the background must be something other than
        // "reset" for this to return true.
        if (TextUtils.isEmpty(cacheBgPath) || chatBg.equals("reset")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAvailable(Context context) {
        return true;
    }

    /**
     * Returns true only when the stored pay-password flag is set. Otherwise it toasts, opens
     * ChangePayPasswordActivity and returns false, so the caller should stop.
     */
    public static boolean checkPayPassword(Context context) {
        if (SharePreUtil.getInstance(context).isPayPasswordSet()) {
            return true;
        } else {
            ToastUtil.showToast(context, "请先设置支付密码");
            Intent intent = new Intent(context, ChangePayPasswordActivity.class);
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * Returns false whenever the safety flag is unset. If the wallet is open, it starts
     * verification, and the flag set by the SDK callback lets a later call pass. If the wallet is
     * not open, checkWalletOpened has already toasted and opened the wallet setup screen.
     */
    public static boolean checkWalletAccess(Activity context) {
        if (SharePreUtil.getInstance(context).isSafetyAuthorized()) {
            return true;
        } else {
            if (checkWalletOpened(context))
                startSafetyVerification(context);
        }
        return false;
    }

    public static String stripPrefix(String didWithPrefix) {
        // Null, empty and strings of 13 characters or fewer come back unchanged. Longer strings
        // lose their first six characters, so a 20-character value returns its last 14.
        if (TextUtils.isEmpty(didWithPrefix) || didWithPrefix.length() <= 13) {
            return didWithPrefix;
        } else
            return didWithPrefix.substring(6, didWithPrefix.length());
    }

    /**
     * Reads the flag that refreshWalletStatus stores. When it is unset, this toasts, opens
     * OpenWalletActivity and returns false.
     */
    public static boolean checkWalletOpened(Context context) {
        if (SharePreUtil.getInstance(context).isWalletOpened()) {
            return true;
        } else {
            ToastUtil.showToast(context, "您还未开通钱包，请先开通");
            Intent intent = new Intent(context, OpenWalletActivity.class);
            context.startActivity(intent);
        }
        return false;
    }

    public static boolean containsChinese(String str) {
        // Matches the basic CJK ideograph range, and one such character anywhere is enough for
        // true. A null string makes matcher throw.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static void setCurrentYearMonth(Activity context, TextView textView) {
        // The time is read in the fixed GMT+8 zone, not the device zone. Time.month counts from 0,
        // hence the + 1, and the month is not zero-padded.
        Time t = new Time("GMT+8");
        t.setToNow();
        String curTime = t.year + "-" + (t.month + 1); // 获取当前时间
        textView.setText(curTime);
    }


    public static String showYearMonthPicker(Activity context, final TextView textView, final AllBillFragment allBillFragment,
                                             final IncomeBillFragment incomeBillFragment, CostBillFragment costBillFragment, final TextView income) {
        final String[] time = new String[1];
        Calendar c = Calendar.getInstance();
        // Today's year, month and day are passed as the dialog's starting values, and only the
        // year and month of the choice are used.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, 0,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The format matches setCurrentYearMonth ("year-month", unpadded), so
                        // the fragments get the same shape of string from both paths.
                        time[0] = String.format("%d-%d", year, month + 1);
                        textView.setText(time[0]);
                        // The chosen month goes to all three bill fragments, each through its own
                        // method, so they show the same month.
                        allBillFragment.filterByMonth(time[0], income);
                        incomeBillFragment.loadMonth(time[0]);
                        costBillFragment.filterByMonth(time[0]);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

        return time[0];
    }

    /**
     * 下载我的群组并保存
     */
    public static void downloadMyGroups(final Context context, final String cookies) {
        // Requests a single page: index 0, size 1000.
        HashMap<String, String> params = new HashMap<>();
        final CoreManager coreManager = CoreManager.getInstance(context);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("type", "0");
        params.put("pageIndex", "0");
        params.put("pageSize", "1000");
        HttpClient.get().url(coreManager.getConfig().roomListUrl)
                .params(params)
                .build()
                .execute(new JsonListCallback<MucRoom>(MucRoom.class) {
                    @Override
                    public void onResponse(ArrayResult<MucRoom> result) {
                        // A non-success answer is dropped without any message.
                        if (result.getResultCode() == Result.CODE_SUCCESS) {
                            Log.e("CommonUtils", "下载我的群组");
                            if (MyApplication.phoneSyncEnabled) {
                                PhoneAccountSync.sync(coreManager.getSelf().getTelephoneNoAreaCode(), false);
                            }
                            // Saving runs through AsyncTaskUtil.doInBackground. A thrown exception
                            // goes to logSaveError, which reports it and shows a toast.
                            AsyncTaskUtil.doInBackground(context,
                                    throwable -> logSaveError(context, throwable),
                                    asyncContext -> this.saveGroups(cookies, result, asyncContext));
                        }
                    }

                    private void saveGroups(String mCookie, ArrayResult<MucRoom> result, AsyncTaskUtil.AsyncContext asyncContext) throws Exception {
                        // The store gets the main-thread handler together with the cookie and the
                        // room list.
                        MucRoomStore.getInstance().saveRooms(mainHandler, mCookie, result.getData(), new SaveProgressListener() {
                            @Override
                            public void onCompleted() {
                                // 保存完毕
                                asyncContext.uiThread(context -> onFinish(context));
                            }

                            private void onFinish(Context context) throws Exception {
                            }

                            @Override
                            public void onProgress(int newNum, int total) {
                                // A truncated integer percentage: 3 of 7 rooms gives 42. With
                                // total 0, 0/0 is NaN and casts to 0, while any other count is
                                // infinite and casts to Integer.MAX_VALUE.
                                int progress = (int) (((float) newNum) / total * 100);
                                // A percentage equal to the last posted one is not posted again,
                                // so the UI thread gets one post per change.
                                if (progress != lastProgress) {
                                    asyncContext.uiThread(context -> onProgressUpdate(context));
                                    lastProgress = progress;
                                }

                            }

                            private void onProgressUpdate(Context context) throws Exception {
                            }
                        });
                    }


                    private void logSaveError(Context context, Throwable e) throws Exception {
                        // The error is reported first. The toast then goes through runOnUiThread,
                        // so it shows on the UI thread whichever thread reports the failure.
                        ErrorLogger.report("保存群组失败，", e);
                        AsyncTaskUtil.runOnUiThread(context, uiContext -> showDataException(uiContext));
                    }

                    private void showDataException(Context context) throws Exception {
                        ToastUtil.showToast(context, R.string.data_exception);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }
    /*------余额api------*/

    /**
     * 加载用户余额
     *
     * @param context
     * @param callback
     */
    public static void loadBalance(final Context context, ResultCallback callback) {
        //        获取当前余额
        HashMap<String, String> params = new HashMap<>();
        final CoreManager coreManager = CoreManager.getInstance(context);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        // The answer arrives later; the caller gets the value only through
        // callback.onStringResult.
        HttpClient.get().url(coreManager.getConfig().balanceUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<Balance>(Balance.class) {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a network failure shows a message. A non-success code or empty data
                        // ends without calling back.
                        ToastUtil.showNetError(context);
                    }

                    @Override
                    public void onResponse(ObjectResult<Balance> result) {
                        if (result.getResultCode() == Result.CODE_SUCCESS) {
                            if (result.getData() != null) {
                                // Formats with exactly two decimals, so 12.5 becomes "12.50".
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                Balance balance = result.getData();
                                // The raw balance is stored on the current user before the
                                // callback runs, so it is saved even when the callback is null.
                                coreManager.getSelf().setBalance(balance.getBalance());
                                if (callback != null) {
                                    callback.onStringResult(decimalFormat.format(balance.getBalance()));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Looks up the transfer named by the message's objectId and passes its isyop value to
     * callback.onIntResult.
     */
    public static void checkTransferStatus(Context context, ChatMessage chatMessage, ResultCallback callback) {
        //        是否需要再次确认转账
        String transferId = chatMessage.getObjectId();
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", CoreManager.getInstance(context).getSelfStatus().accessToken);
        params.put("id", transferId);

        HttpClient.get().url(CoreManager.getInstance(context).getConfig().transferInfoUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<Transfer>(Transfer.class) {
                    @Override
                    public void onResponse(ObjectResult<Transfer> result) {
                        // Besides success, the codes 100301 and 100302 also count as answers as
                        // long as data is present. Any other answer shows the server's message as
                        // a toast.
                        if ((result.getResultCode() == Result.CODE_SUCCESS || result.getResultCode() == 100301 || result.getResultCode() == 100302)
                                && result.getData() != null) {
                            if (result != null && result.getData() != null) {
                                if (callback != null) {
                                    callback.onIntResult(result.getData().getIsyop());
                                }
                            }
                        } else {
                            Toast.makeText(context, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }


    /**
     * 调起钱包安全认证
     *
     * @param context
     */
    private static void startSafetyVerification(Activity context) {
        Map<String, String> params = new HashMap<>();
        final CoreManager coreManager = CoreManager.getInstance(context);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("walletId", SharePreUtil.getInstance(context).getWalletId());
        params.put("businessType", "ACCESS_SAFETY");
        HttpClient.post().url(coreManager.getConfig().walletSafetyAuthUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        // A missing answer or missing data ends quietly, with no message.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        // The data field holds a JSON string, which is parsed into WalletResult.
                        WalletResult walletResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                        if (walletResult != null) {
                            WalletPay walletPay = new WalletPay();
                            walletPay.setIsRandomKeyboard(false);
                            // The shared SDK instance is initialized with this Activity and given
                            // the callback before evoke, so the callback is in place when the flow
                            // reports back.
                            WalletPay.Companion.getInstance().init(context);
                            WalletPay.WalletPayCallback walletPayCallback = new WalletPay.WalletPayCallback() {
                                @Override
                                public void callback(String code, String message, String token) {
                                    // The second argument is the status; a passed check is remembered.
                                    if ("SUCCESS".equals(message) || "PROCESS".equals(message)) {
                                        SharePreUtil.getInstance(context).setSafetyAuthorized(true);
                                    }
                                }
                            };
                            WalletPay.Companion.getInstance().setWalletPayCallback(walletPayCallback);
                            WalletPay.Companion.getInstance().evoke(Constants.merchantId, walletResult.getWalletId(), walletResult.getToken(), AuthType.ACCESS_SAFETY.name());

                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        ToastUtil.showNetError(context);
                    }
                });
    }


    /**
     * 是否有过钱包
     */
    public static void refreshWalletStatus(final Context context) {
        // Refreshes the stored wallet-opened, wallet id, real-name and password-setup state from
        // the server.
        Map<String, String> params = new HashMap<>();
        final CoreManager coreManager = CoreManager.getInstance(context);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        HttpClient.get().url(coreManager.getConfig().walletStatusUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<String>(String.class) {

                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        if (result != null) {
                            try {
                                // Null data makes toString throw, and the catch below then resets
                                // both flags.
                                WalletResult walletResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                                if (walletResult != null) {
                                    // This code only ever sets the password-setup state to 1; any
                                    // value other than "true" leaves it untouched.
                                    if ("true".equals(walletResult.getSetUpPasswrod())) {
                                        MyApplication.getInstance().saveSetUpPasswordState(coreManager.getSelf().getUserId(), 1);
                                    }

                                    String walletStatus = walletResult.getWalletStatus();
                                    // Only "1" counts as open, and only then is the wallet id
                                    // stored. A null status makes the switch throw into the catch,
                                    // which resets the flags.
                                    switch (walletStatus) {
                                        case "1":
                                            SharePreUtil.getInstance(context).setWalletOpened(true);
                                            SharePreUtil.getInstance(context).setWalletId(walletResult.getWalletId());
                                            break;
                                        default:
                                            SharePreUtil.getInstance(context).setWalletOpened(false);
                                            break;
                                    }

                                    String idCardRzStatus = walletResult.getIdCardRzStatus();
                                    // Only "1" counts as verified, and a null value also ends in
                                    // the catch.
                                    switch (idCardRzStatus) {
                                        case "1":
                                            SharePreUtil.getInstance(context).setRealNameVerified(true);
                                            break;
                                        default:
                                            SharePreUtil.getInstance(context).setRealNameVerified(false);
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                //数据解析失败，重置钱包状态
                                SharePreUtil.getInstance(context).setWalletOpened(false);
                                SharePreUtil.getInstance(context).setRealNameVerified(false);
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // A network failure marks the wallet as not opened but leaves the
                        // real-name flag as it was.
                        SharePreUtil.getInstance(context).setWalletOpened(false);
                    }
                });

    }


    /**
     * 是否设置了支付密码
     */
    public static void refreshPasswordStatus(final Context context) {
        // Refreshes the two pay-password flags from the real-auth endpoint.
        Map<String, String> params = new HashMap<>();
        final CoreManager coreManager = CoreManager.getInstance(context);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        //isRealAuth
        Log.e("token","isRealAuth");
        HttpClient.get().url(coreManager.getConfig().realAuthUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<String>(String.class) {

                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        if (result != null) {
                            try {
                                WalletResult walletResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                                if (walletResult != null) {
                                    // Only 1 means set, and any other value clears the flag, so
                                    // each parsed answer overwrites both flags.
                                    int isPayPassword = walletResult.getIsPayPassword();
                                    if (isPayPassword == 1) {
                                        SharePreUtil.getInstance(context).setPayPasswordSet(true);
                                    } else {
                                        SharePreUtil.getInstance(context).setPayPasswordSet(false);
                                    }

                                    int isYunPayPassword = walletResult.getIsYunPayPassword();
                                    if (isYunPayPassword == 1) {
                                        SharePreUtil.getInstance(context).setHasYunPayPassword(true);
                                    } else {
                                        SharePreUtil.getInstance(context).setHasYunPayPassword(false);
                                    }

                                }
                            } catch (Exception e) {
                                // A parse failure, including null data, is only printed, so both
                                // flags keep their earlier values.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // A network error here leaves the saved flags as they were.
                    }
                });

    }
}
