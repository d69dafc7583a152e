/*
 * Shows the wallet notice history as a chat-like list of typed cards. At startup it loads up to
 * 100 stored messages from the notice account up to the current time and reverses their order. It
 * hands the same list to ChatMessageAdapter and scrolls to the last item. While the activity
 * exists it is registered as a chat message listener, and new notice messages are appended to that
 * shared list and inserted at the end.
 */
package com.sk.weichat.pay.sk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.TimeUtil;
import com.sk.weichat.xmpp.ChatSync;
import com.sk.weichat.xmpp.MessageListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.wallet.databinding.ChatMessageDao;
import app.wallet.databinding.ChatMessageListener;

/**
 * SK 支付记录
 */

public class SKPayActivity extends BaseActivity implements ChatMessageListener {

    private ChatMessageAdapter adapter;

    private RecyclerView messageList;

    /**
     * The list is shared with the adapter by reference; it must only be changed together with a
     * matching adapter notify call.
     */
    private List<ChatMessage> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sk_pay);
        initTitleBar();
        initRecyclerView();
        MessageListenerManager.getInstance().addChatMessageListener(this);
    }

    private void initTitleBar() {
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(this::onBackClick);
        TextView centerTitle = findViewById(R.id.tv_title_center);
        centerTitle.setText(getString(R.string.sk_pay));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initRecyclerView() {
        messages = new ArrayList<>();
        List<ChatMessage> chatMessages = ChatMessageDao.getInstance().getChatMessages(
                coreManager.getSelf().getUserId(),
                ChatSync.NOTICE_USER_ID, TimeUtil.getCurrentTime(), 100);
        // The stored messages are reversed before display, and the view then scrolls to the last
        // position, where the newest entry sits.
        Collections.reverse(chatMessages);
        messages.addAll(chatMessages);

        // RecyclerView
        messageList = findViewById(R.id.sk_pay_rcy);
        adapter = new ChatMessageAdapter(messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);
        messageList.setItemAnimator(new DefaultItemAnimator());
        messageList.scrollToPosition(adapter.getItemCount() - 1);
        // An empty history hides the list; onNewMessage shows it again when the first notice
        // arrives.
        messageList.setVisibility(messages.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed here to match its registration in onCreate, so no callbacks
        // reach a destroyed activity.
        MessageListenerManager.getInstance().removeChatMessageListener(this);
    }

    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage chatMessage, boolean createChat) {
        // Only messages from the notice account are shown; other chats pass through untouched.
        if (fromUserId.equals(ChatSync.NOTICE_USER_ID)) {
            messageList.setVisibility(View.VISIBLE);
            messages.add(chatMessage);
            // The message is added before notifying with the new last index, so the adapter's
            // count already includes it.
            adapter.notifyItemInserted(messages.size() - 1);
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
        return false;
    }

    @Override
    public void onMessageSendStateChange(int code, String packetId) {

    }
}
