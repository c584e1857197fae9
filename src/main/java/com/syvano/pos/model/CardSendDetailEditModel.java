/*
 * Holds a single batch_info_id string that starts empty instead of null.
 */
package com.syvano.pos.model;

public class CardSendDetailEditModel {
    String batch_info_id = "";

    public String getBatch_info_id() {
        return batch_info_id;
    }

    public void setBatch_info_id(String batch_info_id) {
        this.batch_info_id = batch_info_id;
    }
}
