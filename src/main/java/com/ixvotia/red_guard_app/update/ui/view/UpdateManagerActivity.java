package com.ixvotia.red_guard_app.update.ui.view;

import base.BaseActivity;

import utils.DialogHelper;
import utils.NetworkHelper;

import reflection.ClassReferences;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.datepicker.d_2;

import viewmodel.CheckUpdateTask;
import viewmodel.UpdateViewModel;

import observers.ObserverAdapter;

import kotlinsupport.KotlinRuntime;

import functions.ActivityFunction;

import lambdas.ActivityProducer;
import lambdas.DialogButtonListener;
import lambdas.ExtrasProducer;
import lambdas.ViewClickListener;

@SuppressWarnings("DataFlowIssue")
public final class UpdateManagerActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolved on the first getValue(); later calls return the same UpdateViewModel, so the
     * launched task and the observer below share one model.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ClassReferences.kotlinClassOf(UpdateViewModel.class), new ActivityProducer(this, 1), new ActivityProducer(this, DEFAULT_INDEX), new ExtrasProducer(null, DEFAULT_INDEX, this));
    public d_2 binding;

    public UpdateManagerActivity() {
        super(12);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492905, null, false);
        // Bind the layout's views; a missing one is reported by its resource name
        int id = 2131296911;
        AppCompatImageView imageView = (AppCompatImageView) view.findViewById(2131296911);
        if (imageView != null) {
            id = 2131296939;
            LinearLayout headerLayout = (LinearLayout) view.findViewById(2131296939);
            if (headerLayout != null) {
                id = 2131296940;
                LinearLayout loadingLayout = (LinearLayout) view.findViewById(2131296940);
                if (loadingLayout != null) {
                    id = 2131296941;
                    FrameLayout topFrame = (FrameLayout) view.findViewById(2131296941);
                    if (topFrame != null) {
                        id = 2131296942;
                        FrameLayout bottomFrame = (FrameLayout) view.findViewById(2131296942);
                        if (bottomFrame != null) {
                            id = 2131297288;
                            AppCompatTextView titleText = (AppCompatTextView) view.findViewById(2131297288);
                            if (titleText != null) {
                                id = 2131297289;
                                AppCompatTextView messageText = (AppCompatTextView) view.findViewById(2131297289);
                                if (messageText != null) {
                                    // The cast requires the inflated root to be a ScrollView; any
                                    // other root type throws ClassCastException here.
                                    ScrollView root = (ScrollView) view;
                                    binding = new d_2(root, imageView, headerLayout, loadingLayout, topFrame, bottomFrame, titleText, messageText);
                                    // The content view is set only after every child lookup
                                    // succeeded and the binding exists.
                                    setContentView(root);

                                    // Relax StrictMode so blocking calls on the main thread are permitted
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    // This policy applies to the whole main thread, not only this
                                    // activity.
                                    StrictMode.setThreadPolicy(policy);

                                    ((LinearLayout) binding.d).setVisibility(View.VISIBLE);
                                    ((FrameLayout) binding.f).setVisibility(View.GONE);

                                    // Offline, the update check is never launched and updateInfo
                                    // is never observed; only the message dialog is shown.
                                    if (NetworkHelper.isConnected(this)) {
                                        UpdateViewModel model = (UpdateViewModel) viewModel.getValue();
                                        KotlinRuntime.launch(ViewModelKt.getViewModelScope(model), null, new CheckUpdateTask(model, this, true, null), 3);
                                        ((UpdateViewModel) viewModel.getValue()).updateInfo.observe(this, new ObserverAdapter(6, new ActivityFunction(5, this)));
                                    } else
                                        DialogHelper.showMessageDialog(this, "عدم اتصال به اینترنت", "لطفا از اتصال گوشی خود به اینترنت اطمینان حاصل نموده و مجددا تلاش نمایید.", new DialogButtonListener(this, DEFAULT_INDEX));


                                    ((AppCompatImageView) binding.b).setOnClickListener(new ViewClickListener(this, DEFAULT_INDEX));
                                    // Returning here skips the throw; reaching it means one lookup
                                    // returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried. For example, a missing title view leaves id at 2131297288,
        // and its resource name goes into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
