package app.wallet.databinding;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * A screen that wants the chat messages the message layer receives, through MessageListenerManager.
 */
public interface ChatMessageListener {
    boolean onNewMessage(String fromUserId, ChatMessage chatMessage, boolean createChat);

    void onMessageSendStateChange(int code, String packetId);
}
