/*
 * Runs a screen that lists up to five saved device profiles, lets the user add, edit or delete
 * them, and checks new values against the stored ones. Each profile slot N (1 to 5) has its own
 * SharedPreferences file "SW_NVS_Device_Profile_N" with keys ending in "_N", and the same five
 * views per slot. onCreate wires these views to click and long-click listeners, which call back
 * into the static helpers saveProfile, clearProfiles, isValueUnique and the two permission
 * requesters. onCreate also registers an SMS receiver and binds an update-check service; onDestroy
 * releases both. A slot counts as filled exactly when its stored device name is non-empty, and
 * loadProfiles, findFirstEmptySlot and clearProfiles all rely on that test.
 */
package com.ixvotia.red_guard_app.device_manager.ui.view;

import permission.PermissionHelper;

import base.BaseActivity;

import device.AddDeviceClickListener;
import device.AppIdGenerator;
import device.PermissionLists;
import device.SimCardSelection;

import messagebar.MessageBar;
import messagebar.MessageBarAction;
import messagebar.MessageBarLayout;

import listeners.ActionClickListener;
import listeners.DeviceItemClickListener;
import listeners.DeviceLongClickListener;
import listeners.ResultCallback;

import viewmodel.CameraPermissionTask;
import viewmodel.DeviceManagerViewModel;
import viewmodel.FirstLaunchTask;
import viewmodel.LocationPermissionTask;

import callback.BackPressCallback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import request.RequestContract;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_Class.SW_SMS_Broadcast_Receiver;

import contract.StartForResultContract;
import coroutines.CoroutineLauncher;
import extras.ModelExtras;
import launcher.ResultLauncher;
import naming.ClassNames;
import reflect.ClassReflection;
import reflect.ClassRef;
import result.EmptyResultCallback;
import update.UpdateCheckConnection;

import de.hdodenhof.circleimageview.CircleImageView;

import support.DialogBuilder;
import support.ModelProvider;

import java.util.Objects;

/**
 * Its static helpers take the activity as an explicit parameter, so listener objects holding an
 * activity reference can reach the slot views and stored profiles through it.
 */
public class DeviceManagerActivity extends BaseActivity {
    public String A1 = "",B1 = "", C1 = "";
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    public final SW_SMS_Broadcast_Receiver receiver_sms = new SW_SMS_Broadcast_Receiver();
    public CircleImageView profileImageView;
    public ImageView addDeviceButton,helpButton;
    /**
     * Slot views are indexed 1 to 5 to match the preference file names and key suffixes. Every
     * helper below picks the view and the file by the same number, so these five groups and the
     * five files have to stay in step.
     */
    public LinearLayout profileLayout1,profileLayout2,profileLayout3,profileLayout4,profileLayout5;
    public TextView profileName1,profileName2,profileName3,profileName4,profileName5;
    public CircleImageView profileAvatar1,profileAvatar2,profileAvatar3,profileAvatar4,profileAvatar5;
    public TextView profilePhone1,profilePhone2,profilePhone3,profilePhone4,profilePhone5;
    /**
     * Written as the SIM selection of a slot when clearProfiles empties it, in place of the value
     * saveProfile stored.
     */
    public static final int PROFILE_NONE = 0 ;
    public Uri photoUri;
    public final SimCardSelection simcardSelectHelper = new SimCardSelection();
    /**
     * Assigned in onCreate. The static permission helpers read settings through it, so they can
     * only run after onCreate has finished.
     */
    public DeviceManagerViewModel viewModel;
    /**
     * Both flags start false, and nothing in this class changes them.
     */
    public boolean camera_permission_check=false ,location_permission_check=false;
    public View rootView;


    public DeviceManagerActivity() {
        super(10);
    }
    /**
     * The order of steps matters: the layout is set before any findViewById, the view model exists
     * before the first-launch check reads it, and every result launcher is registered here during
     * creation, before the listeners that use them are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_nvs_device_manager);

            // Listens for incoming SMS broadcasts for as long as this activity lives, between here
            // and onDestroy.
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(receiver_sms, intentFilter);

            rootView = findViewById(R.id.root);

            // Builds the view model by hand through a store, factory and creation extras. Because
            // it is keyed by the class name in the store, a recreated activity gets back the same
            // instance rather than a new one.
            ViewModelProvider.Factory factory = new ViewModelProvider.AndroidViewModelFactory();
            ViewModelStore store = getViewModelStore();
            ModelExtras extras = getDefaultViewModelCreationExtras();
            ModelProvider provider = new ModelProvider(store, factory, extras);
            ClassRef modelClass = ClassReflection.getKotlinClass(DeviceManagerViewModel.class);
            String modelName = ClassNames.getCanonicalName(modelClass);
            // A class without a canonical name cannot form a stable key, so creation stops here
            // with an exception rather than storing the model under a null-based key.
            if (modelName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the fixed prefix followed by the canonical class name, so every request
            // for this class from this store resolves to one shared instance.
            viewModel = (DeviceManagerViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));


            // Opens the system date and time settings screen; the snackbar action below launches
            // it through the launcher registered next.
            Intent settingsIntent = new Intent(Settings.ACTION_DATE_SETTINGS);

            // ثبت ActivityResultLauncher برای بازگشت
            ResultLauncher settingsLauncher = registerForActivityResult(
                    new EmptyResultCallback(),
                    new StartForResultContract());


            // Shown on every creation of the activity, with no check of the current date or time,
            // anchored to the root view with the fixed duration argument.
            MessageBar snackbar = MessageBar.make(this,rootView,
                    getString(R.string.sw_date_time_set),8000);


            // The action hands the launcher and the settings intent to MessageBarAction, so
            // tapping it starts the settings screen for a result that the empty callback then
            // ignores.
            snackbar.setAction(R.string.sw_change_setting,
                    new MessageBarAction(settingsLauncher,3,settingsIntent));

            // تغییر رنگ دکمه "اقدام" (Action)
            int buttonColor = getColor(R.color.Marron_deep);
            // The cast assumes the first child of the snackbar view is the Material
            // SnackbarContentLayout. If that layout changes, this line throws ClassCastException
            // and onCreate fails.
            MessageBarLayout snackbarView = snackbar.view;
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(buttonColor); // تغییر رنگ دکمه

            // The text and the action are laid out right to left.
            snackbarView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // نمایش Snackbar
            snackbar.show();

            // Passed to the update-check connection below, which receives results through this
            // activity.
            ResultCallback bazaarCallback = new ResultCallback(this, 2);
            // The connection lives in a static field, so one may still be left from an earlier
            // instance of this activity. It is unbound and cleared before a new one is made;
            // unbindService throws IllegalArgumentException when that connection is no longer
            // bound, which is caught and logged so creation goes on.
            try {
                if (UpdateCheckConnection.current != null) {
                    this.unbindService(UpdateCheckConnection.current);
                    UpdateCheckConnection.current = null;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Stored in the static field before binding, so that onDestroy and the next onCreate
            // can find and unbind it.
            UpdateCheckConnection baazarServiceConnection = new UpdateCheckConnection(bazaarCallback);
            UpdateCheckConnection.current = baazarServiceConnection;

            // The intent names both the action and a fixed package. Recent Android versions reject
            // bindService with an implicit intent, so the package must stay set. BIND_AUTO_CREATE
            // starts the service if it is not already running.
            Intent updateIntent = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
            updateIntent.setPackage("com.farsitel.bazaar");
            this.bindService(updateIntent, baazarServiceConnection, BIND_AUTO_CREATE);

            // Tied to this activity as lifecycle owner, so the dispatcher drops the callback once
            // the activity is destroyed. The callback is created already enabled.
            getBackDispatcher().addCallback(this, new BackPressCallback(this, true, 4));

            // 1. مقداردهی لایه ها
            profileLayout1 = findViewById(R.id.Device_1);
            profileLayout2 = findViewById(R.id.Device_2);
            profileLayout3 = findViewById(R.id.Device_3);
            profileLayout4 = findViewById(R.id.Device_4);
            profileLayout5 = findViewById(R.id.Device_5);

            profileAvatar1 = findViewById(R.id.device_icon_1);
            profileAvatar2 = findViewById(R.id.device_icon_2);
            profileAvatar3 = findViewById(R.id.device_icon_3);
            profileAvatar4 = findViewById(R.id.device_icon_4);
            profileAvatar5 = findViewById(R.id.device_icon_5);

            profileName1 = findViewById(R.id.device_name_1);
            profileName2 = findViewById(R.id.device_name_2);
            profileName3 = findViewById(R.id.device_name_3);
            profileName4 = findViewById(R.id.device_name_4);
            profileName5 = findViewById(R.id.device_name_5);

            profilePhone1 = findViewById(R.id.device_phone_number_1);
            profilePhone2 = findViewById(R.id.device_phone_number_2);
            profilePhone3 = findViewById(R.id.device_phone_number_3);
            profilePhone4 = findViewById(R.id.device_phone_number_4);
            profilePhone5 = findViewById(R.id.device_phone_number_5);

            addDeviceButton = findViewById(R.id.add_device);
            helpButton = findViewById(R.id.help_device);

            // 2. مخفی کردن اولیه همه لایه ها
            profileLayout1.setVisibility(View.GONE);
            // All five slot layouts, starting with slot 1 just above, are hidden first.
            // loadProfiles then shows only the slots whose stored name is non-empty, so an empty
            // slot never appears as a blank row.
            profileLayout2.setVisibility(View.GONE);
            profileLayout3.setVisibility(View.GONE);
            profileLayout4.setVisibility(View.GONE);
            profileLayout5.setVisibility(View.GONE);

            // 3. بارگذاری پروفایل ها از SharedPreferences
            loadProfiles();

            // 4. بررسی وجود لایه خالی برای نمایش دکمه اضافه کردن
            int emptySlot = findFirstEmptySlot();
            // A result of 0 means all five names are filled, so adding is blocked by hiding the
            // button. For example, with slots 1 to 5 all named, findFirstEmptySlot returns 0 and
            // the button is hidden. No code in this class shows the button again after
            // clearProfiles frees a slot.
            if (emptySlot == 0){addDeviceButton.setVisibility(View.GONE);}


            // The camera launcher starts an activity for a result delivered to ResultCallback with
            // selector 0. The permission launcher below uses selector 1 with its own contract.
            StartForResultContract right = new StartForResultContract();
            ResultLauncher cameraLauncher = registerForActivityResult(
                    new ResultCallback(this,0), right);

            RequestContract requestContract = new RequestContract(1);

            ResultCallback result = new ResultCallback(this, 1);
            ResultLauncher cameraPermissionLauncher = registerForActivityResult(result, requestContract);

            // Holds app-wide values apart from the per-slot profile files.
            SharedPreferences   SW_NVS_APP = getSharedPreferences("SW_NVS_APP", MODE_PRIVATE);
            SharedPreferences.Editor editor_App = SW_NVS_APP.edit();
            // An ID is generated and stored only when none exists, so later launches keep the
            // first ID. A stored empty string is treated the same as a missing one.
            if (SW_NVS_APP.getString("SW_NVS_APP_ID_Number","").isEmpty()){
                editor_App.putString("SW_NVS_APP_ID_Number", AppIdGenerator.generateId());
                editor_App.apply();
            }

            // تنظیم کلیک برای لایه‌ها
            profileLayout1.setOnClickListener(new DeviceItemClickListener(this,1));
            // Slots 1, 2, 3 and 5 use DeviceItemClickListener with their own index, while slot 4
            // uses ActionClickListener. Each listener keeps a reference to this activity.
            profileLayout2.setOnClickListener(new DeviceItemClickListener(this,2));
            profileLayout3.setOnClickListener(new DeviceItemClickListener(this,3));
            profileLayout4.setOnClickListener(new ActionClickListener(this,0));
            profileLayout5.setOnClickListener(new DeviceItemClickListener(this,4));
            // The add button gets both launchers, so taking a picture and asking for the camera
            // permission both go through the results registered above.
            addDeviceButton.setOnClickListener(new AddDeviceClickListener(this, cameraLauncher, cameraPermissionLauncher));

            // 5. تنظیم عملکرد لانگ کلیک
            profileLayout1.setOnLongClickListener(new DeviceLongClickListener(this, cameraLauncher,cameraPermissionLauncher,4));
            // Every slot gets a long-click listener that shares the same two launchers, together
            // with an index argument. Slot 1 passes 4 and slots 2 to 5 pass 0 to 3.
            profileLayout2.setOnLongClickListener(new DeviceLongClickListener(this, cameraLauncher,cameraPermissionLauncher,0));
            profileLayout3.setOnLongClickListener(new DeviceLongClickListener(this, cameraLauncher,cameraPermissionLauncher,1));
            profileLayout4.setOnLongClickListener(new DeviceLongClickListener(this, cameraLauncher,cameraPermissionLauncher,2));
            profileLayout5.setOnLongClickListener(new DeviceLongClickListener(this, cameraLauncher,cameraPermissionLauncher,3));

        // The flag defaults to true, so with no stored value the guide dialog is shown and the
        // first-launch task is started.
        boolean isFirst = viewModel.getSettings().firstTimeOpen.preferences.getValue().getBoolean("first_time_open_app", true);
        if (isFirst) {
            showGuideDialog();
            // Runs in the view model's scope, so the task is cancelled when the view model is
            // cleared and not merely when the activity is recreated.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new FirstLaunchTask(viewModel, null), 3);
        }

            // The help button reuses DeviceItemClickListener with index 0.
            helpButton.setOnClickListener(new DeviceItemClickListener(this,0));
    }

    /**
     * Releases what onCreate acquired: first the update-check binding, then the base class
     * cleanup, then the SMS receiver.
     */
    @Override
    public final void onDestroy() {
        // Uses the same guarded unbind as onCreate. The static field is cleared so that a later
        // onCreate does not unbind the same connection a second time.
        try {
            if (UpdateCheckConnection.current != null) {
                this.unbindService(UpdateCheckConnection.current);
                UpdateCheckConnection.current = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        onDestroyCleanup();
        // onCreate registered this receiver unconditionally, so unregistering it here pairs with
        // that.
        unregisterReceiver(receiver_sms);
    }

    // 7. متدهای کمکی
    public final void loadProfiles() {
        // Fills each non-empty slot from its preference file. The layouts were hidden before the
        // call, and slots with an empty name stay hidden.
        SharedPreferences profile1 = getSharedPreferences("SW_NVS_Device_Profile_1", Context.MODE_PRIVATE);
        // The empty default means a missing key counts the same as a cleared slot, because
        // clearProfiles writes "" to the name.
        if (!profile1.getString("Device_Name_1", "").equals("")) {
            profileLayout1.setVisibility(View.VISIBLE);
            profileName1.setText(profile1.getString("Device_Name_1", ""));
            profilePhone1.setText(profile1.getString("Device_PhoneNumber_1", ""));
            String uri_img_profile = profile1.getString("URI_ProfileImage_1","");
            // saveProfile stores "" when no image URI was given, and that case shows the
            // placeholder drawable instead of parsing an empty URI.
            if (uri_img_profile.equals("")){
                profileAvatar1.setImageResource(R.drawable.ut_device_manager_icon_add_device);
            }
            else {
                // The stored string is the URI as written by saveProfile, parsed back and loaded
                // directly into the avatar view.
                profileAvatar1.setImageURI(Uri.parse(uri_img_profile));
            }
        }

        // Same steps as slot 1, with the "_2" keys and the slot-2 views.
        SharedPreferences profile2 = getSharedPreferences("SW_NVS_Device_Profile_2", Context.MODE_PRIVATE);
        if (!profile2.getString("Device_Name_2", "").equals("")) {
            profileLayout2.setVisibility(View.VISIBLE);
            profileName2.setText(profile2.getString("Device_Name_2", ""));
            profilePhone2.setText(profile2.getString("Device_PhoneNumber_2", ""));
            String uri_img_profile = profile2.getString("URI_ProfileImage_2","");
            if (uri_img_profile.equals("")){
                profileAvatar2.setImageResource(R.drawable.ut_device_manager_icon_add_device);
            }
            else {
                profileAvatar2.setImageURI(Uri.parse(uri_img_profile));
            }
        }

        // Same steps as slot 1, with the "_3" keys and the slot-3 views.
        SharedPreferences profile3 = getSharedPreferences("SW_NVS_Device_Profile_3", Context.MODE_PRIVATE);
        if (!profile3.getString("Device_Name_3", "").equals("")) {
            profileLayout3.setVisibility(View.VISIBLE);
            profileName3.setText(profile3.getString("Device_Name_3", ""));
            profilePhone3.setText(profile3.getString("Device_PhoneNumber_3", ""));
            String uri_img_profile = profile3.getString("URI_ProfileImage_3","");
            if (uri_img_profile.equals("")){
                profileAvatar3.setImageResource(R.drawable.ut_device_manager_icon_add_device);
            }
            else {
                profileAvatar3.setImageURI(Uri.parse(uri_img_profile));
            }
        }

        // Same steps as slot 1, with the "_4" keys and the slot-4 views.
        SharedPreferences profile4 = getSharedPreferences("SW_NVS_Device_Profile_4", Context.MODE_PRIVATE);
        if (!profile4.getString("Device_Name_4", "").equals("")) {
            profileLayout4.setVisibility(View.VISIBLE);
            profileName4.setText(profile4.getString("Device_Name_4", ""));
            profilePhone4.setText(profile4.getString("Device_PhoneNumber_4", ""));
            String uri_img_profile = profile4.getString("URI_ProfileImage_4","");
            if (uri_img_profile.equals("")){
                profileAvatar4.setImageResource(R.drawable.ut_device_manager_icon_add_device);
            }
            else {
                profileAvatar4.setImageURI(Uri.parse(uri_img_profile));
            }
        }

        // Same steps as slot 1, with the "_5" keys and the slot-5 views.
        SharedPreferences profile5 = getSharedPreferences("SW_NVS_Device_Profile_5", Context.MODE_PRIVATE);
        if (!profile5.getString("Device_Name_5", "").equals("")) {
            profileLayout5.setVisibility(View.VISIBLE);
            profileName5.setText(profile5.getString("Device_Name_5", ""));
            profilePhone5.setText(profile5.getString("Device_PhoneNumber_5", ""));
            String uri_img_profile = profile5.getString("URI_ProfileImage_5","");
            if (uri_img_profile.equals("")){
                profileAvatar5.setImageResource(R.drawable.ut_device_manager_icon_add_device);
            }
            else {
                profileAvatar5.setImageURI(Uri.parse(uri_img_profile));
            }
        }
    }

    /**
     * Scans slots 1 to 5 in order and returns the first one whose stored name is empty, so a free
     * lower slot wins over a free higher one. For example, if only slot 2 was cleared, the result
     * is 2 even when later slots are also free. It returns 0 when all five are filled.
     */
    public final int findFirstEmptySlot() {
        SharedPreferences profile1 = getSharedPreferences("SW_NVS_Device_Profile_1", Context.MODE_PRIVATE);
        if (profile1.getString("Device_Name_1", "").equals("")) return 1;

        SharedPreferences profile2 = getSharedPreferences("SW_NVS_Device_Profile_2", Context.MODE_PRIVATE);
        if (profile2.getString("Device_Name_2", "").equals("")) return 2;

        SharedPreferences profile3 = getSharedPreferences("SW_NVS_Device_Profile_3", Context.MODE_PRIVATE);
        if (profile3.getString("Device_Name_3", "").equals("")) return 3;

        SharedPreferences profile4 = getSharedPreferences("SW_NVS_Device_Profile_4", Context.MODE_PRIVATE);
        if (profile4.getString("Device_Name_4", "").equals("")) return 4;

        SharedPreferences profile5 = getSharedPreferences("SW_NVS_Device_Profile_5", Context.MODE_PRIVATE);
        if (profile5.getString("Device_Name_5", "").equals("")) return 5;

        return 0; // هیچ لایه خالی‌ای پیدا نشد
    }

        /**
         * If the stored camera flag is true (true also when the key is missing), it asks the
         * system for the camera permission and starts a task on the view model. Otherwise it only
         * shows a snackbar whose action leads elsewhere, so no system prompt is made.
         */
        public static void requestCameraPermission(DeviceManagerActivity activity, View rootView) {
        if (activity.viewModel.getSettings().cameraPermission.preferences.getValue().getBoolean("camera_permission",true)) {
            // The request code 7 is the value the permission-result handler receives for this
            // request.
            PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 7);

            DeviceManagerViewModel viewModel = activity.viewModel;
            // Launched right after the request is issued, without waiting for the user's answer,
            // in the view model's scope.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new CameraPermissionTask(viewModel, null), 3);
        }
        else {
            // This branch runs when the stored flag is false. The message is fixed text, and no
            // context is passed to MessageBar.make, only the anchor view.
            MessageBar snackbar = MessageBar.make(null,
                    rootView,
                    "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062f\u0648\u0631\u0628\u06cc\u0646 \u0645\u062c\u0627\u0632 \u0646\u06cc\u0633\u062a! \u0644\u0637\u0641\u0627 \u0627\u0632 \u0628\u062e\u0634 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062c\u0648\u0632 \u0631\u0627 \u0627\u0639\u0637\u0627 \u06a9\u0646\u06cc\u062f.",
                    8000);

            // Tapping the action calls ActionClickListener with selector 2. The location variant
            // uses selector 1.
            snackbar.setAction(R.string.sw_change_setting,
                    new ActionClickListener(activity,2));

            // تغییر رنگ دکمه "اقدام" (Action)
            int buttonColor = activity.getColor(R.color.Marron_deep);
            // The same cast as in onCreate: the first child of the snackbar view must be a
            // SnackbarContentLayout, or this line throws.
            MessageBarLayout snackbarView = snackbar.view;
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(buttonColor); // تغییر رنگ دکمه

            snackbarView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // نمایش Snackbar
            snackbar.show();

        }
    }

    /**
     * Same structure as requestCameraPermission, but it uses the stored location flag, the list of
     * location permissions, request code 3 and the location task.
     */
    public static void requestLocationPermission(DeviceManagerActivity activity, View rootView) {

        if (activity.viewModel.getSettings().locationPermission.preferences.getValue().getBoolean("location_permission",true)) {
            // Request code 3 is what the result handler receives for the location request.
            PermissionHelper.requestPermissions(activity, PermissionLists.LOCATION_PERMISSIONS, 3);

            DeviceManagerViewModel viewModel = activity.viewModel;
            // Started at once in the view model's scope, in parallel with the system prompt.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LocationPermissionTask(viewModel, null), 3);
        }
        else {
            // Shown only when the stored location flag is false, with its own fixed message and
            // the same layout steps as the camera case.
            MessageBar snackbar = MessageBar.make(null,
                    rootView,
                    "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0645\u062c\u0627\u0632 \u0646\u06cc\u0633\u062a! \u0644\u0637\u0641\u0627 \u0627\u0632 \u0628\u062e\u0634 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062c\u0648\u0632 \u0631\u0627 \u0627\u0639\u0637\u0627 \u06a9\u0646\u06cc\u062f.",
                    8000);

            // Selector 1 lets ActionClickListener tell this case apart from the camera case.
            snackbar.setAction(R.string.sw_change_setting,
                    new ActionClickListener(activity,1));

            // تغییر رنگ دکمه "اقدام" (Action)
            int buttonColor = activity.getColor(R.color.Marron_deep);
            MessageBarLayout snackbarView = snackbar.view;
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(buttonColor); // تغییر رنگ دکمه

            snackbarView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // نمایش Snackbar
            snackbar.show();

        }
    }


    // Returns true when the value is already used by another profile slot.
    public static boolean isValueUnique(DeviceManagerActivity activity, int type, int mode, String value) {
        // mode chooses which stored field to compare: 2 for the QR code, 0 for the name, 1 for the
        // phone number. type 0 compares against all five slots, while types 1 to 5 skip that one
        // slot so a profile being edited does not match itself. Comparison is exact with
        // Objects.equals. Because an empty slot reads as "", an empty value matches any empty slot
        // that is compared.
        if (mode == 2){
            // All five values are read even when type later excludes one. Missing keys read as "".
            String qr_code_1 = activity.getSharedPreferences("SW_NVS_Device_Profile_1", Context.MODE_PRIVATE).getString("QR_Code_1", "");
            String qr_code_2 = activity.getSharedPreferences("SW_NVS_Device_Profile_2", Context.MODE_PRIVATE).getString("QR_Code_2", "");
            String qr_code_3 = activity.getSharedPreferences("SW_NVS_Device_Profile_3", Context.MODE_PRIVATE).getString("QR_Code_3", "");
            String qr_code_4 = activity.getSharedPreferences("SW_NVS_Device_Profile_4", Context.MODE_PRIVATE).getString("QR_Code_4", "");
            String qr_code_5 = activity.getSharedPreferences("SW_NVS_Device_Profile_5", Context.MODE_PRIVATE).getString("QR_Code_5", "");

            // Used when adding: the value matches if it equals any slot's QR code.
            if (type == 0){
                if (Objects.equals(value, qr_code_1) ||Objects.equals(value, qr_code_2) ||Objects.equals(value, qr_code_3) || Objects.equals(value, qr_code_4)|| Objects.equals(value, qr_code_5)){
                    return true;
                }
            }
            else if (type == 1){
                // Used when editing slot 1, which is left out. For example, value "X" with slot 1
                // holding "X" and the others different gives false, while slot 3 holding "X" gives
                // true.
                if (Objects.equals(value, qr_code_2) || Objects.equals(value, qr_code_3) || Objects.equals(value, qr_code_4)|| Objects.equals(value, qr_code_5)){
                    return true;
                }
            }
            else if (type == 2){
                // Leaves out slot 2 and compares against slots 1, 3, 4 and 5.
                if (Objects.equals(value, qr_code_1) || Objects.equals(value, qr_code_3) || Objects.equals(value, qr_code_4)|| Objects.equals(value, qr_code_5)){
                    return true;
                }
            }
            else if (type == 3){
                if (Objects.equals(value, qr_code_1) || Objects.equals(value, qr_code_2) || Objects.equals(value, qr_code_4)|| Objects.equals(value, qr_code_5)){
                    return true;
                }
            }
            else if (type == 4){
                if (Objects.equals(value, qr_code_1) || Objects.equals(value, qr_code_2)|| Objects.equals(value, qr_code_3) || Objects.equals(value, qr_code_5)){
                    return true;
                }
            }
            else if (type == 5){
                if (Objects.equals(value, qr_code_1) || Objects.equals(value, qr_code_2)|| Objects.equals(value, qr_code_3)|| Objects.equals(value, qr_code_4) ){
                    return true;
                }
            }
        } else if (mode == 0) {

            // Device names are compared with the same type rules as the QR codes above.
            String name_1 = activity.getSharedPreferences("SW_NVS_Device_Profile_1", Context.MODE_PRIVATE).getString("Device_Name_1", "");
            String name_2 = activity.getSharedPreferences("SW_NVS_Device_Profile_2", Context.MODE_PRIVATE).getString("Device_Name_2", "");
            String name_3 = activity.getSharedPreferences("SW_NVS_Device_Profile_3", Context.MODE_PRIVATE).getString("Device_Name_3", "");
            String name_4 = activity.getSharedPreferences("SW_NVS_Device_Profile_4", Context.MODE_PRIVATE).getString("Device_Name_4", "");
            String name_5 = activity.getSharedPreferences("SW_NVS_Device_Profile_5", Context.MODE_PRIVATE).getString("Device_Name_5", "");

            // With type 0 and value equal to any name of slots 1 to 5, the result is true.
            if (type == 0) {
                if (Objects.equals(value, name_1) || Objects.equals(value, name_2) ||
                        Objects.equals(value, name_3) || Objects.equals(value, name_4) ||
                        Objects.equals(value, name_5)) {
                    return true;
                }
            } else if (type == 1) {
                if (Objects.equals(value, name_2) || Objects.equals(value, name_3) ||
                        Objects.equals(value, name_4) || Objects.equals(value, name_5)) {
                    return true;
                }
            } else if (type == 2) {
                if (Objects.equals(value, name_1) || Objects.equals(value, name_3) ||
                        Objects.equals(value, name_4) || Objects.equals(value, name_5)) {
                    return true;
                }
            } else if (type == 3) {
                if (Objects.equals(value, name_1) || Objects.equals(value, name_2) ||
                        Objects.equals(value, name_4) || Objects.equals(value, name_5)) {
                    return true;
                }
            } else if (type == 4) {
                if (Objects.equals(value, name_1) || Objects.equals(value, name_2) ||
                        Objects.equals(value, name_3) || Objects.equals(value, name_5)) {
                    return true;
                }
            } else if (type == 5) {
                if (Objects.equals(value, name_1) || Objects.equals(value, name_2) ||
                        Objects.equals(value, name_3) || Objects.equals(value, name_4)) {
                    return true;
                }
            }
        }
        else if (mode == 1) {
                // Phone numbers are compared as exact strings, so the same number written in
                // another format does not match.
                String Phone_1 = activity.getSharedPreferences("SW_NVS_Device_Profile_1", Context.MODE_PRIVATE).getString("Device_PhoneNumber_1", "");
                String Phone_2 = activity.getSharedPreferences("SW_NVS_Device_Profile_2", Context.MODE_PRIVATE).getString("Device_PhoneNumber_2", "");
                String Phone_3 = activity.getSharedPreferences("SW_NVS_Device_Profile_3", Context.MODE_PRIVATE).getString("Device_PhoneNumber_3", "");
                String Phone_4 = activity.getSharedPreferences("SW_NVS_Device_Profile_4", Context.MODE_PRIVATE).getString("Device_PhoneNumber_4", "");
                String Phone_5 = activity.getSharedPreferences("SW_NVS_Device_Profile_5", Context.MODE_PRIVATE).getString("Device_PhoneNumber_5", "");

                // Checks against all five stored numbers when no slot is excluded.
                if (type == 0) {
                    if (Objects.equals(value, Phone_1) || Objects.equals(value,Phone_2) || Objects.equals(value, Phone_3) ||
                            Objects.equals(value, Phone_4) || Objects.equals(value,Phone_5)) {
                        return true;
                    }
                } else if (type == 1) {
                    if (Objects.equals(value, Phone_2) || Objects.equals(value,Phone_3) ||
                            Objects.equals(value, Phone_4) || Objects.equals(value,Phone_5)) {
                        return true;
                    }
                } else if (type == 2) {
                    if (Objects.equals(value, Phone_1)|| Objects.equals(value,Phone_3) ||
                            Objects.equals(value, Phone_4) || Objects.equals(value, Phone_5)) {
                        return true;
                    }
                } else if (type == 3) {
                    if (Objects.equals(value, Phone_1) || Objects.equals(value,Phone_2)||
                            Objects.equals(value, Phone_4) || Objects.equals(value, Phone_5)) {
                        return true;
                    }
                } else if (type == 4) {
                    if (Objects.equals(value, Phone_1)  || Objects.equals(value,Phone_2) ||
                            Objects.equals(value, Phone_3) || Objects.equals(value, Phone_5)) {
                        return true;
                    }
                } else if (type == 5) {
                    if (Objects.equals(value, Phone_1) || Objects.equals(value,Phone_2)||
                            Objects.equals(value, Phone_3)|| Objects.equals(value, Phone_4)) {
                        return true;
                    }
                }
            }

        // Reached when nothing matched, when mode is not 0, 1 or 2, or when type is not 0 to 5.
        // Each of these cases yields false.
        return false;
    }
    /**
     * Writes one profile to slot layoutNumber (1 to 5) and updates its view at once: the layout is
     * shown and the name and phone text are set. A1 and B1 are stored under the latitude and
     * longitude keys, and C1 under the phone key. The avatar view is not touched here;
     * loadProfiles reads the stored URI later.
     */
    public static void saveProfile(DeviceManagerActivity activity, int layoutNumber, String name, String A1, String B1, String C1,
                                    int simcardSelect, Uri imageUri, String qrcode) {
        SharedPreferences.Editor editor;

        // Any layoutNumber other than 1 to 5 falls through to default and neither stores nor shows
        // anything.
        switch (layoutNumber) {
            case 1:
                activity.profileLayout1.setVisibility(View.VISIBLE);
                activity.profileName1.setText(name);
                activity.profilePhone1.setText(C1);
                editor = activity.getSharedPreferences("SW_NVS_Device_Profile_1", MODE_PRIVATE).edit();
                editor.putString("Device_Name_1", name);
                editor.putString("Device_Location_Latitude_1", A1);
                editor.putString("Device_Location_Longitude_1", B1);
                editor.putString("Device_PhoneNumber_1", C1);
                editor.putInt("SIMCard_Select_1", simcardSelect);
                // A null URI is stored as "", which loadProfiles turns into the placeholder
                // drawable.
                if (imageUri == null) {
                    editor.putString("URI_ProfileImage_1", "");
                }
                else {editor.putString("URI_ProfileImage_1", imageUri.toString());}
                editor.putString("QR_Code_1", qrcode);
                // apply writes asynchronously. The in-memory preferences already hold the new
                // values, so findFirstEmptySlot and isValueUnique see them at once.
                editor.apply();
                break;

            case 2:
                activity.profileLayout2.setVisibility(View.VISIBLE);
                activity.profileName2.setText(name);
                activity.profilePhone2.setText(C1);
                editor = activity.getSharedPreferences("SW_NVS_Device_Profile_2", MODE_PRIVATE).edit();
                editor.putString("Device_Name_2", name);
                editor.putString("Device_Location_Latitude_2", A1);
                editor.putString("Device_Location_Longitude_2", B1);
                editor.putString("Device_PhoneNumber_2", C1);
                editor.putInt("SIMCard_Select_2", simcardSelect);
                // Same null-to-empty rule for slot 2.
                if (imageUri == null) {
                    editor.putString("URI_ProfileImage_2", "");
                }
                else {editor.putString("URI_ProfileImage_2", imageUri.toString());}
                editor.putString("QR_Code_2", qrcode);
                editor.apply();
                break;

            case 3:
                activity.profileLayout3.setVisibility(View.VISIBLE);
                activity.profileName3.setText(name);
                activity.profilePhone3.setText(C1);
                editor = activity.getSharedPreferences("SW_NVS_Device_Profile_3", MODE_PRIVATE).edit();
                editor.putString("Device_Name_3", name);
                editor.putString("Device_Location_Latitude_3", A1);
                editor.putString("Device_Location_Longitude_3", B1);
                editor.putString("Device_PhoneNumber_3", C1);
                editor.putInt("SIMCard_Select_3", simcardSelect);
                // Same null-to-empty rule for slot 3.
                if (imageUri == null) {
                    editor.putString("URI_ProfileImage_3", "");
                }
                else {editor.putString("URI_ProfileImage_3", imageUri.toString());}
                editor.putString("QR_Code_3", qrcode);
                editor.apply();
                break;

            case 4:
                activity.profileLayout4.setVisibility(View.VISIBLE);
                activity.profileName4.setText(name);
                activity.profilePhone4.setText(C1);
                editor = activity.getSharedPreferences("SW_NVS_Device_Profile_4", MODE_PRIVATE).edit();
                editor.putString("Device_Name_4", name);
                editor.putString("Device_Location_Latitude_4", A1);
                editor.putString("Device_Location_Longitude_4", B1);
                editor.putString("Device_PhoneNumber_4", C1);
                editor.putInt("SIMCard_Select_4", simcardSelect);
                // Same null-to-empty rule for slot 4.
                if (imageUri == null) {
                    editor.putString("URI_ProfileImage_4", "");
                }
                else {editor.putString("URI_ProfileImage_4", imageUri.toString());}
                editor.putString("QR_Code_4", qrcode);
                editor.apply();
                break;

            case 5:
                activity.profileLayout5.setVisibility(View.VISIBLE);
                activity.profileName5.setText(name);
                activity.profilePhone5.setText(C1);
                editor = activity.getSharedPreferences("SW_NVS_Device_Profile_5", MODE_PRIVATE).edit();
                editor.putString("Device_Name_5", name);
                editor.putString("Device_Location_Latitude_5", A1);
                editor.putString("Device_Location_Longitude_5", B1);
                editor.putString("Device_PhoneNumber_5", C1);
                editor.putInt("SIMCard_Select_5", simcardSelect);
                // Same null-to-empty rule for slot 5.
                if (imageUri == null) {
                    editor.putString("URI_ProfileImage_5", "");
                }
                else {editor.putString("URI_ProfileImage_5", imageUri.toString());}
                editor.putString("QR_Code_5", qrcode);
                editor.apply();
                break;

            // Out-of-range slot numbers are ignored.
            default:
                break;
        }
    }
    /**
     * profileNumber 0 clears all five slots and also resets the stored account pointer to 0. A
     * value of 1 to 5 clears only that slot, and any other value changes nothing. Clearing writes
     * empty strings rather than removing keys, which is enough because every reader treats "" as
     * absent.
     */
    public static void clearProfiles(DeviceManagerActivity activity, int profileNumber) {
        // Only a full clear touches the account preferences; clearing one slot leaves the pointer
        // as it was.
        if (profileNumber == 0) {
            SharedPreferences   SW_NVS_AccountActivity_Preferences = activity.getSharedPreferences("SW_NVS_AccountActivity_Preferences", MODE_PRIVATE);
            SharedPreferences.Editor editor_accountActivity = SW_NVS_AccountActivity_Preferences.edit();
            editor_accountActivity.putInt("SW_NVS_Account_Activity_Pointer", 0);
            editor_accountActivity.apply();
        }
        SharedPreferences.Editor editor;
        // The name is blanked, which is what marks the slot free for findFirstEmptySlot and keeps
        // loadProfiles from showing it.
        if (profileNumber == 1 || profileNumber == 0) {
            // حذف لایه اول
            activity.profileLayout1.setVisibility(View.GONE);
            editor = activity.getSharedPreferences("SW_NVS_Device_Profile_1", Context.MODE_PRIVATE).edit();
            editor.putString("Device_Name_1", "");
            editor.putString("Device_Location_1", "");
            editor.putString("Device_PhoneNumber_1", "");
            // PROFILE_NONE is static and read through the instance, so it stores 0.
            editor.putInt("SIMCard_Select_1", activity.PROFILE_NONE);
            editor.putString("URI_ProfileImage_1", "");
            editor.putString("QR_Code_1", "");
            editor.apply();
        }

        // Same clearing steps for slot 2.
        if (profileNumber == 2 || profileNumber == 0) {
            // حذف لایه دوم
            activity.profileLayout2.setVisibility(View.GONE);
            editor = activity.getSharedPreferences("SW_NVS_Device_Profile_2", Context.MODE_PRIVATE).edit();
            editor.putString("Device_Name_2", "");
            editor.putString("Device_Location_2", "");
            editor.putString("Device_PhoneNumber_2", "");
            editor.putInt("SIMCard_Select_2", activity.PROFILE_NONE);
            editor.putString("URI_ProfileImage_2", "");
            editor.putString("QR_Code_2", "");
            editor.apply();
        }

        // Same clearing steps for slot 3.
        if (profileNumber == 3 || profileNumber == 0) {
            // حذف لایه سوم
            activity.profileLayout3.setVisibility(View.GONE);
            editor = activity.getSharedPreferences("SW_NVS_Device_Profile_3", Context.MODE_PRIVATE).edit();
            editor.putString("Device_Name_3", "");
            editor.putString("Device_Location_3", "");
            editor.putString("Device_PhoneNumber_3", "");
            editor.putInt("SIMCard_Select_3", activity.PROFILE_NONE);
            editor.putString("URI_ProfileImage_3", "");
            editor.putString("QR_Code_3", "");
            editor.apply();
        }

        // Same clearing steps for slot 4.
        if (profileNumber == 4 || profileNumber == 0) {
            // حذف لایه چهارم
            activity.profileLayout4.setVisibility(View.GONE);
            editor = activity.getSharedPreferences("SW_NVS_Device_Profile_4", Context.MODE_PRIVATE).edit();
            editor.putString("Device_Name_4", "");
            editor.putString("Device_Location_4", "");
            editor.putString("Device_PhoneNumber_4", "");
            editor.putInt("SIMCard_Select_4", activity.PROFILE_NONE);
            editor.putString("URI_ProfileImage_4", "");
            editor.putString("QR_Code_4", "");
            editor.apply();
        }

        // Same clearing steps for slot 5.
        if (profileNumber == 5 || profileNumber == 0) {
            // حذف لایه پنجم
            activity.profileLayout5.setVisibility(View.GONE);
            editor = activity.getSharedPreferences("SW_NVS_Device_Profile_5", Context.MODE_PRIVATE).edit();
            editor.putString("Device_Name_5", "");
            editor.putString("Device_Location_5", "");
            editor.putString("Device_PhoneNumber_5", "");
            editor.putInt("SIMCard_Select_5", activity.PROFILE_NONE);
            editor.putString("URI_ProfileImage_5", "");
            editor.putString("QR_Code_5", "");
            editor.apply();
        }
    }
    /**
     * Shows the guide dialog that onCreate opens on first launch. The view is inflated and its
     * text views are looked up before the dialog is built, and the texts are set on the same view
     * objects after it is shown.
     */
    public final void showGuideDialog() {
        DialogBuilder builder = new DialogBuilder(this);

        // Inflated with no parent because the dialog owns the view, so the root layout parameters
        // are not applied from a parent.
        View guideView = getLayoutInflater().inflate(R.layout.activity_te_dialog_guide, null);
        TextView title = guideView.findViewById(R.id.title_guide);
        TextView title_list = guideView.findViewById(R.id.list_guide);
        TextView step_1 = guideView.findViewById(R.id.step_1);
        TextView step_2 = guideView.findViewById(R.id.step_2);
        TextView step_3 = guideView.findViewById(R.id.step_3);
        TextView step_4 = guideView.findViewById(R.id.step_4);
        TextView step_5 = guideView.findViewById(R.id.step_5);
        ImageView icon_alert = guideView.findViewById(R.id.icon_alert);
        // The view must be set before create, since the built dialog takes its content from the
        // builder.
        builder.setView(guideView);

        Dialog dialog = builder.create();
        // Removes the title area so that only the inflated layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the inflated layout's own background define the
        // dialog's look. getWindow is used right after create, where the dialog already has its
        // window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Tapping outside or pressing back closes the dialog, as set by setCancelable above.
        dialog.show();

        // Fixed text is set after show. This works because these views belong to the inflated
        // layout the dialog displays.
        title.setText("\u0631\u0627\u0647\u0646\u0645\u0627");
        title_list.setText("\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0627\u06cc \u0645\u062a\u0635\u0644 \u0631\u0627 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0646\u0645\u0648\u062f\u0647(\u0628\u0627 \u0646\u06af\u0647\u062f\u0627\u0634\u062a\u0646 \u0637\u0648\u0644\u0627\u0646\u06cc \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647) \u0648 \u06cc\u0627 \u0628\u0631\u0627\u06cc \u0627\u062a\u0635\u0627\u0644 \u062f\u0633\u062a\u06af\u0627\u0647 \u062c\u062f\u06cc\u062f \u0628\u0647 \u062a\u0631\u062a\u06cc\u0628 \u0632\u06cc\u0631 \u0639\u0645\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f:");

        // Each step view gets its own fixed line, in the same order as the ids step_1 to step_5.
        step_1.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u06af\u0627\u0647");
        step_2.setText("\u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645\u06a9\u0627\u0631\u062a \u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647");
        step_3.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u0644\u0627\u062a \u0633\u06cc\u0645\u06a9\u0627\u0631\u062a 1 \u06cc\u0627 2 \u06af\u0648\u0634\u06cc \u0628\u0631\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647");
        step_4.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0648\u0642\u0639\u06cc\u062a");
        step_5.setText("\u0627\u0633\u06a9\u0646 QR \u0631\u0648\u06cc \u0628\u0627\u06a9\u0633 \u062f\u0633\u062a\u06af\u0627\u0647");

    }

}
