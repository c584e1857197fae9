/*
 * Holds two separate lists of PrintJsonModel, one for the shop and one for the customer. Both stay
 * null until set, and the getters return the stored lists themselves, not copies.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.PrintJsonModel;

import java.util.List;

public class JSPrintModel {

    private List<PrintJsonModel> shop_print_json;
    private List<PrintJsonModel> customer_print_json;

    public List<PrintJsonModel> getShop_print_json() {
        return shop_print_json;
    }

    public void setShop_print_json(List<PrintJsonModel> shop_print_json) {
        this.shop_print_json = shop_print_json;
    }

    public List<PrintJsonModel> getCustomer_print_json() {
        return customer_print_json;
    }

    public void setCustomer_print_json(List<PrintJsonModel> customer_print_json) {
        this.customer_print_json = customer_print_json;
    }

}
