/*
 * Sends the login SMS from a chosen SIM and reports the delivery outcome through a receiver that
 * removes itself. send picks the subscription for the slot and registers a Receiver for
 * SMS_DELIVERED. It then sends with a PendingIntent for that same action as the delivery report.
 * The destination comes from NumberStore, and the text is the IMEI and the code joined by a comma.
 */
package common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.ixvotia.red_guard_app.login.receivers.SmsDeliveredReceiver;

import storage.NumberStore;

public final class SmsSender {

    /** Sends "imei,code" to the selected device from SIM 1/2 (else the default SIM). */
    public static void send(Activity activity, int sim, String imei, String code, Runnable onSent, Runnable onFailed) {
        // sim counts from 1 and slot indexes from 0, so sim 2 reads slot 1; a sim of 0 or less, or
        // an empty slot, falls back to the default SmsManager.
        SubscriptionInfo info = sim > 0
                ? SubscriptionManager.from(activity).getActiveSubscriptionInfoForSimSlotIndex(sim - 1) : null;
        SmsManager manager = info != null
                ? SmsManager.getSmsManagerForSubscriptionId(info.getSubscriptionId()) : SmsManager.getDefault();
        // The receiver is registered before the message is sent, so it is already listening when
        // the delivery broadcast arrives.
        activity.registerReceiver(new Receiver(activity, onSent, onFailed), new IntentFilter("SMS_DELIVERED"));
        // Request code 0 with the same action makes every send share one PendingIntent; Android 12
        // and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent delivered = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);
        // A null sent-intent means only the delivery report is observed, and a null service center
        // uses the default one.
        manager.sendTextMessage(new NumberStore(activity).getStoredNumber(activity), null, imei + "," + code, null, delivered);
    }

    public static final class Receiver extends SmsDeliveredReceiver {
        public final Activity activity;
        public final Runnable onSent, onFailed;

        public Receiver(Activity activity, Runnable onSent, Runnable onFailed) {
            this.activity = activity;
            this.onSent = onSent;
            this.onFailed = onFailed;
        }

        @Override
        public final void onSmsSent(BroadcastReceiver receiver) {
            // Unregistering before running the callback means a later report for the same action
            // no longer reaches this receiver.
            activity.unregisterReceiver(receiver);
            onSent.run();
        }

        @Override
        public final void onSmsFailed(BroadcastReceiver receiver) {
            activity.unregisterReceiver(receiver);
            onFailed.run();
        }
    }
}
