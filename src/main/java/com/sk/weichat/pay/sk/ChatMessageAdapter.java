/*
 * Renders the wallet notice messages from the notice account as typed cards in a RecyclerView.
 * getItemViewType maps each message's numeric type to an internal view type, and
 * onCreateViewHolder inflates the matching layout and holder for it, with unmapped types falling
 * to a plain text holder. onBindViewHolder first decrypts the message content in place with a
 * per-packet key. It then parses the JSON into the bean that matches the holder and fills that
 * holder's text views. The list passed in is kept by reference, so a caller can add to it and
 * notify the adapter.
 */
package com.sk.weichat.pay.sk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.CodePay;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.PayCertificate;
import com.sk.weichat.bean.Transfer;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.redpacket.Recharge;
import com.sk.weichat.bean.redpacket.Withdraw;
import com.sk.weichat.util.Base64Util;
import com.sk.weichat.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import app.wallet.databinding.AesUtil;
import app.wallet.databinding.FriendDao;
import app.wallet.databinding.MessageKeyUtil;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatMessage> messages;

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
     */
    public ChatMessageAdapter(List<ChatMessage> messages) {
        this.messages = messages;
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
    }

    /**
     * The viewType values here must match those returned by getItemViewType; any value without a
     * branch, including -1, gets the unknown layout that shows raw content.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // 89 转账退回通知
            return new TransferBackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_transfer_back, parent, false));
        } else if (viewType == 7) {
            // 88 转账接收通知
            return new TransferReceiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_transfer_receive, parent, false));
        } else if (viewType == 6) {
            // 发送红包退款通知
            return new RedpackBackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_redpack_back, parent, false));
        } else if (viewType == 1) {
            return new PaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_payment, parent, false));
        } else if (viewType == 2) {
            return new ReceiptViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_receipt, parent, false));
        } else if (viewType == 3) {
            return new CertificateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_certificate, parent, false));
        } else if (viewType == 4) {
            // View types 4 and 5 share ScanViewHolder but use different layouts; onBindViewHolder
            // tells them apart by the message's own type, not by the holder class.
            return new ScanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_scan_recharge, parent, false));
        } else if (viewType == 5) {
            return new ScanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_scan_withdraw, parent, false));
        } else {
            return new UnknownViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sk_pay_unkonw, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decryption writes back into the ChatMessage and sets its decrypted flag, so the result
        // is kept on the shared list item.
        ChatMessage chatMessage = messages.get(position);

        // 解密
        if (TextUtils.isEmpty(chatMessage.getContent()) && chatMessage.isDecrypted()) {
            // NOP
        } else {
            // The key is looked up by packet id and Base64-decoded into AES key bytes. Decryption
            // is attempted unless the content is empty and already marked decrypted.
            String key = MessageKeyUtil.getKey(chatMessage.getPacketId());
            try {
                String decryptedContent = AesUtil.decrypt(chatMessage.getContent(), Base64Util.decodeBase64(key));
                chatMessage.setContent(decryptedContent);
                chatMessage.setDecrypted(true);
            } catch (Exception e) {
                e.printStackTrace();
                chatMessage.setContent(chatMessage.getContent());
                chatMessage.setDecrypted(true);
            }
        }

        // The holder class decides which bean the content is parsed into; the content must be JSON
        // for that bean, or parseObject throws in branches without a try block.
        if (holder instanceof TransferBackViewHolder) {
            Transfer transfer = JSON.parseObject(chatMessage.getContent(), Transfer.class);

            ((TransferBackViewHolder) holder).notifyTimeText.setText(TimeUtil.formatDateTime(chatMessage.getTimeSend()));
            ((TransferBackViewHolder) holder).moneyText.setText("￥" + transfer.getMoney());

            // When no friend is found, reasonText is cleared, so a recycled holder shows no earlier
            // row's name. The remark name is preferred, with the nickname used when the remark is
            // empty.
            Friend friend = FriendDao.getInstance().getFriend(transfer.getUserId(), transfer.getToUserId());
            if (friend != null) {
                ((TransferBackViewHolder) holder).reasonText.setText(MyApplication.getInstance().getString(R.string.transfer_back_reason_out_time, TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName()));
            } else {
                ((TransferBackViewHolder) holder).reasonText.setText("");
            }

            // A 10-digit value is read as seconds and scaled to milliseconds, for example
            // 1234567890 becomes 1234567890000; any other length is passed to formatDateTime
            // unchanged.
            if (String.valueOf(transfer.getOutTime()).length() == 10) {
                ((TransferBackViewHolder) holder).backTimeText.setText(TimeUtil.formatDateTime(transfer.getOutTime() * 1000L));
            } else {
                ((TransferBackViewHolder) holder).backTimeText.setText(TimeUtil.formatDateTime(transfer.getOutTime()));
            }
            if (String.valueOf(transfer.getCreateTime()).length() == 10) {
                ((TransferBackViewHolder) holder).transferTimeText.setText(TimeUtil.formatDateTime(transfer.getCreateTime() * 1000L));
            } else {
                ((TransferBackViewHolder) holder).transferTimeText.setText(TimeUtil.formatDateTime(transfer.getCreateTime()));
            }
        } else if (holder instanceof TransferReceiveViewHolder) {
            Transfer transfer = JSON.parseObject(chatMessage.getContent(), Transfer.class);

            ((TransferReceiveViewHolder) holder).notifyTimeText.setText(TimeUtil.formatDateTime(chatMessage.getTimeSend()));
            ((TransferReceiveViewHolder) holder).moneyText.setText("￥" + transfer.getMoney());

            // This uses the same friend lookup and reason string as the transfer-back card, with
            // the remark name preferred and the nickname used when it is empty, and the text
            // cleared when no friend is found.
            Friend friend = FriendDao.getInstance().getFriend(transfer.getUserId(), transfer.getToUserId());
            if (friend != null) {
                ((TransferReceiveViewHolder) holder).reasonText.setText(MyApplication.getInstance().getString(R.string.transfer_back_reason_out_time, TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName()));
            } else {
                ((TransferReceiveViewHolder) holder).reasonText.setText("");
            }
            ((TransferReceiveViewHolder) holder).backTimeText.setText(TimeUtil.formatDateTime(Long.valueOf(transfer.getReceiptTime())));
            ((TransferReceiveViewHolder) holder).transferTimeText.setText(TimeUtil.formatDateTime(transfer.getCreateTime()));

        } else if (holder instanceof RedpackBackViewHolder) {
            // A parse or bind error here is only logged, so a holder whose bind fails may still
            // show text from an earlier row.
            try {
                Transfer redPacketNotify = JSON.parseObject(chatMessage.getContent(), Transfer.class);

                ((RedpackBackViewHolder) holder).notifyTimeText.setText(TimeUtil.formatDateTime(chatMessage.getTimeSend()));
                ((RedpackBackViewHolder) holder).moneyText.setText("￥" + redPacketNotify.getMoney());

                Friend friend = FriendDao.getInstance().getFriend(redPacketNotify.getUserId(), redPacketNotify.getToUserId());
                if (friend != null) {
                    ((RedpackBackViewHolder) holder).reasonText.setText(MyApplication.getInstance().getString(R.string.transfer_back_reason_out_time, TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName()));
                } else {
                    ((RedpackBackViewHolder) holder).reasonText.setText("");
                }
                ((RedpackBackViewHolder) holder).backTimeText.setText(TimeUtil.formatDateTime(redPacketNotify.getOutTime()));
                ((RedpackBackViewHolder) holder).transferTimeText.setText(TimeUtil.formatDateTime(redPacketNotify.getCreateTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof PaymentViewHolder) {
            // CodePay type 1 makes toUserName the counterpart shown on a payment card; any other
            // type shows userName.
            CodePay codePay = JSON.parseObject(chatMessage.getContent(), CodePay.class);
            ((PaymentViewHolder) holder).moneyText.setText("￥" + codePay.getMoney());
            ((PaymentViewHolder) holder).receiptTimeText.setText(TimeUtil.formatDateTime(codePay.getCreateTime()));

            if (codePay.getType() == 1) {
                ((PaymentViewHolder) holder).receiptUserText.setText(codePay.getToUserName());
            } else {
                ((PaymentViewHolder) holder).receiptUserText.setText(codePay.getUserName());
            }

        } else if (holder instanceof ReceiptViewHolder) {
            // This mirrors the payment card: type 1 shows userName as the payer, and any other
            // type shows toUserName.
            CodePay codePay = JSON.parseObject(chatMessage.getContent(), CodePay.class);
            ((ReceiptViewHolder) holder).moneyText.setText("￥" + codePay.getMoney());
            ((ReceiptViewHolder) holder).paymentTimeText.setText(TimeUtil.formatDateTime(codePay.getCreateTime()));

            if (codePay.getType() == 1) {
                ((ReceiptViewHolder) holder).paymentUserText.setText(codePay.getUserName());
            } else {
                ((ReceiptViewHolder) holder).paymentUserText.setText(codePay.getToUserName());
            }

        } else if (holder instanceof CertificateViewHolder) {
            PayCertificate receiptNotify = JSON.parseObject(chatMessage.getContent(), PayCertificate.class);
            ((CertificateViewHolder) holder).moneyText.setText("￥" + receiptNotify.getMoney());
            ((CertificateViewHolder) holder).receiptUserText.setText(receiptNotify.getName());

        } else if (holder instanceof ScanViewHolder) {
            // Type 78 is bound as a recharge and every other type here as a withdrawal, matching
            // the two layouts chosen for view types 4 and 5.
            if (chatMessage.getType() == 78) {
                try { // 充值
                    Recharge recharge = JSON.parseObject(chatMessage.getContent(), Recharge.class);
                    ((ScanViewHolder) holder).moneyText.setText("￥" + recharge.getMoney());
                    ((ScanViewHolder) holder).typeText.setText(recharge.getType());
                    ((ScanViewHolder) holder).stateText.setText(recharge.getStatus());
                    ((ScanViewHolder) holder).timeText.setText(TimeUtil.formatDateTime(recharge.getCreateTime()));
                } catch (Exception ignored) {

                }
            } else { // 提现
                Withdraw withdraw = JSON.parseObject(chatMessage.getContent(), Withdraw.class);
                ((ScanViewHolder) holder).moneyText.setText("￥" + withdraw.getMoney());
                // The account type is written only when the withdrawal carries an account;
                // otherwise typeText keeps its previous value.
                if (withdraw.getWithdrawAccount() != null) {
                    ((ScanViewHolder) holder).typeText.setText(withdraw.getWithdrawAccount().getType());
                }
                ((ScanViewHolder) holder).stateText.setText(withdraw.getStatus());
                ((ScanViewHolder) holder).timeText.setText(TimeUtil.formatDateTime(Long.valueOf(withdraw.getCreateTime())));
            }
        } else {
            ((UnknownViewHolder) holder).contentText.setText(chatMessage.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Pairs of notice types share one card: 90 and 92 both map to the payment view, and 91 and 93
     * both map to the receipt view.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = messages.get(position);
        int type = chatMessage.getType();
        if (type == 89) {  // 转账退回通知
            return 0;
        } else if (type == 88) {  // 转账接收通知
            return 7;
        } else if (type == 86) {  // 红包退款通知
            return 6;

        } else if (type == 90) {  // 付款
            return 1;
        } else if (type == 92) {  // 付款
            return 1;
        } else if (type == 91) {  // 收款
            return 2;
        } else if (type == 93) {  // 收款
            return 2;

        } else if (type == 97) {  // 支付凭证
            return 3;

        } else if (type == 78) {  // 充值
            return 4;

        } else if (type == 79) { // 提现
            return 5;
        }
        // -1 has no branch in onCreateViewHolder, so these messages get the unknown holder, which
        // shows the content as plain text.
        return -1;
    }

    /**
     * Each holder finds its text views once, when the view is inflated, so onBindViewHolder only
     * sets text.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText, receiptUserText, receiptTimeText;

        public PaymentViewHolder(View view) {
            super(view);
            moneyText = view.findViewById(R.id.sk_pay_payment_money_tv);
            receiptUserText = view.findViewById(R.id.sk_pay_payment_receipt_user_tv);
            receiptTimeText = view.findViewById(R.id.sk_pay_payment_receipt_time_tv);
        }
    }

    class ReceiptViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText, paymentUserText, paymentTimeText;

        public ReceiptViewHolder(View view) {
            super(view);
            moneyText = view.findViewById(R.id.sk_pay_receipt_money_tv);
            paymentUserText = view.findViewById(R.id.sk_pay_receipt_payment_user_tv);
            paymentTimeText = view.findViewById(R.id.sk_pay_receipt_payment_time_tv);
        }
    }

    class RedpackBackViewHolder extends RecyclerView.ViewHolder {
        TextView notifyTimeText, moneyText, reasonText, backTimeText, transferTimeText;

        public RedpackBackViewHolder(View view) {
            super(view);
            notifyTimeText = view.findViewById(R.id.sk_pay_transfer_notify_time_tv);
            moneyText = view.findViewById(R.id.sk_pay_transfer_money_tv);
            reasonText = view.findViewById(R.id.sk_pay_transfer_reason);
            backTimeText = view.findViewById(R.id.sk_pay_transfer_back_time_tv);
            transferTimeText = view.findViewById(R.id.sk_pay_transfer_transfer_time);
        }
    }

    /**
     * These ids are looked up in the certificate layout; only the amount and the receipt user name
     * are bound.
     */
    class CertificateViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText, receiptUserText;

        public CertificateViewHolder(View view) {
            super(view);
            moneyText = view.findViewById(R.id.sk_pay_payment_money_tv);
            receiptUserText = view.findViewById(R.id.sk_pay_payment_receipt_user_tv);
        }
    }

    class TransferBackViewHolder extends RecyclerView.ViewHolder {
        TextView notifyTimeText, moneyText, reasonText, backTimeText, transferTimeText;

        public TransferBackViewHolder(View view) {
            super(view);
            notifyTimeText = view.findViewById(R.id.sk_pay_transfer_notify_time_tv);
            moneyText = view.findViewById(R.id.sk_pay_transfer_money_tv);
            reasonText = view.findViewById(R.id.sk_pay_transfer_reason);
            backTimeText = view.findViewById(R.id.sk_pay_transfer_back_time_tv);
            transferTimeText = view.findViewById(R.id.sk_pay_transfer_transfer_time);
        }
    }

    class TransferReceiveViewHolder extends RecyclerView.ViewHolder {
        TextView notifyTimeText, moneyText, reasonText, backTimeText, transferTimeText;

        public TransferReceiveViewHolder(View view) {
            super(view);
            notifyTimeText = view.findViewById(R.id.sk_pay_transfer_notify_time_tv);
            moneyText = view.findViewById(R.id.sk_pay_transfer_money_tv);
            reasonText = view.findViewById(R.id.sk_pay_transfer_reason);
            backTimeText = view.findViewById(R.id.sk_pay_transfer_back_time_tv);
            transferTimeText = view.findViewById(R.id.sk_pay_transfer_transfer_time);
        }
    }

    class ScanViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText, typeText, stateText, failText, timeText;
        LinearLayout failLayout;

        public ScanViewHolder(View view) {
            super(view);
            moneyText = view.findViewById(R.id.sk_scan_money_tv);
            typeText = view.findViewById(R.id.sk_scan_type_tv);
            stateText = view.findViewById(R.id.sk_scan_state_tv);
            failLayout = view.findViewById(R.id.sk_scan_fail_ll);
            failText = view.findViewById(R.id.sk_scan_fail_tv);
            timeText = view.findViewById(R.id.sk_scan_time_tv);
        }
    }

    class UnknownViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public UnknownViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.chat_content_tv);
        }
    }

}
