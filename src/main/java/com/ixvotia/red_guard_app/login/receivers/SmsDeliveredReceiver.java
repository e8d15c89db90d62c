/*
 * Reacts only to broadcasts whose action equals SMS_DELIVERED and splits them by result code:
 * RESULT_OK calls onSmsSent, and any other code calls onSmsFailed, each with this receiver. A null
 * intent or any other action is ignored.
 */
package com.ixvotia.red_guard_app.login.receivers;

import strings.StringUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public abstract class SmsDeliveredReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;

        if (StringUtils.equals(action, "SMS_DELIVERED", false)) {
            int resultCode = getResultCode();

            if (resultCode == Activity.RESULT_OK) {
                onSmsSent(this);
            } else {
                onSmsFailed(this);
            }
        }
    }

    public abstract void onSmsSent(@NonNull BroadcastReceiver receiver);

    public abstract void onSmsFailed(@NonNull BroadcastReceiver receiver);

}
