/*
 * Writes invitation messages and the unread count into the tables DemoDBManager creates. Creating
 * a DAO initialises the shared helper.
 */
package com.braroro.jieyayouxuan.db;

import android.content.ContentValues;
import android.content.Context;

import com.braroro.jieyayouxuan.domain.InviteMessage;

public class InviteMessgeDao {

    static final String TABLE_NAME = "new_friends_msgs";
    static final String TABLE_UNREAD = "unread_msg_count";

    public InviteMessgeDao(Context context) {
        DemoDBManager.getInstance().onInit(context);
    }

    /**
     * The id is assigned by AUTOINCREMENT, and the sender goes into the username column.
     */
    public void saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("reason", message.getReason());
        values.put("time", message.getTime());
        DemoDBManager.getInstance().getDb().insert(TABLE_NAME, null, values);
    }

    /**
     * The fixed id 1 together with replace keeps a single row: the first call inserts it and later
     * calls overwrite the count.
     */
    public void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("count", count);
        DemoDBManager.getInstance().getDb().replace(TABLE_UNREAD, null, values);
    }
}
