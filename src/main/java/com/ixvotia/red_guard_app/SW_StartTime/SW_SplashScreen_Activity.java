package com.ixvotia.red_guard_app.SW_StartTime;

import base.BaseActivity;

import utils.Helper;

import listeners.PreparedListener;

import callbacks.DelayedRunnable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import media.CompletionListener;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;

/**
 * Plays the splash video and schedules a delayed follow-up.
 */
public class SW_SplashScreen_Activity extends BaseActivity {

    public final Helper helper = new Helper();

    public SW_SplashScreen_Activity() {
        super(7);
    }

    @Override
    public final void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // add system UI visibility flags to the window's decor view

        final VideoView videoView = findViewById(R.id.videoView_splash); // find the VideoView with the specified ID

        final Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.redguard_icon); // creates var called 'videoUri' that holds a Uri object

        videoView.setVideoURI(videoUri); // sets the URI of the video to be played in the videoView

        videoView.setOnPreparedListener(new PreparedListener(this, videoView)); // sets an OnPreparedListener on the videoView

        videoView.setOnCompletionListener(new CompletionListener(1));// sets an completion listener on the videoView

        videoView.start();// starts playing 'videoView'

        // A Handler built without arguments uses the current thread's Looper, here the main thread
        // since onCreate runs on it.
        final Handler handlerDelay = new Handler(); // Creates new Handler called handlerDelay. It will handle messages and runnable

        final DelayedRunnable delayedStart = new DelayedRunnable(17, this);// An instance of the 'DelayedRunnable' class that will be run after a delay of 4 seconds

        handlerDelay.postDelayed(delayedStart, 4000);
    }

    @Override
    public final void onRequestPermissionsResult(final int pRequestCode, final String[] pPermissions, final int[] pGrantResults) {
        super.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);

        // Only request code 3 continues; grant results are not read, so the device manager opens
        // whether or not permissions were granted.
        if(pRequestCode != 3) {
            return;
        }

        final Intent startDeviceWatcher = new Intent(this, DeviceManagerActivity.class);
        startActivity(startDeviceWatcher);
        // Finishing removes the splash from the back stack, so back from the device manager does
        // not return here.
        finish();
    }
}
