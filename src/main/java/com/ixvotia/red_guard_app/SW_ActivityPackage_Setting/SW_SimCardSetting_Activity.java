package com.ixvotia.red_guard_app.SW_ActivityPackage_Setting;

import settings.BaseActivity;
import settings.SimCardClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvotia.red_guard_app.R;

import store.ProfileStore;

/**
 * Screen that opens user SIM settings or closes.
 */
public class SW_SimCardSetting_Activity extends BaseActivity {
    public static final int DEFAULT_SIM_FLAG = 0;

    public ProfileStore profileStore;

    public String userName;

    public boolean autoSwitch = false;

    public SW_SimCardSetting_Activity() {
        super(3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_sim_card_setting_); // بارگذاری لایه XML

        // بازخوانی userName (کاربر فعلی) از SharedPreferences
        SharedPreferences profilePrefs = getSharedPreferences("SW_NVS_UserNowProfile", MODE_PRIVATE);
        // The current user name is read once, in onCreate. Changes made while the screen is open
        // are not picked up here.
        userName = profilePrefs.getString("SW_NVS_UserNowProfile_UserName", "");

        // دسترسی به المنت‌های UI با استفاده از ID
        LinearLayout userSettingsSection = findViewById(R.id.sw_id_user_settings_section);
        ImageView closeIcon = findViewById(R.id.sw_id_close_icon_sim_card); // متغیر ImageView

        // تعریف واکنش در صورتی که روی کمپوننت تنظیمات کاربر ضربه زده شود
        userSettingsSection.setOnClickListener(new SimCardClickListener(this, 0));

        // تعریف واکنش زمانی که کاربر روی Close Icon کلیک کند
        closeIcon.setOnClickListener(new SimCardClickListener(this, 1));
    }

}
