/*
 * Stand-in for the PAX device service's picture type Pic (a bitmap handed to the printer): the
 * device and its service are not rebuilt; only the members the project uses are here.
 */
package com.pax.ipp.service.aidl.dal.printer;

import android.graphics.Bitmap;

public class Pic {
    private final Bitmap bitmap;

    public Pic(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
