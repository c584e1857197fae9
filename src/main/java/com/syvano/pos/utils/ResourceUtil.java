/*
 * Resolves color and string resource IDs through the application singleton's Resources, so callers
 * need no Context.
 */
package com.syvano.pos.utils;

import com.syvano.pos.application.WangCaiApplication;

public class ResourceUtil {
    public static int getColor(int resourceColor){
        return WangCaiApplication.getInstance().getResources().getColor(resourceColor);
    }

    public static String getString(int resourceStr){
        return WangCaiApplication.getInstance().getResources().getString(resourceStr);
    }
}
