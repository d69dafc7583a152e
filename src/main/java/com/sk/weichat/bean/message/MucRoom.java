/*
 * Holds a group room's id, jid and name as plain strings with getters and setters.
 */
package com.sk.weichat.bean.message;

/** A group chat room of the user. */
public class MucRoom {
    private String id;
    /**
     * Kept apart from id; the two are separate values.
     */
    private String jid;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
