package storage;

import android.content.Context;

/** The phone number of the device slot that the account pointer selects. */
public final class NumberStore {
    public NumberStore(Context context) {
    }

    public final String getStoredNumber(Context context) {
        int slot = context.getSharedPreferences("SW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE)
                .getInt("SW_NVS_Account_Activity_Pointer", 0);
        return context.getSharedPreferences("SW_NVS_Device_Profile_" + slot, Context.MODE_PRIVATE)
                .getString("Device_PhoneNumber_" + slot, "");
    }
}
