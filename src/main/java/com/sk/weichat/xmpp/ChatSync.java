/*
 * start builds one instance, whose constructor seeds since from the store, and queues fetch at
 * once on a single daemon thread. Each fetch sends one request, and only that request's callback
 * queues the next fetch, so one instance never has two requests outstanding. The friend list comes
 * first and is retried every INTERVAL_MS until it is stored; every later fetch asks for notices
 * after since, and receive moves since forward as notices arrive. Every step checks running()
 * first, which shuts the timer down once the application context is no longer the one captured
 * here.
 */
package com.sk.weichat.xmpp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.CodePay;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.pay.PaymentEvent;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.Base64Util;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.wallet.databinding.AesUtil;
import app.wallet.databinding.ChatMessageDao;
import app.wallet.databinding.FriendDao;
import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonListCallback;
import app.wallet.databinding.MessageKeyUtil;
import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * The chat layer's intake, fetched from the chat server over HTTP in place of the chat connection.
 * From the start of a signed-in session until the application is replaced, it stores the account's
 * friends once, then keeps fetching the payment notices of system account "1100" newer than the
 * newest one received, one request at a time, and hands each to MessageListenerManager.
 */
public class ChatSync {
    public static final String NOTICE_USER_ID = "1100";
    private static final long INTERVAL_MS = 1000;

    private final Context app;
    private final CoreManager coreManager;
    /**
     * One thread, marked as a daemon so it does not hold the process open; fetches never run in
     * parallel.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "chat-sync");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Volatile because receive and the friend-list callback write these fields while fetch reads
     * them on the timer thread.
     */
    private volatile boolean friendsStored;
    /** The time sent of the newest notice received (ms). */
    private volatile long since;

    private ChatSync(Context app, CoreManager coreManager) {
        this.app = app;
        this.coreManager = coreManager;
        List<ChatMessage> newest = ChatMessageDao.getInstance().getChatMessages(
                coreManager.getSelf().getUserId(), NOTICE_USER_ID, Long.MAX_VALUE, 1);
        // Fetching resumes after the newest stored notice; with none stored, the first request
        // sends since=0.
        since = newest.isEmpty() ? 0 : newest.get(0).getTimeSend();
    }

    public static void start(Context app, CoreManager coreManager) {
        new ChatSync(app, coreManager).schedule(0);
    }

    private void schedule(long delay) {
        timer.schedule(this::fetch, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * False, and the timer stops, once another application runs.
     */
    private boolean running() {
        // This is an identity comparison, so any other context object stops this instance, even
        // one that compares as equal.
        if (MyApplication.getContext() == app) {
            return true;
        }
        // Callers check the result before scheduling, so nothing is queued on a timer that has
        // been shut down.
        timer.shutdown();
        return false;
    }

    /**
     * A fresh map is built for each request, so the since that fetch adds never reaches the
     * friend-list call, and the access token is read anew each time.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        return params;
    }

    private void fetch() {
        if (!running()) {
            return;
        }
        if (!friendsStored) {
            HttpClient.get().url(coreManager.getConfig().friendListUrl).params(params()).build()
                    .execute(new JsonListCallback<Friend>(Friend.class) {
                        @Override
                        public void onResponse(ArrayResult<Friend> result) {
                            if (!running()) {
                                return;
                            }
                            // A success code with null data counts as a failure and is retried.
                            if (result.getResultCode() == Result.CODE_SUCCESS && result.getData() != null) {
                                for (Friend friend : result.getData()) {
                                    FriendDao.getInstance().createOrUpdateFriend(coreManager.getSelf().getUserId(), friend);
                                }
                                friendsStored = true;
                            }
                            // Once the friends are stored, the first notice fetch follows at once;
                            // otherwise the friend list is retried after INTERVAL_MS.
                            schedule(friendsStored ? 0 : INTERVAL_MS);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Errors are retried at the same pace while the session runs.
                            if (running()) {
                                schedule(INTERVAL_MS);
                            }
                        }
                    });
            return;
        }
        Map<String, String> params = params();
        params.put("since", String.valueOf(since));
        HttpClient.get().url(coreManager.getConfig().noticeListUrl).params(params).build()
                .execute(new JsonListCallback<ChatMessage>(ChatMessage.class) {
                    @Override
                    public void onResponse(ArrayResult<ChatMessage> result) {
                        if (!running()) {
                            return;
                        }
                        if (result.getResultCode() == Result.CODE_SUCCESS && result.getData() != null) {
                            // Each notice passes through receive, which also raises since, so the
                            // next request starts after the newest notice in this batch.
                            for (ChatMessage message : result.getData()) {
                                receive(message);
                            }
                        }
                        // The next poll is queued after INTERVAL_MS whatever the result code.
                        schedule(INTERVAL_MS);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (running()) {
                            schedule(INTERVAL_MS);
                        }
                    }
                });
    }

    /**
     * On the main thread: stores and hands on the notice; a payment to the receipt code (91, 93)
     * also tells the receipt screen its amount.
     */
    private void receive(ChatMessage message) {
        // Math.max keeps since at the newest time even if the list is out of order: times 5000
        // then 3000 leave it at 5000.
        since = Math.max(since, message.getTimeSend());
        String content = message.getContent();
        // The notice is stored and delivered before any decryption, so a notice whose payload
        // fails to decrypt or parse is still kept.
        MessageListenerManager.getInstance().onNewMessage(NOTICE_USER_ID, message, false);
        if (message.getType() == 91 || message.getType() == 93) {
            try {
                String key = MessageKeyUtil.getKey(message.getPacketId());
                // The key comes from the packet id and is Base64-decoded; it decrypts the content
                // into a CodePay, whose money goes into the event.
                CodePay codePay = JSON.parseObject(AesUtil.decrypt(content, Base64Util.decodeBase64(key)), CodePay.class);
                EventBus.getDefault().post(new PaymentEvent(codePay.getMoney()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
