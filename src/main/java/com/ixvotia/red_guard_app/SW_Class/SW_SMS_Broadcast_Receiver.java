/*
 * Listens for incoming SMS broadcasts, decodes each PDU into an SmsMessage, and keeps only texts
 * whose sender, after "+98" is turned into a leading zero, equals the number held by NumberStore.
 * Results go into static fields, so code elsewhere in the process can read the last broadcast's
 * messages and matching sender after onReceive returns.
 */
package com.ixvotia.red_guard_app.SW_Class;

import common.Logger;

import utils.Utils;

import storage.NumberStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.Arrays;
import java.util.Objects;

public class SW_SMS_Broadcast_Receiver extends BroadcastReceiver {

    public static SmsMessage[] smsMessages;
    public NumberStore numberStore;

    public static String senderNumber;
    /**
     * Fixed at 20 slots indexed by PDU position; slots are never cleared, so entries from an
     * earlier broadcast stay until overwritten, and a 21st PDU throws into the catch block.
     */
    public static final String[] messageBodies = new String[20];

    @Override
    public final void onReceive(final Context pContext, final Intent pIntent) {
        if(pIntent.getAction() != null && pIntent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            final Bundle bundle = pIntent.getExtras();

            if(bundle != null) {
                numberStore = new NumberStore(pContext);
                try {
                    // A missing "pdus" extra leaves pdusObj null, and reading its length below
                    // then throws into the catch block.
                    final Object[] pdusObj = (Object[]) bundle.get("pdus");
                    smsMessages = new SmsMessage[pdusObj.length];

                    for(int i = 0 ; i < pdusObj.length ; i++) {
                        smsMessages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);

                        // Sender number; null if unavailable.
                        final String senderNum = smsMessages[i].getOriginatingAddress();

                        // Returns from onReceive entirely, so PDUs after one without a sender are
                        // not processed.
                        if(senderNum == null) return;

                        // Replace the +98 country code with a local leading zero
                        final String normalizedSender = senderNum.replace("+98", "0");

                        final String sentPermissionNumber = numberStore.getStoredNumber(pContext);

                        // Example: "+98912..." becomes "0912..." and matches only if the store
                        // holds exactly that string; normalizedSender is never null here, so a
                        // null stored number never matches.
                        if(Objects.equals(normalizedSender, sentPermissionNumber)) {
                            senderNumber = senderNum;
                            final String textMessageBody = smsMessages[i].getMessageBody();
                            messageBodies[i] = textMessageBody;
                            Arrays.toString(messageBodies);
                            final Logger logger = Utils.logger;
                        }
                    }
                }
                catch (Exception e){ e.printStackTrace();}
            }
        }
    }
}
