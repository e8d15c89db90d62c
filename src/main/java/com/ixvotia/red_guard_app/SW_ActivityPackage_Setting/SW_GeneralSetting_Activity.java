/*
 * Builds the general settings screen. onCreate binds the layout's spinners, checkboxes, sound
 * icons and panels, and hides options according to the user profile. It fills five spinners from
 * two fixed lists and requests "generalcomponents" through ApiClient. It creates three media
 * players and hands each selection, click and media event to a listener object that receives this
 * activity and an integer. The same listener class serves several views, so that integer is what
 * tells the views apart. Playback is paused when the screen stops, and the players are released
 * when it is destroyed.
 */
package com.ixvotia.red_guard_app.SW_ActivityPackage_Setting;

import core.Logger;

import settings.BaseActivity;
import settings.ActionClickListener;
import settings.DataLoadListener;
import settings.SpinnerItemListener;
import settings.MediaPreparedListener;

import remote.AppLog;
import remote.ApiClient;

import profile.UserProfile;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ixvotia.red_guard_app.R;

import java.util.ArrayList;
import java.util.List;

public class SW_GeneralSetting_Activity extends BaseActivity {


    public UserProfile profile;

    public Spinner delaySpinner1;

    public Spinner soundSpinner1;

    public Spinner delaySpinner2;

    public Spinner soundSpinner2;

    public Spinner delaySpinner3;

    public ImageView soundIcon1;

    public ImageView soundIcon2;

    public CheckBox optionCheckBox1;

    public CheckBox optionCheckBox2;

    public CheckBox optionCheckBox3;

    public CheckBox optionCheckBox4;

    public CheckBox optionCheckBox5;

    public CheckBox optionCheckBox6;

    public CheckBox optionCheckBox7;

    public CheckBox optionCheckBox8;
    public CheckBox optionCheckBox9;

    public CheckBox optionCheckBox10;

    public CheckBox optionCheckBox11;

    public CheckBox optionCheckBox12;

    public CheckBox optionCheckBox13;

    public CheckBox optionCheckBox14;

    public CheckBox optionCheckBox15;

    public CheckBox optionCheckBox16;

    public CheckBox optionCheckBox17;

    public CheckBox optionCheckBox18;

    public Button actionButton;

    public View optionPanel1;

    public View optionPanel2;

    public int selectedIndex1 = 1;
    public int selectedIndex2 = 1;
    public int selectedIndex3 = 0;
    public int selectedIndex4 = 0;
    public int selectedIndex5 = 0;

    /**
     * Three players are created in onCreate from the siren, notification and tone raw resources.
     * onStop only pauses them, so they can play again later. onDestroy releases them, after which
     * they must not be used.
     */
    public MediaPlayer soundPlayer1;

    public MediaPlayer soundPlayer2;

    public MediaPlayer soundPlayer3;

    /**
     * These flags are cleared in both onStop and onDestroy, together with pausing the players;
     * onDestroy then releases them.
     */
    public boolean soundPlaying1 = false;

    public boolean soundPlaying2 = false;


    public boolean flag1 = false;

    public boolean flag2 = false;

    public boolean flag3 = false;
    public boolean flag4 = false;

    public boolean flag5 = false;

    public boolean flag6 = false;


    /**
     * Passes 0 to BaseActivity; the other activities in this package pass 1 to 4, so each screen
     * gives its own value.
     */
    public SW_GeneralSetting_Activity() {
        super(0);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_general_setting_); // اتصال به فایل XML طراحی

        // مقداردهی اولیه ویوها
        delaySpinner1 = findViewById(R.id.sw_id_spinner_delay1);
        soundSpinner1 = findViewById(R.id.sw_id_spinner_sound1);
        delaySpinner2 = findViewById(R.id.sw_id_spinner_delay2);
        soundSpinner2 = findViewById(R.id.sw_id_spinner_sound2);
        delaySpinner3 = findViewById(R.id.sw_id_spinner_delay3);
        soundIcon1 = findViewById(R.id.sw_id_sound1);
        soundIcon2 = findViewById(R.id.sw_id_sound2);
        optionCheckBox1 = findViewById(R.id.sw_id_option1);
        optionCheckBox2 = findViewById(R.id.sw_id_option2);
        optionCheckBox3 = findViewById(R.id.sw_id_option3);
        optionCheckBox4 = findViewById(R.id.sw_id_option4);
        optionCheckBox5 = findViewById(R.id.sw_id_option5);
        optionCheckBox6 = findViewById(R.id.sw_id_option6);
        optionCheckBox7 = findViewById(R.id.sw_id_option7);
        optionCheckBox8 = findViewById(R.id.sw_id_option8);
        optionCheckBox9 = findViewById(R.id.sw_id_option9);
        optionCheckBox10 = findViewById(R.id.sw_id_option10);
        optionCheckBox11 = findViewById(R.id.sw_id_option11);
        optionCheckBox12 = findViewById(R.id.sw_id_option12);
        optionCheckBox13 = findViewById(R.id.sw_id_option13);
        optionCheckBox14 = findViewById(R.id.sw_id_option14);
        optionCheckBox15 = findViewById(R.id.sw_id_option15);
        optionCheckBox16 = findViewById(R.id.sw_id_option16);
        optionCheckBox17 = findViewById(R.id.sw_id_option17);
        optionCheckBox18 = findViewById(R.id.sw_id_option18);
        actionButton = findViewById(R.id.sw_id_button);
        optionPanel1 = findViewById(R.id.sw_id_group_setting);
        optionPanel2 = findViewById(R.id.sw_id_group_setting_kharid);
        ImageView backButton = findViewById(R.id.sw_id_back);
        profile = new UserProfile(this);

        // Option 5 is hidden for every user, whatever the restriction check below decides.
        optionCheckBox5.setVisibility(View.GONE);

        // A restricted profile also loses options 9, 10, 11 and 17 and both option panels; an
        // unrestricted user sees everything except option 5.
        if (profile.isRestricted()) {
            optionCheckBox17.setVisibility(View.GONE);
            optionCheckBox9.setVisibility(View.GONE);
            optionCheckBox10.setVisibility(View.GONE);
            optionCheckBox11.setVisibility(View.GONE);
            optionPanel1.setVisibility(View.GONE);
            optionPanel2.setVisibility(View.GONE);
        }

        // تنظیم پر کردن اسپینر ها با گزینه های از پیش تعریف شده
        List<String> items1 = new ArrayList<>();
        items1.add("1 دقیقه");
        items1.add("5 دقیقه");
        items1.add("10 دقیقه");

        // This adapter is shared by all three delay spinners, and adapter2 below by both sound
        // spinners, so a change to either list shows up in every spinner that uses it.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.sw_spinner_item, items1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // تنظیم پر کردن اسپینر ها با گزینه های از پیش تعریف شده
        List<String> items2 = new ArrayList<>();
        items2.add("صدای 1");
        items2.add("صدای 2");
        items2.add("صدای 3");

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.sw_spinner_itemsound, items2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // مقداردهی اولیه هر اسپینر
        delaySpinner1.setAdapter(adapter1);
        // Each spinner starts on its first entry, e.g. 1 minute for a delay spinner and sound 1
        // for a sound spinner. The SpinnerItemListener tags run 0 to 4 in the order delay1,
        // sound1, delay2, sound2, delay3, so the tag identifies which spinner fired.
        delaySpinner1.setSelection(0); // مقدار پیش فرض
        delaySpinner1.setOnItemSelectedListener(new SpinnerItemListener(this, 0));
        soundSpinner1.setAdapter(adapter2);
        soundSpinner1.setSelection(0); // مقدار پیش فرض
        soundSpinner1.setOnItemSelectedListener(new SpinnerItemListener(this, 1));
        delaySpinner2.setAdapter(adapter1);
        delaySpinner2.setSelection(0); // مقدار پیش فرض
        delaySpinner2.setOnItemSelectedListener(new SpinnerItemListener(this, 2));
        soundSpinner2.setAdapter(adapter2);
        soundSpinner2.setSelection(0); // مقدار پیش فرض
        soundSpinner2.setOnItemSelectedListener(new SpinnerItemListener(this, 3));
        delaySpinner3.setAdapter(adapter1);
        delaySpinner3.setSelection(0); // مقدار پیش فرض
        delaySpinner3.setOnItemSelectedListener(new SpinnerItemListener(this, 4));

        // Two listeners of the same class, told apart by 0 and 1, are both handed to the single
        // request.
        DataLoadListener listener1 = new DataLoadListener(this, 0);
        DataLoadListener listener2 = new DataLoadListener(this, 1);
        ApiClient.request(this, false,
                "generalcomponents",
                null,
                listener1,
                listener2);

        // آماده سازی فایل های صوتی
        soundPlayer1 = MediaPlayer.create(this, R.raw.sw_siren);
        soundPlayer2 = MediaPlayer.create(this, R.raw.sw_notification);
        soundPlayer3 = MediaPlayer.create(this, R.raw.sw_tone);

        // تنظیم شنونده آماده شدن برای هر فایل صوتی
        soundPlayer1.setOnPreparedListener(new MediaPreparedListener(this, 0));
        soundPlayer2.setOnPreparedListener(new MediaPreparedListener(this, 1));
        soundPlayer3.setOnPreparedListener(new MediaPreparedListener(this, 2));

        // تنظیم رویداد کلیک برای دکمه
        soundIcon1.setOnClickListener(new ActionClickListener(this, 3));
        soundIcon2.setOnClickListener(new ActionClickListener(this, 0));
        actionButton.setOnClickListener(new ActionClickListener(this, 1));
        backButton.setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        cleanUp();

        try{
            // آخرین پخش صوتی را متوقف می کند
            soundPlaying1 = false;
            soundPlaying2 = false;
            pausePlayer(soundPlayer1); // متوقف کردن پخش صوتی اول
            pausePlayer(soundPlayer2); // متوقف کردن پخش صوتی دوم
            pausePlayer(soundPlayer3); // متوقف کردن پخش صوتی سوم
            // The screen is gone, so the players are released as well.
            soundPlayer1.release();
            soundPlayer2.release();
            soundPlayer3.release();
            soundIcon1.setImageDrawable(getResources().getDrawable(R.drawable.sw_sound_icon_play));
            soundIcon2.setImageDrawable(getResources().getDrawable(R.drawable.sw_sound_icon_play));
        } catch (Exception e){
            e.toString();
            Logger logger = AppLog.logger;
        }
    }

    @Override
    public final void onStop() {
        // The teardown here is the same as in onDestroy, which also releases the players. Keep
        // the two blocks in step.
        super.onStop();

        // Pausing rather than releasing keeps the players usable when the screen comes back. The
        // icons are set back to the play image so they match the paused state.
        try{
            //آخرین پخش صوتی را متوقف می کند
            soundPlaying1 = false;
            soundPlaying2 = false;
            pausePlayer(soundPlayer1); // متوقف کردن پخش صوتی اول
            pausePlayer(soundPlayer2); // متوقف کردن پخش صوتی دوم
            pausePlayer(soundPlayer3); // متوقف کردن پخش صوتی سوم
            soundIcon1.setImageDrawable(getResources().getDrawable(R.drawable.sw_sound_icon_play));
            soundIcon2.setImageDrawable(getResources().getDrawable(R.drawable.sw_sound_icon_play));

        } catch (Exception e){
            e.toString();
            Logger logger = AppLog.logger;
        }
    }


    /**
     * Turns a checkbox state into the text "true" or "false"; for example, a checked box gives
     * "true".
     */
    public static String checkBoxValue(SW_GeneralSetting_Activity activity, CheckBox checkBox) {
        return checkBox.isChecked() ? "true" : "false";
    }

    /**
     * Pauses only a player that is currently playing. A player that was never started or is
     * already paused is left alone, so calling this twice has no further effect.
     */
    public static void pausePlayer(MediaPlayer player) {
        if (player.isPlaying()) {
            player.pause(); // متوقف کردن پخش صوتی
        }
    }

    /**
     * Starts only when the player is not already playing, so repeated calls do not restart the
     * sound. After pausePlayer, start resumes from the point where the sound was paused.
     */
    public static void startPlayerIfIdle(SW_GeneralSetting_Activity ctx, MediaPlayer player) {
        if (!player.isPlaying()) {
            player.start(); // شروع پخش صوتی
        }
    }
}
