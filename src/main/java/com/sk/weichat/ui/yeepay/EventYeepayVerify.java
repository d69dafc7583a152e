package com.sk.weichat.ui.yeepay;

/**
 * Posted on the EventBus when a payment needs its order confirmed before the message is sent.
 */
public class EventYeepayVerify {
    public String id;

    public EventYeepayVerify(String id) {
        this.id = id;
    }
}
