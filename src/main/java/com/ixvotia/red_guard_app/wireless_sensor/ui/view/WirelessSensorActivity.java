/*
 * Shows a list screen for wireless sensors. onCreate prepares a non-cancellable loading dialog,
 * sends a list request through ApiClient with a ListResponseCallback that holds a main-looper
 * Handler, and attaches an ArrayAdapter over sensorList to the ListView. The adapter starts empty
 * because sensorList is copied from the zero-length sensorNames. onDestroy dismisses whichever of
 * the three dialogs exist and then calls cleanUp, and dismissDialog closes both the shared
 * DialogState.currentDialog and a given dialog unless the activity is already destroyed.
 */
package com.ixvotia.red_guard_app.wireless_sensor.ui.view;

import base.BaseActivity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvotia.red_guard_app.R;

import compat.CompatDialog;

import network.ApiClient;

import model.SensorData;

import callbacks.ListResponseCallback;
import connection.ConnectionChecker;
import listeners.ItemClickListener;
import listeners.ScreenButtonClickListener;
import requests.RequestParams;
import utils.DialogState;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class WirelessSensorActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * new Handler() with no arguments binds to the looper of the thread that constructs the
     * activity.
     */
    public final Handler mainHandler = new Handler();

    public ArrayList sensorList;
    public ArrayAdapter sensorAdapter;
    /**
     * Zero-length, so sensorList and the adapter begin with no rows.
     */
    public final String[] sensorNames = new String[0];
    public String sensorId;
    public String sensorName;
    public Dialog alertDialog;
    public Dialog confirmDialog;
    public Dialog loadingDialog;
    public ConnectionChecker connectionChecker;

    public SensorData sensorData = null;
    public final ArrayList sensorIds = new ArrayList<>();
    public final ArrayList sensorLabels = new ArrayList<>();
    public final ArrayList sensorTypes = new ArrayList<>();
    public final ArrayList sensorZones = new ArrayList<>();
    public final ArrayList sensorStatuses = new ArrayList<>();
    public final ArrayList sensorCodes = new ArrayList<>();
    public final ArrayList sensorExtras = new ArrayList<>();
    public int counter = 0;
    public int mode = 1;
    public boolean isLoaded = false;
    public boolean isBusy = false;
    public boolean isRefreshing = false;

    public WirelessSensorActivity() {
        super(13);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_sensor);
        ListView listView = findViewById(R.id.lv_sensors);

        ImageView ivBack = findViewById(R.id.iv_back_sensors);
        TextView tvTitle = findViewById(R.id.tv_title_sensors);


        // Bound explicitly to the main looper and handed to ListResponseCallback together with the
        // activity.
        Handler uiHandler = new Handler(Looper.getMainLooper());

        // An existing loadingDialog is reused; setCancelable(false) stops back presses and outside
        // taps from closing it.
        if (this.loadingDialog == null) {
            this.loadingDialog = new Dialog(this);
        }
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setContentView(R.layout.dialog_loading);
        // A transparent background, so only the layout's own content is visible.
        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // sensorList and sensorAdapter are still null when this request is sent; they are assigned
        // just below.
        ApiClient.instance.request(this, "wsensorControl2?action=list", new ListResponseCallback(this, uiHandler), RequestParams.create(this, new JSONObject().toString()), true);

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that the
        // adapter's add and clear can change.
        this.sensorList = new ArrayList<>(Arrays.asList(sensorNames));
        // The adapter keeps this same list instance, so the rows it shows come from sensorList.
        sensorAdapter = new ArrayAdapter(this, R.layout.item_sensor, this.sensorList);

        listView.setAdapter(sensorAdapter);
        connectionChecker = new ConnectionChecker(this);
        // The title changes only when the checker reports active; otherwise the layout's own text
        // stays.
        if (this.connectionChecker.isActive())
            tvTitle.setText(R.string.sensors_online);

        ivBack.setOnClickListener(new ScreenButtonClickListener(9, this));
        listView.setOnItemClickListener(new ItemClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {

        // Each dialog may never have been created, hence the null check before each dismiss.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        cleanUp();
    }

    public final void dismissDialog(CompatDialog activityDialog) {
        // Returns without dismissing anything once the activity is destroyed, as dismissing a
        // dialog whose window is no longer attached can throw.
        if (isDestroyed()) return;
        // The shared DialogState.currentDialog is dismissed only when set and showing;
        // activityDialog must not be null, since it is used without a check.
        Dialog globalDialog = DialogState.currentDialog;
        if (globalDialog != null && globalDialog.isShowing())
            DialogState.currentDialog.dismiss();

        if (activityDialog.isShowing())
            activityDialog.dismiss();

    }
}
