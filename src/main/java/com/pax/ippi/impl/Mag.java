/*
 * getInstance ignores the service handle and always returns the single holder instance, which is
 * created when holder is first loaded.
 */
package com.pax.ippi.impl;

import com.pax.ipp.service.aidl.dal._IDal;
import com.pax.ippi.dal.interfaces.IMag;

/**
 * Wrapper over the service's magnetic stripe reader: one instance, handed out by Dal.getMag.
 */
class Mag implements IMag {

    public static Mag getInstance(_IDal svrAidl) {
        return holder.instance;
    }

    private Mag() {
    }

    private static class holder {
        public static final Mag instance = new Mag();
    }
}
