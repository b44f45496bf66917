/*
 * Base of each model here, holding the server code, error and message. It is Serializable, so
 * subclasses can be put in Bundles and Intents. Only message can be set.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.io.Serializable;

public class BaseData implements Serializable {

    private int code;
    private Object error;
    private String message;

    public int getCode() {
        return code;
    }

    public Object getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
