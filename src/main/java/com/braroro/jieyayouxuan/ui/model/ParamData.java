/*
 * Write-only holder of five Strings (num, name, receiverBank, openBank and bankNumber). It has
 * setters and no getters, so nothing in this class reads the values back, and they leave the
 * object only through reflection.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ParamData extends BaseData {

    private String num;
    private String name;
    private String receiverBank;
    private String openBank;
    private String bankNumber;

    public void setNum(String num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiverBank(String receiverBank) {
        this.receiverBank = receiverBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }
}
