package com.syvano.pos.device.factory;

import android.content.Context;

import com.syvano.pos.device.factory.imp.IPrinter;

/**
 * 工厂
 * creator
 */

public abstract class Factory {
    /**
     * 创建
     */
    public abstract IPrinter creator(Context context);
}
