/*
 * Plain holder for two strings, msg and testObject. Both are set together in the only declared
 * constructor and can be changed later through the setters. It does not extend BaseData and has no
 * no-argument constructor.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ReageImgData {

    private String msg;
    private String testObject;

    public ReageImgData(String msg,String testObject){
        this.msg = msg;
        this.testObject = testObject;

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTestObject() {
        return testObject;
    }

    public void setTestObject(String testObject) {
        this.testObject = testObject;
    }


}
