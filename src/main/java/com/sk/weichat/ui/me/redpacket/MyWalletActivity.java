/*
 * Shows the wallet hub. On creation it fetches the user's wallet status from the server and caches
 * three values in SharePreUtil: whether the wallet is opened, its wallet id, and whether the user
 * is real-name verified. Three entries open the change balance, the cloud wallet or the bank card
 * list. The bank card entry posts the cached wallet id to the card-list URL, then hands the wallet
 * id and token from that response to the WalletPay SDK. The cache is written only by the
 * asynchronous status request, so a tap before it returns uses whatever was stored earlier.
 */
package com.sk.weichat.ui.me.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.WalletResult;
import com.sk.weichat.helper.AppConfig;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.WalletUtil;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import app.wallet.databinding.Constants;
import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;
import app.wallet.databinding.SharePreUtil;

public class MyWalletActivity extends BaseActivity {


    /**
     * When useFenretixWallet is false this goes straight to WxPayBlance, so this screen is only
     * reached with the Fenretix wallet enabled.
     */
    public static void start(Context context) {
        if (AppConfig.useFenretixWallet)
            // 易汇金支付
            context.startActivity(new Intent(context, MyWalletActivity.class));
        else { // 微信支付
            context.startActivity(new Intent(context, WxPayBlance.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initTitleBar();
        bindClickListeners();
        // Runs after the listeners are bound, so the entries can be tapped while this request is
        // still in flight.
        loadWalletStatus();
    }

    private void loadWalletStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        HttpClient.get()
                .url(coreManager.getConfig().walletStatusUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        try {
                            if (result != null) {
                                // The data payload is parsed a second time, as JSON into
                                // WalletResult. A null payload or malformed JSON throws here and
                                // lands in the catch below, which marks the wallet as unopened and
                                // unverified.
                                WalletResult walletResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                                if (walletResult != null) {
                                    // Only the exact string "true" records the password as set
                                    // (state 1) under the current user's id. Any other value
                                    // leaves the stored state as it was.
                                    if ("true".equals(walletResult.getSetUpPasswrod())) {
                                        MyApplication.getInstance().saveSetUpPasswordState(coreManager.getSelf().getUserId(), 1);
                                    }
                                    // Only status "1" caches the wallet as opened, together with
                                    // its id. "0" and any other value mark it unopened and do not
                                    // touch the stored id here. A null status throws in the switch
                                    // and is handled by the catch.
                                    switch (walletResult.getWalletStatus()) {
                                        case "1":// 已开通
                                            SharePreUtil.getInstance(MyWalletActivity.this).setWalletOpened(true);
                                            SharePreUtil.getInstance(MyWalletActivity.this).setWalletId(walletResult.getWalletId());
                                            break;
                                        case "0":// 未开通
                                        default:
                                            SharePreUtil.getInstance(MyWalletActivity.this).setWalletOpened(false);
                                            break;
                                    }
                                    // Real-name state follows the same rule: "1" means verified,
                                    // and every other value means not verified.
                                    switch (walletResult.getIdCardRzStatus()) {
                                        case "1":// 已认证
                                            SharePreUtil.getInstance(MyWalletActivity.this).setRealNameVerified(true);
                                            break;
                                        default:// 未认证
                                            SharePreUtil.getInstance(MyWalletActivity.this).setRealNameVerified(false);
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SharePreUtil.getInstance(MyWalletActivity.this).setWalletOpened(false);
                            SharePreUtil.getInstance(MyWalletActivity.this).setRealNameVerified(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On a request failure only the wallet-opened flag is reset. The real-name
                        // flag and the password state keep their stored values.
                        SharePreUtil.getInstance(MyWalletActivity.this).setWalletOpened(false);
                    }
                });
    }


    private void initTitleBar() {
        // The action bar is hidden because the layout supplies its own title bar, with a back
        // arrow and a centred title.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = findViewById(R.id.tv_title_center);
        textView.setText(getString(R.string.my_purse));
    }

    private void bindClickListeners() {
        findViewById(R.id.my_change).setOnClickListener(v -> openChangeWallet(v));
        findViewById(R.id.my_cloud_wallet).setOnClickListener(v -> openCloudWallet(v));
        findViewById(R.id.bank_card).setOnClickListener(v -> openBankCard(v));
    }

    //零钱
    private void openChangeWallet(View v) {
        startActivity(new Intent(this, WxPayBlance.class));
    }

    //云钱包
    private void openCloudWallet(View v) {
        // Cloud wallet and bank cards are gated by checkWalletAccess. The change wallet above opens
        // without that check.
        if (WalletUtil.checkWalletAccess(this)) {
            startActivity(new Intent(this, YunWxPayBlance.class));
        }
    }

    //银行卡
    private void openBankCard(View v) {
        if (WalletUtil.checkWalletAccess(this)) {
            loadBankCards();
        }
    }

    private void loadBankCards() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        // The wallet id is the one last cached by loadWalletStatus, not a fresh value.
        params.put("walletId", SharePreUtil.getInstance(this).getWalletId());
        // This business type matches the AuthType.ACCESS_CARDlIST name that is later passed to
        // evoke.
        params.put("businessType", "ACCESS_CARDlIST");
        HttpClient.post()
                .url(coreManager.getConfig().bankCardListUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        // A response without data shows the server's message and stops, so the SDK
                        // is not started.
                        if (result.getData() == null) {
                            ToastUtil.showToast(MyWalletActivity.this, result.getResultMsg());
                            return;
                        }
                        WalletResult walletResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                        if (walletResult != null) {
                            new WalletPay().setIsRandomKeyboard(false);
                            // The SDK is initialised with this activity and given a callback
                            // before evoke. The callback ignores every result, so this screen does
                            // not change when the card list closes.
                            WalletPay.Companion.getInstance().init(MyWalletActivity.this);
                            WalletPay.WalletPayCallback sdkCallbackListener = new WalletPay.WalletPayCallback() {
                                @Override
                                public void callback(String requestType, String code, String message) {
                                }
                            };
                            WalletPay.Companion.getInstance().setWalletPayCallback(sdkCallbackListener);
                            // evoke uses the wallet id and token from this response rather than
                            // the cached id, along with the merchant id from Constants.
                            WalletPay.Companion.getInstance()
                                    .evoke(Constants.merchantId, walletResult.getWalletId(), walletResult.getToken(), AuthType.ACCESS_CARDlIST.name());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast. Nothing is cached and the SDK is
                        // not started.
                        ToastUtil.showNetError(MyWalletActivity.this);
                    }
                });
    }
}
