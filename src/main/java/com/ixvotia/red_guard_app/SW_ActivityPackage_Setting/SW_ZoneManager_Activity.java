/*
 * Sets up the zone manager screen. onCreate binds six zone images and five labels, requests
 * "zonecomponents" through ApiClient with two ZoneDataListener objects, and routes taps on the
 * zones and the close icon to ZoneClickListener, each tagged with an integer. The five public
 * arrays hold per-zone values for up to 100 entries.
 */
package com.ixvotia.red_guard_app.SW_ActivityPackage_Setting;

import settings.ZoneDataListener;
import settings.BaseActivity;
import settings.ZoneClickListener;

import remote.ApiClient;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotia.red_guard_app.R;

public class SW_ZoneManager_Activity extends BaseActivity {

    /**
     * All five arrays are fixed at 100 slots. String slots start as null and boolean slots as
     * false, and an index of 100 or more throws ArrayIndexOutOfBoundsException.
     */
    public final String[] zoneNames = new String[100];

    public final String[] zoneNumbers = new String[100];

    public final String[] zoneStates = new String[100];

    public final boolean[] zoneArmed = new boolean[100];

    public final boolean[] zoneBypassed = new boolean[100];

    /**
     * Starts as the empty string rather than null.
     */
    public String selectedZone = "";

    public boolean editing = false;

    // برچسب‌های متنی زون‌ها
    public TextView zoneLabel1, zoneLabel2, zoneLabel3, zoneLabel4, zoneLabel5;

    public SW_ZoneManager_Activity() {
        super(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // بارگذاری لایه مربوطه به صورت XML
        setContentView(R.layout.sw_activity_zone_manager_);

        // اتصال المان‌های UI با ID‌های تعریف‌شده در لایه XML
        ImageView closeIcon = findViewById(R.id.sw_id_close_icon_zone_manager);
        ImageView imgZone1 = findViewById(R.id.sw_id_zone1);
        ImageView imgZone2 = findViewById(R.id.sw_id_zone2);
        ImageView imgZone3 = findViewById(R.id.sw_id_zone3);
        ImageView imgZone4 = findViewById(R.id.sw_id_zone4);
        ImageView imgZone5 = findViewById(R.id.sw_id_zone5);
        ImageView imgZone6 = findViewById(R.id.sw_id_zone6);

        zoneLabel1 = findViewById(R.id.sw_id_zone_manager_textview1);
        zoneLabel2 = findViewById(R.id.sw_id_zone_manager_textview2);
        zoneLabel3 = findViewById(R.id.sw_id_zone_manager_textview3);
        zoneLabel4 = findViewById(R.id.sw_id_zone_manager_textview4);
        zoneLabel5 = findViewById(R.id.sw_id_zone_manager_textview5);
        TextView zoneLabel = findViewById(R.id.sw_id_zone_manager_page_textview5);

        // Tags 0 and 1 tell the two listeners apart; both go to the single request.
        ZoneDataListener listener1 = new ZoneDataListener(this, 0);
        ZoneDataListener listener2 = new ZoneDataListener(this, 1);
        ApiClient.request(this, false,
                "zonecomponents",
                null,
                listener1,
                listener2);


        // تعریف واکنش‌های موردنظر برای هر مورد
        imgZone1.setOnClickListener(new ZoneClickListener(this, 0)); // زون 1
        imgZone2.setOnClickListener(new ZoneClickListener(this, 1)); // زون 2
        imgZone3.setOnClickListener(new ZoneClickListener(this, 2)); // زون 3
        imgZone4.setOnClickListener(new ZoneClickListener(this, 3)); // زون 4
        imgZone5.setOnClickListener(new ZoneClickListener(this, 4)); // زون 5
        imgZone6.setOnClickListener(new ZoneClickListener(this, 5)); // زون 6

        closeIcon.setOnClickListener(new ZoneClickListener(this, 6));
    }
}
