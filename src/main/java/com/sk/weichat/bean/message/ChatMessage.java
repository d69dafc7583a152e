/*
 * Carries one chat message: kind, body, sender and receiver, send time and the file fields, with
 * plain getters and setters. toJsonString turns it into JSON through fastjson, which reads the
 * getters. Every field with a getter, including decrypted, filePath and uploadSchedule, therefore
 * becomes a key.
 */
package com.sk.weichat.bean.message;

import com.alibaba.fastjson.JSON;

public class ChatMessage {
    private int type;
    private String content;
    /**
     * Its boolean getter is named isDecrypted, which fastjson writes as the key decrypted.
     */
    private boolean decrypted;
    private String packetId;
    private long timeSend;
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String filePath;
    private int fileSize;
    /**
     * An int progress value held with the message; it is serialized like every other field.
     */
    private int uploadSchedule;
    private String objectId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDecrypted() {
        return decrypted;
    }

    public void setDecrypted(boolean decrypted) {
        this.decrypted = decrypted;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getUploadSchedule() {
        return uploadSchedule;
    }

    public void setUploadSchedule(int uploadSchedule) {
        this.uploadSchedule = uploadSchedule;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Adding or renaming a getter changes the JSON keys. Null Strings are left out under
     * fastjson's default settings, so a receiver must treat a missing key as null.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
