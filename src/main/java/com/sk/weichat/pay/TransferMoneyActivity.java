/*
 * Lets the user send money to one contact, whose id and nickname arrive as intent extras, and then
 * announces the finished transfer as a chat message. The amount is typed through a custom keyboard
 * popup, and an optional remark comes from a dialog. The Next button checks and formats the
 * amount, then asks for a pay type. The default type asks for the pay password and submits signed
 * params through PayHelper. The wallet type creates an order on the server, hands it to the wallet
 * SDK and polls the order status. Each success path, including EventBus events from the wallet
 * flow, ends in sendTransferMessage, which posts one chat message and closes the screen.
 */
package com.sk.weichat.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.sk.weichat.R;
import com.sk.weichat.bean.Transfer;
import com.sk.weichat.bean.WalletResult;
import com.sk.weichat.bean.event.EventTransfer;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.PayTypeHelper;
import com.sk.weichat.helper.LoadingHelper;
import com.sk.weichat.helper.PayHelper;
import com.sk.weichat.helper.AppConfig;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.me.redpacket.ChangePayPasswordActivity;
import com.sk.weichat.ui.yeepay.EventYeepayResult;
import com.sk.weichat.ui.yeepay.EventYeepayVerify;
import com.sk.weichat.util.EditTextUtil;
import com.sk.weichat.util.EventBusHelper;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.WalletUtil;
import com.sk.weichat.view.KeyboardPopup;
import com.sk.weichat.view.VerifyDialog;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;
import app.wallet.databinding.Constants;
import app.wallet.databinding.MoneyUtil;

/**
 * 转移金额页面
 */
public class TransferMoneyActivity extends BaseActivity{
    // 最多接受10个字的描述
    private static final int TRANSFER_DESC_LEN = 10;

    /**
     * Recipient id from the "userId" extra; used for the avatar, for every request and for the
     * chat message.
     */
    private String toUserId;
    private String toNickName;

    /**
     * Optional description confirmed in the dialog. It is null until the user confirms one, is put
     * into the wallet order params even when null, and is left out of the secure params when
     * empty.
     */
    private String remark;
    /**
     * Set true when polling reaches SEND and false on the other success paths.
     */
    private boolean pendingTransfer;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView amountTv;
    private EditText amountEt;
    private TextView descTv;
    private TextView editDescTv;
    /**
     * Custom numeric keyboard bound to amountEt. The system soft keyboard is hidden whenever the
     * amount field gains focus, so input goes through this popup.
     */
    private KeyboardPopup keyboardPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_money);
        toUserId = getIntent().getStringExtra("userId");
        toNickName = getIntent().getStringExtra("nickName");
        // initView must run before initEvent and initNumListener, because both attach listeners to
        // views and to the keyboardPopup that initView creates.
        initActionBar();
        initView();
        initEvent();
        initNumListener();
        // Registration lets the wallet result and verify events below reach this screen; onDestroy
        // undoes it.
        EventBusHelper.register(this);
    }


    /**
     * Reads a per-user preference flag that defaults to true when absent. If the flag is false, it
     * shows a tip, opens the pay password screen and closes this one.
     */
    private void checkPayPassword(){
        boolean password = PreferenceUtil.getBoolean(TransferMoneyActivity.this, "isPayPasswordSet"+ coreManager.getSelf().getUserId(), true);
        if(!password){
            ToastUtil.showToast(this,R.string.tip_no_pay_password);
            startActivity(new Intent(TransferMoneyActivity.this, ChangePayPasswordActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WalletUtil.refreshWalletStatus(this);
        WalletUtil.refreshPasswordStatus(this);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        // Drops any pending status re-query, so a scheduled Runnable cannot query again after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void initActionBar() {
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener((v)-> {
                    onBackClick(v);
                }
        );
        TextView textView = findViewById(R.id.tv_title_center);
        textView.setText(getString(R.string.transfer_money));
    }

    private void onBackClick(View v){
        finish();
    }

    private void initView() {
        avatarIv = findViewById(R.id.tm_iv);
        nameTv = findViewById(R.id.tm_tv);
        com.sk.weichat.helper.AvatarHelper.getInstance().displayAvatar(toUserId, avatarIv);
        nameTv.setText(toNickName);


        amountTv = findViewById(R.id.transfer_je_tv);
        amountTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        descTv = findViewById(R.id.transfer_desc_tv);
        editDescTv = findViewById(R.id.transfer_edit_desc_tv);
        amountEt = findViewById(R.id.et_transfer);
        EditTextUtil.setupAmountInput(amountEt);
        // The popup is anchored on the decor view and types into amountEt.
        keyboardPopup = new KeyboardPopup(this, getWindow().getDecorView(), amountEt);
    }

    private void initEvent() {
        // 添加和修改转账描述
        editDescTv.setOnClickListener((v) ->{
            showDescDialog(v);
        } );

        com.sk.weichat.ui.tool.ViewStyler.applyStyle(this, findViewById(R.id.transfer_btn));
        findViewById(R.id.transfer_btn).setOnClickListener((v) ->{
                    onNextClick(v);
                }
        );
    }

    /**
     * Opens a dialog prefilled with the current remark and limited to TRANSFER_DESC_LEN
     * characters. Confirming stores the text. An empty result hides the remark line and resets the
     * link label to the add-description text; otherwise the remark is shown and the label switches
     * to the modify text.
     */
    private void showDescDialog(View v){
        VerifyDialog verifyDialog = new VerifyDialog(mContext);
        verifyDialog.setVerifyClickListener(getString(R.string.transfer_money_desc),
                getString(R.string.transfer_desc_max_length_10),
                remark, TRANSFER_DESC_LEN, new VerifyDialog.VerifyClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void send(String text) {
                        remark = text;
                        if (TextUtils.isEmpty(remark)) {
                            descTv.setText("");
                            descTv.setVisibility(View.GONE);
                            editDescTv.setText(getString(R.string.transfer_money_desc));

                        } else {
                            descTv.setText(text);
                            descTv.setVisibility(View.VISIBLE);
                            editDescTv.setText(getString(R.string.transfer_modify));
                        }
                        keyboardPopup.show();
                    }
                });
        verifyDialog.setOkButton(R.string.sure);
        // The amount keyboard is hidden so it does not cover the dialog. send() shows it again,
        // but cancel leaves it hidden.
        keyboardPopup.dismiss();
        Window window = verifyDialog.getWindow();
        if (window != null) {
            // Asks for the system soft keyboard to be visible for the dialog's text field.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        verifyDialog.show();
    }

    /**
     * Rejects an empty or non-positive amount, such as "0" or "0.00", with a toast. Otherwise it
     * stores the MoneyUtil-formatted value in the field amount, which both pay flows and the chat
     * message read, and opens the pay type picker.
     */
    private void onNextClick(View v){

        amount = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
            Toast.makeText(mContext, getString(R.string.transfer_input_money), Toast.LENGTH_SHORT)
                    .show();
        } else {
            amount = MoneyUtil.formatAmount(amount);
            com.sk.weichat.helper.PayTypeHelper.selectPayType(mContext,(payType)->{
                onPayTypeSelected(payType);
            });
        }
    }

    /**
     * DEFAULT opens the pay-password entry only when WalletUtil's pay-password check passes.
     * YEEPAY creates a wallet order only when wallet access is granted. Any other type does
     * nothing.
     */
    private void onPayTypeSelected(PayTypeHelper.PayType payType){
        switch (payType){
            case DEFAULT:
                if (WalletUtil.checkPayPassword(this)) {
                    PayHelper.inputPayPassword(true,this,
                            getString(R.string.transfer_money_to_someone, toNickName),
                            amount, (payKey)->{onPayPasswordEntered(payKey);});
                }
                break;
            case YEEPAY:
                if(WalletUtil.checkWalletAccess(this)){
                    createTransfer(amount,remark);
                }
                break;
            default:
                break;
        }
    }

    private void onPayPasswordEntered(String payKey){

        submitSecureTransfer(amount, remark, payKey);

    }

    /**
     * Formatted amount from the last Next click. It is sent by both pay flows and used as the chat
     * message content.
     */
    private String amount;
    /**
     * Posts amount, remark, access token and recipient to TRANSFER_CREATE, and returns at once
     * when not logged in. A non-empty data string is parsed as a WalletResult, and the SDK is
     * started with its wallet id and token for a transfer authorisation. Empty data shows the
     * server message, and a network failure shows a generic network error.
     */
    public void createTransfer(final String money, String remark) {
        if (!coreManager.isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("amount", money);
        params.put("remark", remark);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("toUserId", toUserId);

        HttpClient.post().url(coreManager.getConfig().TRANSFER_CREATE)
                .params(params).build().execute(new JsonCallback(String.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((ObjectResult)response);
            }

            public void handleResult(ObjectResult<String> result) {
                if (result != null &&  !TextUtils.isEmpty(result.getData())) {
                    WalletResult model = JSON.parseObject(result.getData().toString(),WalletResult.class);
                    if(model != null){
                        //创建支付单
                        WalletPay walletPay = new WalletPay();
                        walletPay.setIsRandomKeyboard(false);//设置为始终不启用随机数字安全键盘
                        WalletPay.Companion.getInstance().init(TransferMoneyActivity.this);
                        WalletPay.WalletPayCallback walletPayCallback = new WalletPay.WalletPayCallback() {
                            @Override
                            public void callback(String payId, String status, String info) {
                                // SUCCESS and PROCESS both start polling the server order with its
                                // id and request id. Any other status, including an empty one,
                                // shows the SDK's info text instead.
                                if (!TextUtils.isEmpty(status) && (status.equals("SUCCESS") || status.equals("PROCESS"))) {
                                    queryTransferStatus(model.getId(),model.getRequestId());
                                }else {
                                    ToastUtil.showToast(TransferMoneyActivity.this,info);
                                }

                            }
                        };
                        WalletPay.Companion.getInstance().setWalletPayCallback(walletPayCallback);
                        WalletPay.Companion.getInstance()
                                .evoke(Constants.merchantId,model.getWalletId(),model.getToken(), AuthType.TRANSFER.name());
                    }
                } else if (result != null) {
                    ToastUtil.showToast(TransferMoneyActivity.this, result.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showNetError(TransferMoneyActivity.this);
            }

        });
    }

    /**
     * Counts down once per delayed re-query. When it reaches 0, a "processing" toast is shown and
     * polling stops.
     */
    int retryCount = 5;
    /**
     * Main-thread handler that schedules the delayed re-queries; it is cleared in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Queries TRANSFER_QUERY by request id. SEND posts the chat message with transferId. PROCESS
     * and INIT re-query after 2 seconds, and any other status is ignored. Starting from 5, the
     * counter reads 4, 3, 2 and 1 before the second through fifth queries, and 0 on the fifth
     * delayed run, which stops. That gives five queries and five 2-second waits, about 10 seconds
     * before the toast.
     */
    public void queryTransferStatus(String transferId, String requestId) {
        Map<String, String> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        HttpClient.get().url(coreManager.getConfig().TRANSFER_QUERY)
                .params(params).build().execute(new JsonCallback(String.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((ObjectResult)response);
            }

                    public void handleResult(ObjectResult<String> result) {
                        
                        if (result != null &&  !TextUtils.isEmpty(result.getData())) {
                            WalletResult model = JSON.parseObject(result.getData().toString(),WalletResult.class);
                            if(model != null && !TextUtils.isEmpty(model.getOrderStatus())){
                                switch (model.getOrderStatus()){
                                    case  "SEND":
                                        // 发送转账消息给好友
                                        pendingTransfer = true;
                                        sendTransferMessage(transferId);
                                        break;
                                    case "PROCESS":
                                    case "INIT":
                                        // 轮询
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                retryCount --;
                                                if(retryCount <= 0){
                                                    ToastUtil.showToast(TransferMoneyActivity.this, "转账处理中");
                                                    return;
                                                }
                                                queryTransferStatus(transferId,requestId);
                                            }
                                        },2 * 1000L);
                                        break;
                                }
                            }
                        } else if (result != null) {
                            ToastUtil.showToast(TransferMoneyActivity.this, result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                                // A failed query shows the network error and schedules no further
                                // retry, so polling ends there.
                                ToastUtil.showNetError(TransferMoneyActivity.this);
                    }

        });
    }

    /**
     * 金额输入的配置.
     */
    private void initNumListener() {
        amountEt.setFocusable(true);
        amountEt.setOnFocusChangeListener((v,t)->{
            onFocusChanged( v, t);
        });
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Normalises the leading characters: ".5" becomes "0.5", "05" becomes "5", "00"
                // becomes "0", and "0.5" is left alone. setText runs this watcher again, and that
                // second pass finds nothing more to change.
                if (text.startsWith(".")) {
                    amountEt.setText("0" + text);
                } else if (text.startsWith("0") && !text.contains(".") && text.length() > 1) {
                    amountEt.setText(text.substring(1, text.length()));
                }
            }
        });
        // Tapping the field reopens the popup even when the field already has focus and no focus
        // change fires.
        amountEt.setOnClickListener((v)->onAmountClick(v));

    }

    /**
     * Once the window has had focus, focus changes toggle the popup, and update receives true when
     * focus is lost. On gaining focus, the popup is shown after the current layout pass through
     * post, and the system soft keyboard is hidden.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (keyboardPopup != null && windowFocused) {
            keyboardPopup.update(!hasFocus);
        } else if (windowFocused) {
            keyboardPopup.show();
        }
        if (hasFocus) {
            amountEt.post(()->{showKeyboardPopup();});
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountEt.getWindowToken(), 0);
        }
    }

    private void showKeyboardPopup(){
        keyboardPopup.show();
    }

    private void onAmountClick(View v){
        if (keyboardPopup != null) {
            keyboardPopup.show();
        }
    }


    /**
     * Becomes true on the first window focus change and stays true. Until then, onFocusChanged
     * does not touch the popup.
     */
    private boolean windowFocused = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set whatever hasFocus is, so losing window focus also counts.
        windowFocused = true;
    }


    /**
     * Builds toUserId, money and an optional remark, then lets PayHelper.securePay process them
     * with the pay key. The string passed with them joins recipient, amount and remark (empty when
     * null); for example, "u1" + "10.00" + "" gives "u110.00". A failure goes to onSecureError,
     * and on success the prepared map and bytes go to submitSecureRequest.
     */
    public void submitSecureTransfer(String money, final String remark, String payKey) {
        if (!coreManager.isLogin()) {
            return;
        }
        Map params = new HashMap<>();

        params.put("toUserId", toUserId);
        params.put("money", money);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        PayHelper.securePay(
                this,
                payKey,
                params,
                "" + toUserId + money + (remark == null ? "" : remark) ,
                (r)->{onSecureError(r);},
                (p,b)-> {
                    submitSecureRequest(p, b);
                });
    }

    /**
     * Dismisses the loading indicator and inserts the error's message into the secure-pay tip
     * text.
     */
    private void onSecureError(Throwable t) {
        LoadingHelper.dismissLoading();
        ToastUtil.showToast(this, getString(R.string.tip_pay_secure_place_holder, t.getMessage()));
    }

    /**
     * Posts the map prepared by securePay to TRANSFER_SECURE_SEND. A success sends the chat
     * message with the returned transfer id. A network failure dismisses the loading indicator and
     * shows a generic network error.
     */
    private void submitSecureRequest(Map headers, byte[] body) {
        HttpClient.post().url(coreManager.getConfig().TRANSFER_SECURE_SEND)
                .params(headers).build().execute(new JsonCallback(Transfer.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((ObjectResult)response);
            }

                    public void handleResult(ObjectResult<Transfer> result) {

                        final Transfer transfer = result.getData();
                        // Any code other than 1, or no transfer in the answer, shows the server
                        // message and sends no chat message.
                        if (result.getResultCode() != Result.CODE_SUCCESS || transfer == null) {
                            ToastUtil.showToast(TransferMoneyActivity.this.mContext, result.getResultMsg());
                            return;
                        }

                        pendingTransfer = false;
                        sendTransferMessage(transfer.getId());
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingHelper.dismissLoading();
                        ToastUtil.showNetError(TransferMoneyActivity.this);
                    }

        });
    }

    /**
     * Makes sendTransferMessage act once per screen, so overlapping success paths (polling, wallet
     * events, secure send) post at most one chat message.
     */
    private boolean messageSent;

    /**
     * Builds a message of type 29 with the current user as sender, the recipient, the amount as
     * content, the remark in the file path field and the order id as object id. It posts the
     * message as an EventTransfer and closes this screen.
     */
    private void sendTransferMessage(String orderId) {
        if(messageSent){
            return;
        }
        messageSent = true;
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(29);
        chatMessage.setFromUserId(coreManager.getSelf().getUserId());
        chatMessage.setFromUserName(coreManager.getSelf().getNickName());
        chatMessage.setToUserId(toUserId);
        chatMessage.setContent(amount);
        chatMessage.setFilePath(remark);
        chatMessage.setObjectId(orderId);
        CoreManager.prepare();
        EventBus.getDefault().post(new EventTransfer(chatMessage));
        finish();
    }

    /**
     * Wallet result event: the transfer is treated as done, and the chat message is posted with
     * the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onYeepayResult(EventYeepayResult event) {
         pendingTransfer = false;
        sendTransferMessage(event.id);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onYeepayVerified(EventYeepayVerify event){
        // The order is checked through AppConfig.verifyOrder first; the chat message is sent only
        // from its callback.
        AppConfig.verifyOrder(mContext, coreManager,event.id,()->{onOrderVerified(event);});
    }

    private void onOrderVerified(EventYeepayVerify event){
        pendingTransfer = false;
        sendTransferMessage(event.id);
    }
}
