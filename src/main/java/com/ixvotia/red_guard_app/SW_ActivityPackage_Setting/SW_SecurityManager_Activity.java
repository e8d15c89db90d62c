package com.ixvotia.red_guard_app.SW_ActivityPackage_Setting;

import settings.BaseActivity;
import settings.SecuritySaveListener;

import util.InputFilters;

import listeners.ScreenButtonClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixvotia.red_guard_app.R;

/**
 * Screen for setting the security password and the fingerprint option.
 */
public class SW_SecurityManager_Activity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;


    public SW_SecurityManager_Activity() {
        super(2);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sw_activity_security_manager_); // بارگذاری layout مربوطه

        // اتصال فیلدهای ورودی رمز و تأیید رمز با استفاده از ID آنها
        TextInputEditText passwordInput = findViewById(R.id.sw_id_password_security);

        // The filter is applied only when the field exists. The save listener still receives the
        // reference, which may be null.
        if (passwordInput != null) {
            passwordInput.setFilters(InputFilters.create());
        }

        TextInputEditText confirmPasswordInput = findViewById(R.id.sw_id_confirm_password_security);

        if (confirmPasswordInput != null) {
            confirmPasswordInput.setFilters(InputFilters.create());
        }

        // اتصال چک‌باکس وضعیت اثر انگشت
        CheckBox fingerprintStatusCheckbox = findViewById(R.id.sw_id_fingerprint_status_checkbox);

        // اتصال دکمه تأیید
        Button confirmButton = findViewById(R.id.sw_id_save_button);

        // اتصال دکمه بستن
        ImageView closeIcon = findViewById(R.id.sw_id_close_icon_security);

        // بازیابی وضعیت اثر انگشت ذخیره‌شده از SharedPreferences
        SharedPreferences networkPart1 = getSharedPreferences("SW_NVS_Part1", MODE_PRIVATE);
        // A stored 1 checks the box and a stored 0 clears it. Any other value leaves the layout's
        // default state. A missing key reads as DEFAULT_FLAG, which is 0, so the box is cleared.
        if (networkPart1.getInt("Use_FingerPrint", DEFAULT_FLAG) == 1) {
            fingerprintStatusCheckbox.setChecked(true); // اگر ذخیره‌شده '1' بود، چک‌باکس فعال می‌شود
        }

        if (networkPart1.getInt("Use_FingerPrint", DEFAULT_FLAG) == 0) {
            fingerprintStatusCheckbox.setChecked(false); // اگر ذخیره‌شده '0' بود، چک‌باکس غیرفعال می‌شود
        }

        // گرفتن ویرایشگر SharedPreferences
        SharedPreferences networkPart = getSharedPreferences("SW_NVS_Part1", MODE_PRIVATE);
        SharedPreferences.Editor editor = networkPart.edit();

        // تعریف واکنش زمانی که دکمه تأیید کلیک می‌شود
        confirmButton.setOnClickListener(new SecuritySaveListener(this, passwordInput, confirmPasswordInput, fingerprintStatusCheckbox, editor));

        // تعریف واکنش برای آیکون بستن
        closeIcon.setOnClickListener(new ScreenButtonClickListener(4, this));
    }
}
