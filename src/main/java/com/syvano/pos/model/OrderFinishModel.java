package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/** 完成交易模型
 * */
public class OrderFinishModel extends BaseModel {

    /**
     *         {
     "memo": "",
     "error": "",
     "data": {}
     }
     */


}
