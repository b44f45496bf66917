package com.braroro.jieyayouxuan.ui.event;

/**
 * EventBus event: msg is a Constants.EventReturnType or Constants.LocalOprType.
 */
public class ObjectEvent {

    private Object msg;

    public ObjectEvent(Object msg) {
        this.msg = msg;
    }

    public Object getMsg() {
        return msg;
    }
}
