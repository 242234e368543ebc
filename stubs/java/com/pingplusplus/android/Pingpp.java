// Stand-in for Ping++ (com.pingplusplus.android.Pingpp), not served here: billing is not rebuilt,
// every payment answers unpaid ("cancel") through PaymentActivity.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static boolean DEBUG = false;
    public static final int REQUEST_CODE_PAYMENT = 1;

    /** The one answer every payment gets. Only code in this package (a test) could change it. */
    static String answer = "cancel";

    /** Starts PaymentActivity, which hands REQUEST_CODE_PAYMENT back with RESULT_OK and pay_result. */
    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
