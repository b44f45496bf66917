/*
 * Read-only value for one invitation (sender, reason and time) in the form
 * InviteMessgeDao.saveMessage stores.
 */
package com.braroro.jieyayouxuan.domain;

public class InviteMessage {

    private String from;
    private String reason;
    private long time;

    public String getFrom() {
        return from;
    }

    public String getReason() {
        return reason;
    }

    public long getTime() {
        return time;
    }
}
