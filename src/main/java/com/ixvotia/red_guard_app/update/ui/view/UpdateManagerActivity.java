/*
 * Inflates the update-manager layout, binds the root and seven child views into
 * ActivityUpdateManagerBinding, then starts an update check. When NetworkHelper reports a
 * connection, UpdateViewModel is fetched from the lazy holder, CheckUpdateTask is launched in that
 * model's scope, and the model's updateInfo is observed with this activity as owner; otherwise a
 * message dialog is shown. The screen starts in a loading state, and the back image gets its click
 * listener in both cases. If any view is missing, onCreate ends with a NullPointerException that
 * names that view's resource.
 */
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

import com.ixvotia.red_guard_app.R;

import databinding.ActivityUpdateManagerBinding;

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
     * ViewModelLazy builds UpdateViewModel on the first getValue call and returns that same
     * instance on later calls, so both getValue calls in onCreate see one model.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ClassReferences.kotlinClassOf(UpdateViewModel.class), new ActivityProducer(this, 1), new ActivityProducer(this, DEFAULT_INDEX), new ExtrasProducer(null, DEFAULT_INDEX, this));
    /**
     * Null until onCreate has found every view; all later view access in this class goes through
     * it.
     */
    public ActivityUpdateManagerBinding binding;

    public UpdateManagerActivity() {
        super(12);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated detached, with a null parent and attach set to false; the tree is attached only
        // by setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_update_manager, null, false);
        // Bind the layout's views; a missing one is reported by its resource name
        int id = R.id.iv_back_update;
        AppCompatImageView imageView = view.findViewById(R.id.iv_back_update);
        if (imageView != null) {
            id = R.id.ll_header_update;
            LinearLayout headerLayout = view.findViewById(R.id.ll_header_update);
            if (headerLayout != null) {
                id = R.id.ll_loading_update;
                LinearLayout loadingLayout = view.findViewById(R.id.ll_loading_update);
                if (loadingLayout != null) {
                    id = R.id.fl_top_update;
                    FrameLayout topFrame = view.findViewById(R.id.fl_top_update);
                    if (topFrame != null) {
                        id = R.id.fl_bottom_update;
                        FrameLayout bottomFrame = view.findViewById(R.id.fl_bottom_update);
                        if (bottomFrame != null) {
                            id = R.id.tv_title_update;
                            AppCompatTextView titleText = view.findViewById(R.id.tv_title_update);
                            if (titleText != null) {
                                id = R.id.tv_message_update;
                                AppCompatTextView messageText = view.findViewById(R.id.tv_message_update);
                                if (messageText != null) {
                                    // The layout root must be a ScrollView; any other root type
                                    // makes this cast throw ClassCastException.
                                    ScrollView root = (ScrollView) view;
                                    // binding is assigned before setContentView and before the
                                    // visibility and listener calls below, which all reach their
                                    // views through it.
                                    binding = new ActivityUpdateManagerBinding(root, imageView, headerLayout, loadingLayout, topFrame, bottomFrame, titleText, messageText);
                                    setContentView(root);

                                    // Relax StrictMode so blocking calls on the main thread are permitted
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy);

                                    // Initial state: the loading layout is shown and the bottom
                                    // frame is removed from layout; nothing in this method
                                    // reverses it.
                                    binding.loadingLayout.setVisibility(View.VISIBLE);
                                    binding.bottomFrame.setVisibility(View.GONE);

                                    if (NetworkHelper.isConnected(this)) {
                                        UpdateViewModel model = (UpdateViewModel) viewModel.getValue();
                                        // The task is launched before updateInfo is observed, and
                                        // the observer is registered only on the connected path,
                                        // so when offline the screen keeps its loading state
                                        // behind the dialog.
                                        KotlinRuntime.launch(ViewModelKt.getViewModelScope(model), null, new CheckUpdateTask(model, this, true, null), 3);
                                        ((UpdateViewModel) viewModel.getValue()).updateInfo.observe(this, new ObserverAdapter(6, new ActivityFunction(5, this)));
                                    } else
                                        DialogHelper.showMessageDialog(this, "عدم اتصال به اینترنت", "لطفا از اتصال گوشی خود به اینترنت اطمینان حاصل نموده و مجددا تلاش نمایید.", new DialogButtonListener(this, DEFAULT_INDEX));


                                    // Set on both paths, so the back image responds whether or not
                                    // the device was online.
                                    binding.imageView.setOnClickListener(new ViewClickListener(this, DEFAULT_INDEX));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried. For example, a missing title view leaves id at
        // R.id.tv_title_update, and its resource name goes into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Thrown from onCreate, so the activity fails to start rather than running with a partial
        // binding.
        throw new NullPointerException(message);
    }
}
