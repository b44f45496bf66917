/*
 * Pairs two MessageData values, system and transaction, on top of BaseData. Each stays null until
 * its own setter runs, so a reader must expect either or both to be missing.
 */
package com.braroro.jieyayouxuan.ui.model;

public class NewMsgData extends BaseData {

    /**
     * Explicit no-argument constructor with an empty body; no field is initialised here.
     */
    public NewMsgData(){

    }

    private MessageData system;
    private MessageData transaction;



    public MessageData getSystem() {
        return system;
    }

    public void setSystem(MessageData system) {
        this.system = system;
    }

    public MessageData getTransaction() {
        return transaction;
    }

    public void setTransaction(MessageData transaction) {
        this.transaction = transaction;
    }


}
