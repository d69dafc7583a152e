package com.sk.weichat.pay;

/**
 * The EventBus event of a payment to the user's receipt code; content is the amount.
 */
public class PaymentEvent {
    private final String content;

    public PaymentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
