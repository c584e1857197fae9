package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

public class BarCodeReversePayModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
