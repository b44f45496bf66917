package com.braroro.jieyayouxuan.ui.event;

/**
 * EventBus event: msg is a Constants.EventReturnType or Constants.LocalOprType, obj an optional payload.
 */
public class ObjectEvent {

    private Object msg;
    private Object obj;

    public ObjectEvent(Object msg) {
        this.msg = msg;
    }

    public ObjectEvent(Object msg, Object obj) {
        this.msg = msg;
        this.obj = obj;
    }

    public Object getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
