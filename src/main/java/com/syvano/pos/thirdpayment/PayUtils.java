/*
 * Makes order numbers by joining the logged-in POS id, the current server time text and a random
 * six-digit number, in that order.
 */
package com.syvano.pos.thirdpayment;

import com.syvano.pos.cachemanager.LoginManager;
import com.syvano.pos.utils.TimeUtils;

import java.util.Random;

public class PayUtils {

    /**
     * 生成订单号
     */
    public static String createOrderNo() {
        String pos = LoginManager.getInstance().getPosId();
        String time = TimeUtils.getCurrentServerTime();
        Random rand = new Random();
        // nextInt(900000) gives 0 to 899999, and adding 100000 gives 100000 to 999999, so the
        // suffix is always six digits. A draw of 23 gives "100023".
        String random = "" + (rand.nextInt(900000) + 100000);
        return pos + time + random;
    }
}
