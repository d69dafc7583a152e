/*
 * Holds a red packet's id string with a getter and setter.
 */
package com.sk.weichat.bean.redpacket;

public class RedPacket {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
