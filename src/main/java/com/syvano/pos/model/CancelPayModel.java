/*
 * Subclass of BaseModel that adds no fields or methods of its own.
 */
package com.syvano.pos.model;

import com.syvano.pos.model.base.BaseModel;

public class CancelPayModel extends BaseModel {
}
