package com.sk.weichat.xmpp;

import android.os.Handler;
import android.os.Looper;

import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.wallet.databinding.ChatMessageDao;
import app.wallet.databinding.ChatMessageListener;

/**
 * Hands the chat messages the message layer receives to the screens that listen.
 */
public class MessageListenerManager {
    private static MessageListenerManager instance;

    private final List<ChatMessageListener> chatMessageListeners = new CopyOnWriteArrayList<>();

    public static synchronized MessageListenerManager getInstance() {
        if (instance == null) {
            instance = new MessageListenerManager();
        }
        return instance;
    }

    public void addChatMessageListener(ChatMessageListener listener) {
        chatMessageListeners.add(listener);
    }

    public void removeChatMessageListener(ChatMessageListener listener) {
        chatMessageListeners.remove(listener);
    }

    /**
     * The message layer's entry for a received single-chat message, on any thread: the message is
     * stored in the signed-in user's conversation with fromUserId, then it goes on the main thread
     * to the listeners registered now and still registered then (a screen opened later finds it in
     * the store).
     */
    public void onNewMessage(String fromUserId, ChatMessage chatMessage, boolean createChat) {
        String ownerId = CoreManager.getInstance(MyApplication.getContext()).getSelf().getUserId();
        ChatMessageDao.getInstance().saveNewSingleChatMessage(ownerId, fromUserId, chatMessage);
        List<ChatMessageListener> listeners = new ArrayList<>(chatMessageListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ChatMessageListener listener : listeners) {
                if (chatMessageListeners.contains(listener)) {
                    listener.onNewMessage(fromUserId, chatMessage, createChat);
                }
            }
        });
    }
}
