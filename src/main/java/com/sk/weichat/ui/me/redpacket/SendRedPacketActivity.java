/*
 * Runs the screen that sends a red packet to the user whose id arrives in the "userId" extra, with
 * two tabs: an ordinary packet carrying a greeting and a password packet carrying a key. A send
 * click checks the amount, records packetType and greetings in fields, asks for the pay password
 * through PayHelper, then goes sendPacket → sendWithSecureKeyboard → PayHelper.securePay →
 * uploadRedPacket. Other completion routes are a wallet-order poll (queryPacketStatus) and the two
 * event-bus handlers. Every route ends in finishSend, which uses the sending flag so that only one
 * ChatMessage is handed back through setResult before the activity finishes. A shared Handler and
 * retryCount drive the poll, and onDestroy clears the Handler.
 */
package com.sk.weichat.ui.me.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.sk.weichat.R;
import com.sk.weichat.bean.WalletResult;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.redpacket.RedPacket;
import com.sk.weichat.helper.LoadingHelper;
import com.sk.weichat.helper.PayHelper;
import com.sk.weichat.helper.AppConfig;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.smarttab.SmartTabLayout;
import com.sk.weichat.ui.yeepay.EventYeepayResult;
import com.sk.weichat.ui.yeepay.EventYeepayVerify;
import com.sk.weichat.util.EventBusHelper;
import com.sk.weichat.util.StatusBarHelper;
import com.sk.weichat.util.MoneyTextWatcher;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.WalletUtil;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;
import app.wallet.databinding.Constants;
import app.wallet.databinding.MoneyUtil;

/**
 * Acts as the click listener for both pages' send buttons and for the tab views; onClick tells
 * them apart by view id.
 */
public class SendRedPacketActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    /**
     * Index 0 is the ordinary page and index 1 the password page, matching both the tab index and
     * the ViewPager item used in onClick.
     */
    private List<View> pageViews;
    private List<String> pageTitles;

    private EditText ptMoneyEdit;
    private EditText ptBlessingEdit;

    private EditText klMoneyEdit;
    private EditText klPasswordEdit;

    private String toUserId;
    /**
     * Last tab picked through a tab click, starting at 0; it is used only to decide whether to
     * hide the keyboard.
     */
    private int currentTab;
    LayoutInflater inflater;

    /**
     * Set by the first finishSend call, so later completion callbacks return at once and the
     * result is never built twice.
     */
    private boolean sending = false;
    /**
     * Either "1" for the ordinary tab or "3" for the password tab, assigned in onClick and read
     * later by sendPacket and finishSend.
     */
    private String packetType;
    /**
     * Copy of the greeting or key chosen in onClick, which later becomes the content of the chat
     * message built in finishSend.
     */
    private String greetings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket);

        // Sent as toUserId in every request and part of the securePay check code; it is null if
        // the extra is absent.
        toUserId = getIntent().getStringExtra("userId");

        inflater = LayoutInflater.from(this);
        initTitleBar();
        initViews();
        StatusBarHelper.init(this);
        // Registration lets onYeepayResult and onPayVerified receive events, and onDestroy removes
        // it.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        // Drops any pending poll retry so that a delayed queryPacketStatus does not run after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkPayPassword() {
        boolean payPasswordSet = PreferenceUtil.getBoolean(this, "isPayPasswordSet" + coreManager.getSelf().getUserId(), true);
        if (!payPasswordSet) {
            ToastUtil.showToast(this, R.string.tip_no_pay_password);
            startActivity(new Intent(this, ChangePayPasswordActivity.class));
            finish();
        }
    }

    private void initTitleBar() {
        getSupportActionBar().hide();
        // Requests that the soft keyboard be shown when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title_center);
        tvTitle.setText(getString(R.string.chat_redpacket));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so wallet and password status are
        // refreshed after the user leaves and comes back.
        WalletUtil.refreshWalletStatus(this);
        WalletUtil.refreshPasswordStatus(this);
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpagert_redpacket);
        tabLayout = findViewById(R.id.smarttablayout_redpacket);
        pageViews = new ArrayList<View>();
        pageTitles = new ArrayList<String>();
        pageTitles.add(getString(R.string.Usual_Gift));
        pageTitles.add(getString(R.string.chat_kl_red));

        // Pages are inflated without a parent; RedPacketPagerAdapter attaches them to the
        // ViewPager when they are instantiated.
        View pt_view = inflater.inflate(R.layout.redpacket_pager_pt, null);
        View kl_view = inflater.inflate(R.layout.redpacket_pager_kl, null);
        pageViews.add(pt_view);
        pageViews.add(kl_view);

        // Both page layouts use the same ids, so every lookup goes through its own page view and
        // not through the activity.
        ptMoneyEdit = pt_view.findViewById(R.id.edit_money);
        ptBlessingEdit = pt_view.findViewById(R.id.edit_blessing);

        klMoneyEdit = kl_view.findViewById(R.id.edit_money);
        klPasswordEdit = kl_view.findViewById(R.id.edit_password);
        klPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips leading and trailing spaces from the key as it is typed, for example "
                // abc " becomes "abc". The replace call fires this watcher again, but the lengths
                // then match, so the loop ends.
                String trim = s.toString().trim();
                if (s.length() != trim.length()) {
                    s.replace(0, s.length(), trim);
                }
            }
        });

        TextView ptTvMoney = pt_view.findViewById(R.id.tv_amount_of_money);
        TextView klTvMoney = kl_view.findViewById(R.id.tv_amount_of_money);
        TextView ptJinETv = pt_view.findViewById(R.id.JinETv);
        TextView klJinETv = kl_view.findViewById(R.id.textviewtishi);
        TextView klsumMoneyTv = kl_view.findViewById(R.id.sumMoneyTv);
        TextView ptyuanTv = pt_view.findViewById(R.id.yuanTv);
        TextView klyuanTv = kl_view.findViewById(R.id.yuanTv);

        ptJinETv.setText(getString(R.string.hint_money));
        klJinETv.setText(getString(R.string.hint_red_packet_key));
        klsumMoneyTv.setText(getString(R.string.total_money));
        ptyuanTv.setText(getString(R.string.yuan));
        klyuanTv.setText(getString(R.string.yuan));

        ptMoneyEdit.setHint(R.string.input_gift_count);
        ptBlessingEdit.setHint(getString(R.string.auspicious));

        klMoneyEdit.setHint(R.string.input_gift_count);
        klPasswordEdit.setHint(getString(R.string.want_open_gift));
        TextView setKouLinTv = kl_view.findViewById(R.id.setKouLinTv);
        setKouLinTv.setText(getString(R.string.message_red_new));

        Button ptSendBtn = pt_view.findViewById(R.id.btn_sendRed);
        ptSendBtn.setAlpha(0.6f);
        ptSendBtn.setOnClickListener(this);

        Button klBtn = kl_view.findViewById(R.id.btn_sendRed);
        klBtn.setAlpha(0.6f);
        klBtn.setOnClickListener(this);

        ptSendBtn.requestFocus();
        ptSendBtn.setClickable(true);
        klBtn.requestFocus();
        klBtn.setClickable(true);

        // Each watcher is tied to its own page's amount field, amount label and send button.
        MoneyTextWatcher ptwatcher = new MoneyTextWatcher(ptMoneyEdit, ptTvMoney, ptSendBtn);
        MoneyTextWatcher klwatcher = new MoneyTextWatcher(klMoneyEdit, klTvMoney, klBtn);

        ptMoneyEdit.addTextChangedListener(ptwatcher);
        klMoneyEdit.addTextChangedListener(klwatcher);

        ptMoneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        klMoneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        viewPager.setAdapter(new RedPacketPagerAdapter());
        inflater = LayoutInflater.from(this);
        tabLayout.setViewPager(viewPager);

        // Tags each tab view with its index as a string ("0", "1"), which onClick's tab branch
        // parses back into the page number.
        for (int i = 0; i < pageTitles.size(); i++) {
            View view = tabLayout.getTabAt(i);
            view.setTag("" + i);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both send buttons share this id, so the tab comes from the ViewPager's current item and
        // not from the view that was clicked.
        if (v.getId() == R.id.btn_sendRed) {
            final Bundle bundle = new Bundle();
            final Intent intent = new Intent(this, ChatActivity.class);
            int tabId = viewPager.getCurrentItem();
            String money = null;
            String tip = null;
            if (tabId == 0) {
                money = ptMoneyEdit.getText().toString();
                tip = ptBlessingEdit.getText().toString();
                if (TextUtils.isEmpty(tip)) {
                    // With no greeting typed, the hint text is sent as the greeting.
                    tip = ptBlessingEdit.getHint().toString();
                }
            } else if (tabId == 1) {
                money = klMoneyEdit.getText().toString();
                tip = klPasswordEdit.getText().toString();
                if (TextUtils.isEmpty(tip)) {
                    tip = klPasswordEdit.getHint().toString();
                    // An empty key falls back to the hint with its first character removed; an
                    // empty hint would make substring(1) throw.
                    tip = tip.substring(1, tip.length());
                }
            }
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showToast(mContext, getString(R.string.input_gift_count));
                return;
            }
            // Accepts only 0 < amount ≤ maxAmount. For example, with maxAmount 200, "0" and
            // "200.01" are rejected and "200" passes.
            if (Double.parseDouble(money) > coreManager.getConfig().maxAmount || Double.parseDouble(money) <= 0) {
                ToastUtil.showToast(mContext, getString(R.string.red_packet_range, coreManager.getConfig().maxAmount));
                return;
            }
            final String finalMoney = MoneyUtil.formatAmount(money);
            final String finalTip = tip; // 如果tip没有输入，那么就使用推荐值；如果有输入，那么就使用输入值
            // Any tab other than 0 is treated as a password packet of type "3".
            packetType = (tabId == 0) ? "1" : "3";
            // Stored for finishSend, which may run from a later callback after these locals are
            // gone.
            greetings = tip;
            // Without a pay password the click shows a tip and opens the pay-password screen.
            if (WalletUtil.checkPayPassword(this)) {
                PayHelper.inputPayPassword(true, this, getString(R.string.chat_redpacket),
                        finalMoney, (payKey) -> {
                            sendPacket(finalMoney, finalTip, payKey);
                        });
            }
        } else {
            // Tab click: the tag set in initViews selects the page, and the keyboard is hidden
            // only when the tab actually changes.
            int tag = Integer.parseInt(v.getTag().toString());
            if (currentTab != tag) {
                currentTab = tag;
                hideKeyboard();
            }
            // Switches pages with no scroll animation, even when the tab is already showing.
            viewPager.setCurrentItem(tag, false);
        }
    }

    private void sendPacket(String money, String tip, String payKey) {
        // The count is always "1", and the type comes from the packetType field set in onClick.
        sendWithSecureKeyboard(packetType, money, String.valueOf(1), tip, payKey);
    }

    /**
     * Sends the order by GET to sendUrl, then hands the returned wallet order to the WalletPay SDK
     * and starts polling once the SDK reports success or processing.
     */
    public void requestSendRedPacket(final String packetType, String money, String count, String tip,
                                     String password) {
        if (!coreManager.isLogin()) {
            return;
        }
        String formattedMoney = MoneyUtil.formatAmount(money);

        Map<String, String> params = new HashMap<String, String>();
        params.put("packetType", packetType);
        params.put("amount", formattedMoney);
        params.put("greetings", tip);
        params.put("toUserId", toUserId);

        int tabId = viewPager.getCurrentItem();
        // Only a packet sent from a tab other than the first carries the key as "passwd".
        if (tabId != 0) {
            params.put("passwd", password);
        }

        HttpClient.get().url(coreManager.getConfig().sendUrl).params(params).build().execute(new JsonCallback<String>(String.class) {
            @Override
            public void onResponse(ObjectResult<String> result) {
                if (result != null && !TextUtils.isEmpty(result.getData())) {
                    // The response data is a JSON string describing the wallet order: its request
                    // id, packet id, wallet id and token.
                    WalletResult walletResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                    // 调用余额支付逻辑
                    if (walletResult != null) {
                        WalletPay walletPay = new WalletPay();
                        walletPay.setIsRandomKeyboard(false);
                        WalletPay.Companion.getInstance().init(SendRedPacketActivity.this);
                        WalletPay.WalletPayCallback walletPayCallback = new WalletPay.WalletPayCallback() {
                            @Override
                            public void callback(String source, String status, String errorMessage) {
                                // "PROCESS" counts as paid here as well; queryPacketStatus then
                                // waits until the order reaches "SEND".
                                if (!TextUtils.isEmpty(status)
                                        && (status.equals("SUCCESS") || status.equals("PROCESS"))) {
                                    // 余额支付成功
                                    queryPacketStatus(walletResult.getRequestId(), walletResult.getId());
                                } else {
                                    // 余额支付失败
                                    ToastUtil.showToast(SendRedPacketActivity.this, errorMessage);
                                }
                            }

                        };
                        WalletPay.Companion.getInstance().setWalletPayCallback(walletPayCallback);
                        WalletPay.Companion.getInstance().evoke(Constants.merchantId,
                                walletResult.getWalletId(), walletResult.getToken(), AuthType.REDPACKET.name());
                    }
                } else if (result != null) {
                    // A result with empty data shows the server message; a null result is ignored
                    // without any message.
                    ToastUtil.showToast(SendRedPacketActivity.this, result.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showNetError(SendRedPacketActivity.this);
            }
        });
    }


    /**
     * Shared by every poll and never reset. Starting at 5, four re-queries happen, and the fifth
     * scheduled run shows the toast instead of querying again.
     */
    int retryCount = 5;
    private Handler handler = new Handler();

    /**
     * Polls queryUrl for the order's status by request id; only "SEND" completes the send, and the
     * id passed on to finishSend is the packet id, not the request id.
     */
    public void queryPacketStatus(final String requestId, final String objectId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestId", requestId);
        params.put("queryType", "SIMPLE");

        HttpClient.get().url(coreManager.getConfig().queryUrl).params(params).build().execute(new JsonCallback<String>(String.class) {
            @Override
            public void onResponse(ObjectResult<String> result) {
                if (result != null && !TextUtils.isEmpty(result.getData())) {
                    WalletResult queryResult = JSON.parseObject(result.getData().toString(), WalletResult.class);
                    if (queryResult != null && !TextUtils.isEmpty(queryResult.getOrderStatus())) {
                        switch (queryResult.getOrderStatus()) {
                            case "SEND":
                                Log.e("", "queryResult+requestId  " + requestId);
                                // The flag 1 marks a packet paid through the wallet route, and it
                                // ends up in the message's upload schedule field.
                                finishSend(objectId, 1);
                                break;
                            case "PROCESS":
                            // A pending order is queried again every 2 seconds. Each retry
                            // decrements the shared retryCount. When the count is at or below
                            // zero, a toast appears on that retry and polling stops.
                            case "INIT": {
                                // 每2秒重新查询一次状态
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryCount--;
                                        if (retryCount <= 0) {
                                            ToastUtil.showToast(SendRedPacketActivity.this, "\u53d1\u7ea2\u5305\u5904\u7406\u4e2d");
                                            return;
                                        }
                                        queryPacketStatus(requestId, objectId);
                                    }
                                }, 2000);
                                break;
                            }
                        }
                    }
                } else if (result != null) {
                    ToastUtil.showToast(SendRedPacketActivity.this, result.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showNetError(SendRedPacketActivity.this);
            }
        });
    }


    /**
     * Builds the red-packet chat message and returns it to the caller as JSON under "chatMessage".
     * The isYunWalletSend flag is 1 on the wallet poll route and 0 on the other routes.
     */
    private void finishSend(String id, int isYunWalletSend) {
        if (sending) {
            return;
        }
        sending = true;
        final ChatMessage message = new ChatMessage();
        // In this message, type 28 is the red packet, the file path holds the packet type, the
        // file size holds the count of 1, and the object id holds the packet id from the server.
        message.setType(28);
        message.setFromUserId(coreManager.getSelf().getUserId());
        message.setFromUserName(coreManager.getSelf().getNickName());
        message.setContent(greetings);
        message.setUploadSchedule(isYunWalletSend);
        Log.e(TAG, "isYunWalletSend" + isYunWalletSend);
        message.setFilePath(packetType);
        message.setFileSize(1);
        message.setObjectId(id);

        Intent intent = new Intent();
        intent.putExtra("chatMessage", message.toJsonString());
        // Result code 10 marks an ordinary packet and 11 a password packet.
        setResult("1".equals(packetType) ? 10 : 11, intent);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Serves the two prebuilt page views; each page is its own key object, which is why
     * isViewFromObject compares by identity.
     */
    private class RedPacketPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewGroup) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no state of its own across recreation.
            return null;
        }
    }

    /**
     * Shows a loading indicator and passes the unsigned parameters to PayHelper.securePay. On
     * success it continues to uploadRedPacket; on failure it goes to onSecureError, and both
     * routes dismiss the indicator.
     */
    public void sendWithSecureKeyboard(String type, String money, String count, String tip, String payKey) {
        if (!coreManager.isLogin()) {
            return;
        }

        LoadingHelper.showLoading(mContext);
        String formattedMoney = MoneyUtil.formatAmount(money);
        Map params = new HashMap<>();
        params.put("type", type);
        params.put("moneyStr", formattedMoney);
        params.put("count", count);
        params.put("greetings", tip);
        params.put("toUserId", toUserId);
        // Joins the values with no separator; for example, type "1", amount "10.00", count "1",
        // tip "Hi" and user "u1" give "110.001Hiu1".
        String checkCode = type + formattedMoney + count + tip + toUserId;

        PayHelper.securePay(mContext,
                payKey,
                params,
                checkCode,
                e -> onSecureError(e),
                (signedParams, data) -> uploadRedPacket(signedParams, data));
    }

    private void onSecureError(Throwable e) {
        // 请求失败处理
        LoadingHelper.dismissLoading();
        // Shows the error's message inside the pay-secure placeholder string.
        ToastUtil.showToast(mContext, mContext.getString(R.string.tip_pay_secure_place_holder, e.getMessage()));
    }

    /**
     * Posts the parameters signed by securePay to uploadUrl; only a response that
     * Result.checkSuccess accepts reaches finishSend, with the packet id from the server.
     */
    private void uploadRedPacket(Map signedParams, byte[] data) {
        HttpClient.post().url(coreManager.getConfig().uploadUrl)
                .params(signedParams)
                .build()
                .execute(new JsonCallback<RedPacket>(RedPacket.class) {
                    @Override
                    public void onResponse(ObjectResult<RedPacket> result) {
                        LoadingHelper.dismissLoading();
                        if (Result.checkSuccess(mContext, result)) {
                            String id = result.getData().getId();
                            finishSend(id, 0);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed upload only dismisses the loading indicator; the screen stays
                        // open, so the user can try again.
                        LoadingHelper.dismissLoading();
                    }
                });
    }

    /**
     * 支付结果回传，发消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onYeepayResult(EventYeepayResult result) {
        // Finishes with the event's id; if another route already finished, the sending flag makes
        // this call a no-op.
        finishSend(result.id, 0);

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPayVerified(EventYeepayVerify event) {
        // AppConfig.verifyOrder checks the order first, and the send finishes only when it calls
        // back into onPayVerifiedDone.
        AppConfig.verifyOrder(mContext, coreManager, event.id, () -> onPayVerifiedDone(event));
    }

    private void onPayVerifiedDone(EventYeepayVerify event) {
        // Closes the loading indicator that the secure-pay step opened, then finishes the send
        // with the verified id.
        LoadingHelper.dismissLoading();
        finishSend(event.id, 0);
    }
}
