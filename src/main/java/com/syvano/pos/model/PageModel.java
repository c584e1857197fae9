/*
 * Adds the total row and page counts of a paged result to BaseModel.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

/** 分页模型
 * */
public class PageModel extends BaseModel {

    /**
     *
     * "page_num": "1",
     "page_size": "10",
     "rows_count": 129,
     "pages_count": 13,
     */

    /**总记录数*/
    int rows_count = -1;
    /**总页数*/
    int pages_count = -1;

    /**
     * Returns -1 until set, which marks a count that was never filled and keeps it distinct from a
     * real 0; the same holds for getPages_count. Both fields are package-private, so classes in
     * this package can also read them directly.
     */
    public int getRows_count() {
        return rows_count;
    }

    public void setRows_count(int rows_count) {
        this.rows_count = rows_count;
    }

    public int getPages_count() {
        return pages_count;
    }

    public void setPages_count(int pages_count) {
        this.pages_count = pages_count;
    }
}
