/*
 * Drives the login screen. onCreate binds the form and sets up the password visibility toggle,
 * then follows the stored method choice: 0 sends an authorisation SMS through the selected
 * profile's SIM card, and 1 shows a fixed dialog and starts LoginStartTask while
 * LoginStateObserver watches the view model state. checkNetworkAndProceed either hands over to
 * checkFirmwareUpdate or runs the continuation, after an alert when not canceled. saveUserProfile
 * stores the user with a salted PBKDF2 hash of the password. A 2-second refresh timer exists only
 * between onResume and onPause.
 */
package com.ixvotia.red_guard_app.login.ui.views;

import base.BaseActivity;

import callbacks.RunnableCallback;

import common.AppState;
import common.AppUtils;
import common.DeviceUtils;
import common.DialogRunnable;
import common.SmsSender;

import coroutines.Launcher;

import dialogs.ContinueClickListener;

import dispatchers.DispatcherHolder;

import firmware.FirmwareRequestTask;
import firmware.FirmwareService;

import input.InputFilters;

import loginactions.FirmwareCheckListener;
import loginactions.LoginStateObserver;
import loginactions.SmsResultListener;

import loginviewmodel.LoginStartTask;
import loginviewmodel.LoginViewModel;

import menu.MenuViewHolder;
import menu.OptionsMenuHolder;

import model.DeviceModel;

import phone.PhoneInfo;

import support.Extensions;

import timers.RefreshTimerTask;

import watchers.PasswordTextWatcher;

import widgets.PasswordTouchListener;
import widgets.UrlRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.ixvotia.red_guard_app.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    // --- UI & ViewModel ---
    public LoginViewModel loginViewModel;
    public View loadingView;
    public View progressView;
    public View dialogView;
    public Button loginButton;
    public EditText usernameField,passwordField;
    public TextView errorText;
    public ImageView logoImage, avatarImage;
    public MutableLiveData statusLiveData;
    public final AppState appState = new AppState();
    public String lastValue ="";
    /**
     * These are parallel message lists with a fixed capacity of 100 entries each; being final, the
     * arrays are never replaced, only their slots.
     */
    public final String[] recipientNames = new String[100];
    public final String[] recipientNumbers = new String[100];
    public final String[] messageBodies = new String[100];
    public final String[] messageTitles = new String[100];
    public final String[] messageIds = new String[100];
    public final String[] messageTimes = new String[100];
    public String serialNumber = "";
    public String pcbVersion = "";

    public int retryCount = 0;
    public int attemptCount = 0;
    public boolean isFirmwareChecked = false;
    public boolean isUpdating = false;
    public boolean isLoginPending = false;

    public Timer refreshTimer;
    public OptionsMenuHolder optionsMenu;
    public MenuViewHolder menuView;
    public String firmwareVersion ="";
    public DeviceModel deviceInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // --- ViewModel & UI binding ---
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loadingView      = findViewById(R.id.loading_view);
        progressView     = findViewById(R.id.progress_view);
        dialogView       = findViewById(R.id.errorLayout);
        loginButton      = findViewById(R.id.btnLogin);
        usernameField    = findViewById(R.id.edtUsername);
        passwordField    = findViewById(R.id.edtPassword);
        if (usernameField != null) {
            usernameField.setFilters(InputFilters.usernameFilters());
        }
        if (passwordField != null) {
            passwordField.setFilters(InputFilters.passwordFilters());
        }
        errorText        = findViewById(R.id.tvError);
        logoImage        = findViewById(R.id.logoImage);
        avatarImage      = findViewById(R.id.imgAvatar);

        // With a null model and no fallback or error drawable set, Glide shows the placeholder, so
        // the avatar shows the user drawable.
        Glide.with(this)
                .asBitmap()
                .placeholder(R.drawable.user)
                .load((Object) null)
                .into(avatarImage);


        Drawable eyeOpen   = ContextCompat.getDrawable(this, R.drawable.show_password);
        Drawable eyeClosed = ContextCompat.getDrawable(this, R.drawable.hide_password);

        // The field starts with the closed-eye icon at its end, and this call sizes eyeClosed from
        // its intrinsic size; eyeOpen gets the same sizing explicitly two lines down, before the
        // touch listener is attached.
        passwordField.setCompoundDrawablesWithIntrinsicBounds(null, null, eyeClosed, null);

        passwordField.addTextChangedListener(new PasswordTextWatcher(this, eyeOpen, eyeClosed, 1));

        eyeOpen.setBounds(0, 0, eyeOpen.getIntrinsicWidth(), eyeOpen.getIntrinsicHeight());

        passwordField.setOnTouchListener(new PasswordTouchListener(2,this));

        // The default of 0 sends a device with no stored choice down the SMS path.
        int methode = getSharedPreferences( "SW_NVS_AccountActivity_Preferences" , Context.MODE_PRIVATE ).getInt( "SW_NVS_Account_Activity_MethodeChoose" , 0 );

        if( methode == 0 )
        {
            errorText.setVisibility(View.GONE);
            String pp = "SW_NVS_AccountActivity_Preferences";
            // The pointer selects one of five device profiles, each with its own preference file
            // and key. For example, a pointer of 3 reads SIMCard_Select_3 from
            // SW_NVS_Device_Profile_3, while any other value, including the default 0, leaves
            // SIMCard at 0.
            int Appp = getSharedPreferences( pp , Context.MODE_PRIVATE ).getInt( "SW_NVS_Account_Activity_Pointer" , 0 );
            int SIMCard = 0;

            switch ( Appp )
            {
                case 1:  SIMCard = getSharedPreferences( "SW_NVS_Device_Profile_1" , Context.MODE_PRIVATE ).getInt( "SIMCard_Select_1" , 0 ); break;
                case 2:  SIMCard = getSharedPreferences( "SW_NVS_Device_Profile_2" , Context.MODE_PRIVATE ).getInt( "SIMCard_Select_2" , 0 ); break;
                case 3:  SIMCard = getSharedPreferences( "SW_NVS_Device_Profile_3" , Context.MODE_PRIVATE ).getInt( "SIMCard_Select_3" , 0 ); break;
                case 4:  SIMCard = getSharedPreferences( "SW_NVS_Device_Profile_4" , Context.MODE_PRIVATE ).getInt( "SIMCard_Select_4" , 0 ); break;
                case 5:  SIMCard = getSharedPreferences( "SW_NVS_Device_Profile_5" , Context.MODE_PRIVATE ).getInt( "SIMCard_Select_5" , 0 ); break;

            }

            String IMEINumber = PhoneInfo.getImei(LoginActivity.this);

            // Locale.US keeps the digits and separators ASCII whatever the device locale; the
            // pattern has a two-digit year and minute precision.
            String TimeStamp = new SimpleDateFormat( "yy/MM/dd,HH:mm" , Locale.US ).format( new Date() );

            String AuthorisitonCodeSMS = appState.authorizationCode + DeviceUtils.encode(TimeStamp);

            SmsSender.send( LoginActivity.this , SIMCard , IMEINumber ,
                    AuthorisitonCodeSMS,
                    new SmsResultListener(this, 0),
                    new SmsResultListener(this, 1));
        }

        // The preference is read again instead of reusing methode. Both reads give the same value,
        // so at most one branch runs, and a value other than 0 or 1 runs neither.
        if( getSharedPreferences( "SW_NVS_AccountActivity_Preferences" , Context.MODE_PRIVATE ).getInt( "SW_NVS_Account_Activity_MethodeChoose" , 0 ) == 1 )
        {
            String Names = getString(R.string.redguard_phone) , DesNames="";


            {
                DesNames = getString(R.string.Reach_RedGuard);
            }

            // currentDialog is cleared while the dialog is built and is set to it only after it
            // has been posted for display.
            AppState.currentDialog = null;
            AlertDialog.Builder builder = new AlertDialog.Builder( LoginActivity.this );

            // Inflate the custom layout
            LayoutInflater inflater = LoginActivity.this.getLayoutInflater();
            // This local dialogView shadows the field of the same name, so the field keeps the
            // errorLayout view bound earlier.
            View dialogView = inflater.inflate(R.layout.login_list_activity, null);

            // Set the custom layout to the dialog
            TextView title = dialogView.findViewById(R.id.dialog_title);
            TextView description = dialogView.findViewById(R.id.dialog_description);

            builder.setView(dialogView);

            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            // Ensure background is transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);


            title.setText(Names);
            description.setText(DesNames);

            // Posting is skipped once the activity is destroyed, since no window can be shown for
            // it; currentDialog is still set either way.
            if(isDestroyed() == false)
                runOnUiThread(new DialogRunnable(dialog,0));

            AppState.currentDialog = dialog;

            // The task starts before the observer is registered. LiveData still hands its latest
            // value to the observer once the activity is at least started, so a state set early is
            // not lost.
            Launcher.launch(ViewModelKt.getViewModelScope(loginViewModel), null, new LoginStartTask(loginViewModel, null), 3);
            loginViewModel.state.observe(this, new LoginStateObserver( this ));
        }

    }
    public final void saveUserProfile(String username, String pass, String access, String appid, String phone, String email) {
        SharedPreferences.Editor editor = getSharedPreferences("SW_NVS_UserNowProfile", Context.MODE_PRIVATE).edit();
        editor.putString("SW_NVS_UserNowProfile_UserName", username);
        // Each save uses a fresh salt, so saving the same password twice gives different strings.
        // Checking a password means taking the salt before the colon and deriving again with the
        // same settings.
        editor.putString("SW_NVS_UserNowProfile_Pass", hashPassword(pass));
        editor.putString("SW_NVS_UserNowProfile_Access", access);
        editor.putString("SW_NVS_UserNowProfile_AppID", appid);
        editor.putString("SW_NVS_UserNowProfile_Phone", phone);
        editor.putString("SW_NVS_UserNowProfile_Email", email);
        editor.apply();
    }

    /** The password is kept only as "salt:hash" (PBKDF2, both Base64), never as plain text. */
    public static String hashPassword(String pass) {
        try {
            // A 16-byte salt encodes to 24 Base64 characters and the 256-bit key (32 bytes) to 44,
            // so every stored value is 69 characters long, including the colon.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pass.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public final void checkFirmwareUpdate(boolean isCanceled,final Runnable continueCallback) {
        // deviceInfo must be set before this call, because its model id is read without a null
        // check; the four values become the query string of the firmware URL.
        var params = new HashMap<String,String>();
        params.put("serialNumber", serialNumber);
        params.put("firmware_Version", firmwareVersion);
        params.put("pcB_Version",pcbVersion);
        params.put("deviceModelId", deviceInfo.getModelId());

        String url = appState.serverUrl + "/redguard/update/production/firmware?" + Extensions.toQueryString(params);
        FirmwareService firmwareService = new FirmwareService();
        String progressTitle = getString(R.string.checking_for_firmware_file);
        String progressDescription = getString(R.string.checking_for_firmware_files_on_server_please_wait);
        FirmwareCheckListener onResult = new FirmwareCheckListener(this,isCanceled,continueCallback);
        RunnableCallback onFailure = new RunnableCallback(this, 1, continueCallback);
        // When a firmware request is already running, this method does nothing, and neither
        // onResult nor onFailure is handed to a task, so continueCallback does not run from here.
        if (!FirmwareService.isRequestRunning(this)) {
            // Any open progress dialog is dismissed first, and a new one is shown only when the
            // title or description is non-empty.
            AppUtils.dismissProgress();
            if (progressTitle.length() > 0 || progressDescription.length() > 0) {
                AppUtils.showProgress(this, progressTitle, progressDescription, 30, 0);
            }
            // The URL runnable is posted to the main looper, while the request itself runs in a
            // scope built on the DispatcherHolder dispatcher with the same 30, texts and URL.
            new Handler(Looper.getMainLooper()).post(new UrlRunnable(this, url));
            Launcher.launch(Extensions.scopeOf(DispatcherHolder.dispatcher), null,
                    new FirmwareRequestTask(firmwareService, this, onResult, 30, progressTitle, progressDescription, url, null, onFailure, null), 3);
        }
    }

    /** يتحقق من الشبكة ثم يكمل لفحص الفيرموير */
    public final void checkNetworkAndProceed(boolean isCanceled, final Runnable onGoToMain) {
        AppUtils.alertShown = false;

        if (DeviceUtils.isNetworkAvailable( this)) {
            // فيه شبكة → كمل على الفيرموير
            checkFirmwareUpdate(isCanceled,onGoToMain);
        } else {
            // مافيش شبكة → متابعة عادية بعد حوار
            if (!isCanceled) {
                // With no network and not canceled, the alert offers a continue choice through
                // ContinueClickListener, and onGoToMain is also passed to the dialog; when
                // canceled, onGoToMain runs at once with no dialog.
                String title = getString(R.string.waringWithVerion);
                String msg   = getString(R.string.sorryThisActivityCouldNotBeContinued);

                AppUtils.showAlertDialog(LoginActivity.this,  title,  msg ,new ContinueClickListener(this,10,onGoToMain),onGoToMain);

            } else {
                onGoToMain.run();
            }
        }
    }

    public LoginActivity() {
        super(11);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 closes this activity, whatever the result code or data.
        if (requestCode == 1) { // نفس requestCode الذي بعثته
            finish();
        }
    }
    @Override
    public final void onPause() {

        super.onPause();
        // The timer is cancelled and cleared on pause because a cancelled Timer cannot be
        // scheduled again; the null lets onResume build a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if( refreshTimer == null )
        {
            refreshTimer = new java.util.Timer();
            // RefreshTimerTask runs on the Timer's own background thread, first after 2000 ms and
            // then every 2000 ms until onPause cancels it.
            refreshTimer.schedule(new RefreshTimerTask(1,this) , 2000, 2000);
        }

    }
}
