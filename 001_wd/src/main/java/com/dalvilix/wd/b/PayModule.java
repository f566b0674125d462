/*
 * Contract for a payment backend: initPay registers the result listener, and pay starts one
 * payment.
 */
package com.dalvilix.wd.b;

import android.app.Activity;

import com.dalvilix.wd.listener.WPayListener;

/**
 * Pay module
 */
public interface PayModule {

    void initPay(WPayListener listener);

    void pay(Activity activity, String tradeNum, String productName, int price, int payMode);
}
