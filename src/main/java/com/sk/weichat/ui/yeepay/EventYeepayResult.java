package com.sk.weichat.ui.yeepay;

/**
 * Posted on the EventBus when the wallet's pay-result screen reports a finished payment.
 */
public class EventYeepayResult {
    public String id;

    public EventYeepayResult(String id) {
        this.id = id;
    }
}
