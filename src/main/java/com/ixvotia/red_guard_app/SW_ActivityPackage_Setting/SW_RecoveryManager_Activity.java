/*
 * Shows the backup and restore screen. onCreate loads the layout, asks ApiClient for the backup
 * list, and wires the create, restore and close views to one RecoveryClickListener class, told
 * apart by the tags 0, 1 and 2.
 */
package com.ixvotia.red_guard_app.SW_ActivityPackage_Setting;

import settings.BaseActivity;
import settings.RecoveryClickListener;

import remote.ApiClient;

import callbacks.ErrorCallback;
import callbacks.ResultCallback;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.ixvotia.red_guard_app.R;

public class SW_RecoveryManager_Activity extends BaseActivity {

    public String backupNameA;

    public String backupNameB;

    public String selectedBackup;

    public Button createBackupButton;

    public Button restoreButton;


    public SW_RecoveryManager_Activity() {
        super(1);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_recovery_manager_); // تنظیم لایه ی XML

        // اتصال عناصر UI با ID آنها در XML
        createBackupButton = findViewById(R.id.sw_id_button_backup);
        restoreButton = findViewById(R.id.sw_id_button_reset);
        ImageView closeIcon = findViewById(R.id.sw_id_close_icon);

        // The list request runs once per onCreate. Results go to a ResultCallback tagged 18 and an
        // ErrorCallback tagged 16, and both receive this activity.
        ApiClient.request(this, false,
        "backup?action=list",
        null,
        new ResultCallback(18, this),
        new ErrorCallback(16, this));
        // تنظیم رویداد کلیک برای هر یک از عناصر
        createBackupButton.setOnClickListener(new RecoveryClickListener(this, 0));

        restoreButton.setOnClickListener(new RecoveryClickListener(this, 1));

        closeIcon.setOnClickListener(new RecoveryClickListener(this, 2));
    }
}
