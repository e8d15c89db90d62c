/*
 * Builds the dialog for adding or editing a device profile and the chooser for how to reach a
 * device. show fills the form from the slot's shared preferences. The location and QR buttons act
 * on the activity's state. On save, the name, phone and QR code are checked against the other
 * slots before the profile is written. The activity's A1, B1 and simcardSelectHelper fields carry
 * the form's in-progress values between the buttons and the save.
 */
package device;

import static com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity.isValueUnique;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_Class.PortraitQrScannerActivity;
import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

import launcher.ResultLauncher;
import utils.Utils;

/** The device dialog (slot 0 adds a device, 1..5 edits that slot) and the SMS / internet chooser. */
public final class DeviceDialog {

    public static void show(DeviceManagerActivity a, ResultLauncher cameraLauncher, ResultLauncher permissionLauncher, int slot) {
        View v = a.getLayoutInflater().inflate(R.layout.dialog_device, null);
        EditText name = v.findViewById(R.id.dialog_device_name), phone = v.findViewById(R.id.dialog_device_phone);
        RadioButton sim2 = v.findViewById(R.id.dialog_device_sim2);
        // Slot 0 has no stored profile, so a new device starts empty.
        SharedPreferences p = a.getSharedPreferences("SW_NVS_Device_Profile_" + slot, Context.MODE_PRIVATE);
        name.setText(p.getString("Device_Name_" + slot, ""));
        phone.setText(p.getString("Device_PhoneNumber_" + slot, ""));
        // The SIM defaults to 1 when none is stored, so only a stored 2 checks the second-SIM
        // button.
        sim2.setChecked(p.getInt("SIMCard_Select_" + slot, 1) == 2);
        // Reloading A1, B1 and the QR code here replaces any values left from a dialog opened
        // earlier.
        a.A1 = p.getString("Device_Location_Latitude_" + slot, "");
        a.B1 = p.getString("Device_Location_Longitude_" + slot, "");
        a.simcardSelectHelper.qrCode = p.getString("QR_Code_" + slot, "");

        v.findViewById(R.id.dialog_device_location).setOnClickListener(b -> {
            if (ContextCompat.checkSelfPermission(a, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without fine location the tap only asks for the permission, and the user must
                // tap again after granting it.
                DeviceManagerActivity.requestLocationPermission(a, a.rootView);
                return;
            }
            // getLastKnownLocation returns null when GPS has no fix, and the earlier coordinates
            // are then kept.
            Location l = ((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (l != null) {
                a.A1 = String.valueOf(l.getLatitude());
                a.B1 = String.valueOf(l.getLongitude());
            }
        });
        v.findViewById(R.id.dialog_device_qr).setOnClickListener(b -> {
            if (ContextCompat.checkSelfPermission(a, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraLauncher.launch(new Intent(a, PortraitQrScannerActivity.class));
            } else {
                permissionLauncher.launch(Manifest.permission.CAMERA);
            }
        });

        // The dialog has to exist before the delete and save listeners below, since both of them
        // dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(a).setView(v).show();
        View delete = v.findViewById(R.id.dialog_device_delete);
        // Slot 0 is a device not saved yet, so it has nothing to delete.
        delete.setVisibility(slot == 0 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(b -> {
            DeviceManagerActivity.clearProfiles(a, slot);
            // Clearing a slot frees it, so the add button is shown again.
            a.addDeviceButton.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });
        v.findViewById(R.id.dialog_device_save).setOnClickListener(b -> {
            String n = name.getText().toString(), ph = phone.getText().toString(), qr = a.simcardSelectHelper.qrCode;
            // Refused: a value another slot holds, or an empty one while a slot is free.
            int refused = isValueUnique(a, slot, 0, n) ? R.string.device_name_used : isValueUnique(a, slot, 1, ph)
                    ? R.string.device_phone_used : isValueUnique(a, slot, 2, qr) ? R.string.device_qr_used : 0;
            // The checks run in the order name, phone, QR code, and only the first refusal is
            // reported; 0 means all three passed.
            if (refused != 0) {
                Utils.showMessage(a, a.getString(refused));
                return;
            }
            // The radio state is copied into the helper only on save, so closing the dialog
            // without saving leaves the earlier choice.
            a.simcardSelectHelper.simCard = sim2.isChecked() ? 2 : 1;
            // A new device goes into the slot findFirstEmptySlot returns at save time, while an
            // edited device keeps its own slot.
            DeviceManagerActivity.saveProfile(a, slot == 0 ? a.findFirstEmptySlot() : slot, n, a.A1, a.B1, ph,
                    a.simcardSelectHelper.simCard, a.photoUri, qr);
            // A result of 0 is taken to mean no slot is free, so the add button is hidden.
            if (a.findFirstEmptySlot() == 0) {
                a.addDeviceButton.setVisibility(View.GONE);
            }
            dialog.dismiss();
        });
    }

    /**
     * Stores the picked method index and the slot in the account preferences, then opens the login
     * screen. apply queues the disk write, but readers of the same preferences see the new values
     * in memory at once.
     */
    public static void choose(DeviceManagerActivity a, int slot) {
        new AlertDialog.Builder(a).setTitle(R.string.device_method).setItems(R.array.device_methods, (d, which) -> {
            a.getSharedPreferences("SW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE).edit()
                    .putInt("SW_NVS_Account_Activity_MethodeChoose", which)
                    .putInt("SW_NVS_Account_Activity_Pointer", slot).apply();
            a.startActivity(new Intent(a, LoginActivity.class));
        }).show();
    }
}
