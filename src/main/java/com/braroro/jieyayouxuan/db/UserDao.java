/*
 * Creating a UserDao only makes sure the shared chat database helper is initialised.
 */
package com.braroro.jieyayouxuan.db;

import android.content.Context;

public class UserDao {

    public UserDao(Context context) {
        DemoDBManager.getInstance().onInit(context);
    }
}
