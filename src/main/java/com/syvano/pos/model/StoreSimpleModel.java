/*
 * Pairs a store id with its short name as two plain Strings, with no base class and no
 * Serializable.
 */
package com.syvano.pos.model;

public class StoreSimpleModel {
    /**
     * store_id : 200004
     * store_short_name : 示例门店
     */

    private String store_id;
    private String store_short_name;

    /**
     * store_id is a String even though the sample value is numeric, so compare it with equals
     * rather than as a number.
     */
    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_short_name() {
        return store_short_name;
    }

    public void setStore_short_name(String store_short_name) {
        this.store_short_name = store_short_name;
    }
}
