/*
 * A chat user whose username is lowercased when the user is created.
 */
package com.braroro.jieyayouxuan.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
