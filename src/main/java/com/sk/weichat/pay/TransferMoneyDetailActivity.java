/*
 * Shows one transfer, passed as JSON in an intent extra, from the current user's side as sender or
 * receiver, and lets the receiver accept it. bindData picks the icon, tips and times from the
 * status: 1 is waiting, 2 is received, and anything else is expired. Accepting calls one of three
 * receive endpoints, chosen by the IsYunWalletSend flag and by whether the transfer has a trade
 * number. On success the local copy is marked received, the screen is redrawn and an EventTransfer
 * reports which chat message changed. The tip link either asks for a pending transfer to be resent
 * or opens a balance screen.
 */
package com.sk.weichat.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.Transfer;
import com.sk.weichat.bean.TransferReceive;
import com.sk.weichat.bean.event.EventTransfer;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.WalletUtil;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.me.redpacket.WxPayBlance;
import com.sk.weichat.ui.me.redpacket.YunWxPayBlance;
import com.sk.weichat.util.TimeUtil;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;
import app.wallet.databinding.FriendDao;

/**
 * 转账详情页面
 */
public class TransferMoneyDetailActivity extends BaseActivity {
    public static final String TRANSFER_DETAIL_EXTRA = "transfer_detail";
    /**
     * Message types posted on EventTransfer: a resend request for a still-pending transfer, and a
     * notice that a transfer was received.
     */
    public final static int TYPE_RESEND_TRANSFER = 10001;
    public final static int TYPE_TRANSFER_RECEIVED = 10002;

    private ImageView statusIv;
    private Button sureBtn;
    private TextView moneyTv;
    private TextView tip1Tv;
    private TextView tip2Tv;
    private TextView tip3Tv;
    private TextView time1Tv;
    private TextView time2Tv;

    private Transfer transfer;
    /**
     * True when the transfer's userId is the current user. It decides which texts are shown and
     * whether the receive button can appear.
     */
    private boolean isSender;
    /**
     * The friend's remark name, or the nickname when the remark is empty; it is only filled in for
     * the sender.
     */
    private String receiverName;

    /**
     * 为 "1" 时是云钱包转账
     */
    private String isYunWalletSend;
    /**
     * Packet id of the chat message this transfer came from; it is copied into the events posted
     * back.
     */
    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_money_detail);
        messageId = getIntent().getStringExtra("messageId");
        isYunWalletSend = getIntent().getStringExtra("IsYunWalletSend");
        transfer = JSON.parseObject(getIntent().getStringExtra(TRANSFER_DETAIL_EXTRA),
                Transfer.class);
        // Without a parsed transfer, the screen keeps its bare layout with no views bound and no
        // listeners set.
        if (transfer == null) {
            return;
        }

        isSender = TextUtils.equals(transfer.getUserId(), coreManager.getSelf().getUserId());
        if (isSender) {
            // The sender names the receiver by looking up the friend record of the current user
            // for toUserId.
            Friend friend = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), transfer.getToUserId());
            receiverName = TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName();
        }

        initActionBar();
        initView();
        bindData();
        initEvent();
    }

    private void initActionBar() {
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener((v)->onBackClick(v));
    }

    private void onBackClick(View v){
        finish();
    }

    private void initView() {
        statusIv = findViewById(R.id.ts_status_iv);
        moneyTv = findViewById(R.id.ts_money);
        tip1Tv = findViewById(R.id.ts_tip1_tv);
        tip2Tv = findViewById(R.id.ts_tip2_tv);
        tip3Tv = findViewById(R.id.ts_tip3_tv);

        time1Tv = findViewById(R.id.ts_time1_tv);
        sureBtn = findViewById(R.id.ts_sure_btn);
        com.sk.weichat.ui.tool.ViewStyler.applyStyle(this, sureBtn);
        time2Tv = findViewById(R.id.ts_time2_tv);
    }

    private void bindData() {
        // bindData runs again after a receive, so the button is hidden first. Only the pending
        // case seen by the receiver shows it.
        sureBtn.setVisibility(View.GONE);
        moneyTv.setText("\uffe5" + transfer.getMoney());
        // 创建时间
        if (!TextUtils.isEmpty(isYunWalletSend) && "1".equals(isYunWalletSend)){
            time1Tv.setText(getString(R.string.transfer_time, TimeUtil.formatDateTime(transfer.getCreateTime())));
        }else {
            long createTime = transfer.getCreateTime() * 1000L;
            time1Tv.setText(getString(R.string.transfer_time, TimeUtil.formatDateTime(createTime)));
        }

        // 待收款
        if (Integer.valueOf(transfer.getStatus()) == 1) {
            statusIv.setImageResource(R.drawable.ic_ts_status2);
            if (isSender) {
                tip1Tv.setText(getString(R.string.transfer_wait_receive1, receiverName));
                tip2Tv.setText(getString(R.string.transfer_receive_status1));
                tip3Tv.setText(getString(R.string.transfer_receive_click_status1));
            } else {
                sureBtn.setVisibility(View.VISIBLE);
                tip1Tv.setText(getString(R.string.transfer_push_receive1));
                tip2Tv.setText(getString(R.string.transfer_push_receive2));
            }
            // 收款
        } else if (Integer.valueOf(transfer.getStatus()) == 2) {
            statusIv.setImageResource(R.drawable.ic_ts_status1);
            if (isSender) {
                tip1Tv.setText(getString(R.string.transfer_wait_receive2, receiverName));
                tip2Tv.setText(getString(R.string.transfer_receive_status2));
                tip3Tv.setVisibility(View.GONE);
            } else {
                tip1Tv.setText(getString(R.string.transfer_push_receive3));
                tip2Tv.setVisibility(View.GONE);
                tip3Tv.setText(getString(R.string.transfer_receive_click_status2));
            }
            // A wallet receipt time that contains "-" is shown as it is; other wallet values are
            // parsed and formatted directly. Non-wallet receipt times are seconds scaled by 1000.
            if (!TextUtils.isEmpty(isYunWalletSend) && "1".equals(isYunWalletSend)){
                if (!TextUtils.isEmpty(transfer.getReceiptTime()) && transfer.getReceiptTime().contains("-")){
                    time2Tv.setText(getString(R.string.transfer_receive_time,transfer.getReceiptTime()));
                }else {
                    time2Tv.setText(getString(R.string.transfer_receive_time,
                            TimeUtil.formatDateTime(Long.valueOf(transfer.getReceiptTime()))));
                }

            }else {
                long receiptTime = Long.valueOf(transfer.getReceiptTime()) * 1000L;
                time2Tv.setText(getString(R.string.transfer_receive_time, TimeUtil.formatDateTime(receiptTime)));
            }
            // 已过期
        } else {
            statusIv.setImageResource(R.drawable.ic_ts_status3);
            tip1Tv.setText(getString(R.string.transfer_wait_receive3));
            if (isSender) {
                tip2Tv.setText(getString(R.string.transfer_receive_status3));
                tip3Tv.setText(getString(R.string.transfer_receive_click_status2));
            }
            // The expiry time is read as seconds, like the non-wallet create time.
            long outTime = transfer.getOutTime() * 1000L;
            time2Tv.setText(getString(R.string.transfer_out_time, TimeUtil.formatDateTime(outTime)));
        }
    }

    private void initEvent() {
        tip3Tv.setOnClickListener((v)-> onTipClick(v));
        sureBtn.setOnClickListener((v)->onReceiveClick(v));
    }

    /**
     * For a pending transfer, the link posts a resend request for messageId and closes the screen.
     * Otherwise an empty trade number opens the plain balance screen, and a non-empty one opens
     * the wallet balance screen.
     */
    private void onTipClick(View v){
        if (Integer.valueOf(transfer.getStatus()) == 1) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setType(TYPE_RESEND_TRANSFER);
            chatMessage.setPacketId(messageId);
            EventBus.getDefault().post(new EventTransfer(chatMessage));
            finish();
        } else {
            if (TextUtils.isEmpty(transfer.getTradeNo())) {
                Intent intent = new Intent(mContext, WxPayBlance.class);
                startActivity(intent);
            } else {
                //云钱包
                Intent intent = new Intent(mContext, YunWxPayBlance.class);
                startActivity(intent);
            }
        }
    }

    private void onReceiveClick(View v){
        // IsYunWalletSend equal to "1" receives by serial number; any other value, including null,
        // receives by id.
        if(!TextUtils.isEmpty(isYunWalletSend) && "1".equals(isYunWalletSend)){
            receiveBySerial(transfer);
        }else{
            receiveById(transfer);
        }
    }

    /**
     * 根据订单号收款
     */
    private void receiveBySerial(Transfer transfer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("serialNumber", transfer.getSerialNumber());
        HttpClient.post().url(coreManager.getConfig().TRANSFER_RECEIVE_BY_SERIAL)
                .params(params).build().execute(new JsonCallback(TransferReceive.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((ObjectResult)response);
            }

                    public void handleResult(ObjectResult<TransferReceive> result) {
                        // Success needs both the success code and a data object; anything else
                        // toasts the server message, and the screen is left unchanged.
                        if (result.getResultCode() == Result.CODE_SUCCESS && result.getData() != null){
                            onReceived(result.getData());
                        }else {
                            Toast.makeText(TransferMoneyDetailActivity.this, result.getResultMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(TransferMoneyDetailActivity.this, R.string.error_network, Toast.LENGTH_SHORT).show();
                    }

        });
    }

    /**
     * 根据转账 id 收款
     */
    private void receiveById(Transfer transfer) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", transfer.getId());
        String url="";
        // 普通转账
        if (TextUtils.isEmpty(transfer.getTradeNo())) {
            url=coreManager.getConfig().TRANSFER_RECEIVE;
        } else {
            if(!WalletUtil.checkWalletAccess(this)){
                return;
            }
            url=coreManager.getConfig().WALLET_TRANSFER_RECEIVE;
        }
        HttpClient.post().url(url)
                .params(params).build().execute(new JsonCallback(TransferReceive.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((ObjectResult)response);
            }

                    public void handleResult(ObjectResult<TransferReceive> result) {
                        if (result.getResultCode() == Result.CODE_SUCCESS && result.getData() != null){
                            onReceived(result.getData());
                        }else {
                            Toast.makeText(TransferMoneyDetailActivity.this, result.getResultMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(TransferMoneyDetailActivity.this, R.string.error_network, Toast.LENGTH_SHORT).show();
                    }

        });
    }

    /**
     * Sets the local copy to status "2" and stores the server receipt time as text, so bindData's
     * received branch parses it again. tip1 stays hidden after the redraw, because bindData sets
     * its text but not its visibility. TYPE_TRANSFER_RECEIVED is then posted for messageId so
     * listeners can update that chat message.
     */
    private void onReceived(TransferReceive payment){
        transfer.setStatus("2");
        transfer.setReceiptTime("" + payment.getTime());
        tip1Tv.setVisibility(View.GONE);
        bindData();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(TYPE_TRANSFER_RECEIVED);
        chatMessage.setPacketId(messageId);
        EventBus.getDefault().post(new EventTransfer(chatMessage));
    }
}
