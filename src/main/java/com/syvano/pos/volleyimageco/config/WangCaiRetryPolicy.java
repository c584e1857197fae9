/*
 * Supplies Volley requests with a fixed timeout, zero retries and a backoff multiplier that never
 * comes into play.
 */
package com.syvano.pos.volleyimageco.config;

import com.android.volley.DefaultRetryPolicy;

/**
 * Volley retry policy of the app's requests: 15 s timeout and no retry, because a repeated POST
 * could repeat a payment.
 */
public class WangCaiRetryPolicy extends DefaultRetryPolicy {

    public WangCaiRetryPolicy() {
        super(15000, 0, 1f);
    }
}
