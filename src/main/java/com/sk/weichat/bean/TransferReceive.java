package com.sk.weichat.bean;

/**
 * The answer to receiving a transfer: the receipt time.
 */
public class TransferReceive {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
