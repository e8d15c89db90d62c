/*
 * Runs the call screen. onCreate binds the layout, gets a CallViewModel, sends a user-list request
 * with two UserListListener instances, and attaches click listeners that receive this activity.
 * requestCallPermission reads the stored call_permission flag through the view model's repository.
 * When the flag is false it only shows a Snackbar that offers the settings screen; otherwise it
 * asks the system for the call permissions and starts a PermissionRequestTask.
 */
package com.ixvotia.red_guard_app.call.ui.view;

import base.BaseActivity;

import callactions.CallButtonClickListener;
import callactions.CallScreenClickListener;
import callactions.UserListListener;

import callrepository.CallRepository;

import callviewmodel.CallViewModel;
import callviewmodel.PermissionRequestTask;

import common.AppUtils;

import coroutines.Launcher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ixvotia.red_guard_app.R;

public class CallRedGuardActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public String[] userNames;
    public int[] userStates;
    public String[] userPhones;
    public String[] userIds;
    public String[] userEmails;
    public String[] userRoles;
    public CallViewModel viewModel;
    public View anchorView;
    public int selectedIndex = 0;
    /**
     * Each list holds at most 100 entries, and because the arrays are final they are never
     * replaced; only their slots change.
     */
    public final String[] listNames = new String[100];
    public final String[] listPhones = new String[100];
    public final String[] listIds = new String[100];
    public final String[] listEmails = new String[100];
    public final String[] listRoles = new String[100];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_red_guard_activity);

        // The root view anchors the Snackbar in requestCallPermission, so it must be set before
        // that method runs.
        anchorView = findViewById(R.id.parent);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory()).get(CallViewModel.class);

        Button btnBack = findViewById(R.id.btnBack);
        Button btnMissed = findViewById(R.id.btnMissed);
        ImageView imgRefresh = findViewById(R.id.imgRefresh);


        // --- Fetch user list from server ---
        AppUtils.sendRequest(
                this,
                false,
                "userlist?action=list",
                null,
                new UserListListener(this, 0),
                new UserListListener(this, 1)
        );


        // Listener instances of one class are told apart by their second argument: the back button
        // uses CallScreenClickListener with 0, and the Snackbar action below uses it with 1.
        btnBack.setOnClickListener(new CallScreenClickListener(this, 0));

        btnMissed.setOnClickListener(new CallButtonClickListener(this, 0));

        imgRefresh.setOnClickListener(new CallButtonClickListener(this, 1));
    }

    public boolean permissionRequested = false;

    public final void requestCallPermission() {

        // 1. قراءة إعدادات المستخدم
        CallRepository repository = viewModel.repository.getValue();
        SharedPreferences sharedPreferences = repository.settings.preferences.getValue();

        // The default is true, so a user with no stored value gets the system dialog; only an
        // explicit false leads to the Snackbar.
        boolean askFirstTime = sharedPreferences.getBoolean("call_permission", true);

        // 2. لو قالك مايسألش تاني
        if (!askFirstTime) {
            View parent = anchorView;
            CharSequence message = parent.getResources().getText(R.string.message_dont_ask_again);
            // 8000 is a custom Snackbar duration in milliseconds.
            Snackbar snack = Snackbar.make(parent, message, 8000);

            snack.setAction(R.string.open_settings, new CallScreenClickListener(this, 1));

            int color = getColor(R.color.md_theme_primary);
            ViewGroup snackbarLayout = (ViewGroup) snack.getView();
            // The first child of the Snackbar's view is its content layout, whose action view is
            // tinted with the theme primary colour; the whole bar is then laid out right to left.
            TextView actionView = ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView();
            actionView.setTextColor(color);
            snackbarLayout.setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_RTL);
            snack.show();
            return;
        }

        // 3. أول مرة يطلب الصلاحية → أظهر له الـ Permission Dialog من النظام
        ActivityCompat.requestPermissions(this, AppUtils.callPermissions, 6);

        // requestPermissions returns at once, so this task starts before the user answers the
        // dialog; it runs in the view model's scope, which is cancelled when the view model is
        // cleared.
        Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, new PermissionRequestTask(viewModel, null), 3);
    }

    public CallRedGuardActivity() {
        super(9);
    }
}
