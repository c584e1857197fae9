/*
 * Stand-in for the Landi terminal SDK's printer: the device and its SDK are not rebuilt; only the
 * members the project uses are here.
 */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.QrCode;

/**
 * Accepts every job without printing: a Progress runs its doPrint at once and finishes with code 0
 * (no error).
 */
public class Printer {

    private Printer() {
    }

    public void setFormat(Format format) {
    }

    public void printText(String text) {
    }

    public void printQrCode(int offset, QrCode qrCode, int height) {
    }

    public void feedLine(int lines) {
    }

    public static class Format {
        public static final int ASC_DOT5x7 = 0;
        public static final int ASC_SC1x1 = 0;
        public static final int ASC_SC1x2 = 1;
        public static final int HZ_DOT16x16 = 0;
        public static final int HZ_SC1x1 = 0;

        private int ascSize;
        private int ascScale;
        private int hzSize;
        private int hzScale;

        public void setAscSize(int ascSize) {
            this.ascSize = ascSize;
        }

        public void setAscScale(int ascScale) {
            this.ascScale = ascScale;
        }

        public void setHzSize(int hzSize) {
            this.hzSize = hzSize;
        }

        public void setHzScale(int hzScale) {
            this.hzScale = hzScale;
        }
    }

    public static abstract class Progress {

        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onCrash();

        public abstract void onFinish(int code);

        /**
         * Runs doPrint on the calling thread, so onFinish(0) comes before start returns, and
         * onCrash is never called. The Landi SDK instead prints on the device and reports through
         * onFinish or onCrash later.
         */
        public void start() throws RequestException {
            try {
                doPrint(new Printer());
            } catch (Exception e) {
                throw new RequestException();
            }
            onFinish(0);
        }
    }
}
