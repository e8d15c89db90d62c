/*
 * Shows a list of accounts and the dialogs used to inspect one account's arm state and edit four
 * on/off settings. onCreate builds the list over an initially empty ArrayList and, only when the
 * stored method preference is 1, fills it through loadUserList and wires the add button and row
 * taps. The arm-status dialog reads AppState.deviceData to choose a sign icon, while the settings
 * dialog unpacks the account's flags entry into four booleans that its click listeners share and
 * edit. armed and disarmed are instance state rewritten by each showArmStatusDialog call, and
 * pickerState is reset to 0 each time the confirm dialog opens the picker. The static helpers
 * bitsToIndex, isVersionOutdated and resetRow touch no instance state.
 */
package com.ixvotia.red_guard_app.account_manager.ui.view;

import com.ixvotia.red_guard_app.R;

import compat.ColorLoader;
import compat.DrawableLoader;

import base.BaseActivity;

import helper.ApiClient;
import helper.AppState;
import helper.LogHolder;

import controls.CloseClickListener;

import listeners.AccountItemClickListener;
import listeners.ActionSelectedCallback;
import listeners.ActivityDismissListener;
import listeners.ArmTouchListener;
import listeners.BitClickListener;
import listeners.ControlClickListener;
import listeners.DialogCancelAction;
import listeners.ScreenButtonClickListener;
import listeners.SettingsDialogListener;
import listeners.StatusTextUpdater;
import listeners.TitleClickListener;
import listeners.ToggleClickListener;
import listeners.UserListErrorListener;
import listeners.VersionPartParser;

import logging.Logger;

import picker.ActionPicker;

import callback.LoadCallback;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import config.AppConfig;

import dialog.AppDialog;
import dialog.DialogBuilder;

import widget.ActivityCallback;
import widget.WidgetHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class AccountManagerActivity extends BaseActivity {

    /**
     * Compared against the stored method preference in onCreate; 0 is also that preference's
     * default, so an unset preference matches it.
     */
    public static final int NO_METHOD;
    /**
     * Backing list for accountAdapter; addAccount and loadUserList change it in place, so it must
     * stay the same object the adapter was built with.
     */
    public ArrayList accountList;
    public ArrayAdapter accountAdapter;
    public String[] labels;
    public int[] iconIds;
    public String[] userLabels;
    public String[] userNames;
    public String[] userIds;
    public String[] userEmails;
    public String[] userTypes;
    /**
     * One packed settings value per account position, read by showBitSettingsDialog as
     * flags[position]; it must be set and long enough before that dialog opens.
     */
    public int[] flags;
    public WidgetHelper widgetHelper;
    public final String[] emptyAccounts = new String[0];
    public final AppState helper = new AppState();
    public int position = 0;
    /**
     * These slot arrays have a fixed capacity of 100, so any index above 99 throws.
     */
    public final String[] userLabels_V2 = new String[100];
    public final String[] slotTags = new String[100];
    public final String[] slotNames = new String[100];
    public final String[] slotSubtitles = new String[100];
    public final String[] slotTitles = new String[100];
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    /**
     * Result of the latest showArmStatusDialog scan: whether an "Arm" entry and a "DisArm" entry
     * were seen.
     */
    public boolean armed = false;
    public boolean disarmed = false;
    public boolean s1a = true;
    public boolean s1b = false;
    public final String[] slotCodes = new String[100];
    public int count = 0;
    public boolean isLoading = false;
    public boolean refreshing = false;
    /**
     * Set to 0 whenever showConfirmDialog opens the action picker.
     */
    public int pickerState = 0;

    static {
        NO_METHOD = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_manager);

        ListView listView = findViewById(R.id.accountListView);
        ImageView addButton = findViewById(R.id.addButton);

        // Starts empty because emptyAccounts has no elements; copying into a new ArrayList allows
        // the add and clear calls that the fixed-size Arrays.asList view would reject.
        accountList = new ArrayList<>(Arrays.asList(emptyAccounts));


        // The adapter renders accountList directly, so later add or clear calls appear once
        // notifyDataSetChanged runs.
        accountAdapter = new ArrayAdapter(this, R.layout.list_account_item, accountList);
        listView.setAdapter(accountAdapter);


        int savedMethod = getSharedPreferences("SW_NVS_AccountActivity_Preferences", MODE_PRIVATE)
                .getInt("SW_NVS_Account_Activity_MethodeChoose", 0);

        if (savedMethod == NO_METHOD) {
            Logger logger = LogHolder.logger;
        }

        int savedMethodNR = getSharedPreferences("SW_NVS_AccountActivity_Preferences", MODE_PRIVATE)
                .getInt("SW_NVS_Account_Activity_MethodeChoose", 0);

        // Only method 1 loads users and enables the add button and row taps; any other value
        // leaves an empty list with no click handlers.
        if (savedMethodNR == 1) {
            // No completion callback is needed here, so null is forwarded to ActivityCallback.
            loadUserList(null);
            addButton.setOnClickListener(new ScreenButtonClickListener(8, this));
            listView.setOnItemClickListener(new AccountItemClickListener(this, 0));
        }
    }


    /**
     * Appends one entry and notifies the adapter so the list redraws; duplicates are not checked
     * and would be shown twice.
     */
    public final void addAccount(String email) {
        accountList.add(email);
        accountAdapter.notifyDataSetChanged();
    }


    /**
     * Clears the current entries before the request goes out; the callback, which may be null,
     * travels inside ActivityCallback, and request failures go to UserListErrorListener.
     */
    public final void loadUserList(LoadCallback callback) {
        accountList.clear();

        ApiClient.request(this, false, "userlist?action=list", null,
                new ActivityCallback(this, 13, callback),
                new UserListErrorListener()
        );
    }


    /**
     * Opens a non-cancelable dialog for the account at position, sets its sign from the device
     * data, then attaches touch, control and close listeners that act on that same position and
     * those views.
     */
    public final void showArmStatusDialog(int position) {

        DialogBuilder builder = new DialogBuilder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_arm_status, null);

        TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
        ImageView colorImageView = dialogView.findViewById(R.id.arr_dialog);
        ImageView FBVC_CTRL = dialogView.findViewById(R.id.FBVC_CTRL);

        Button closeButton = dialogView.findViewById(R.id.closeButton);

        builder.setView(dialogView);
        AppDialog dialog = builder.create();


        // Not cancelable, so it closes only through its own controls, after which the dismiss
        // listener set at the end runs.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAlertDialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();



        // Bound to the message text and handed to ArmTouchListener below.
        StatusTextUpdater dialogThread = new StatusTextUpdater(messageTextView);

        try {
            // Parses the shared AppState.deviceData string; malformed JSON or a missing
            // "Data_Android_APP" object also lands in the catch.
            JSONObject FBVC = new JSONObject(AppState.deviceData);
            JSONObject entriesObject = FBVC.getJSONObject("Data_Android_APP");
            // Entries are read under the consecutive keys "0" to length-1. A missing key throws
            // into the catch below, which leaves the icon and control as the layout defines them.
            // Both flags start cleared, so only this call's entries decide the sign.
            armed = false;
            disarmed = false;
            for (int i = 0; i < entriesObject.length(); i++) {
                String key = Integer.toString(i);
                // Reads field "A" of entry i, looked up again from the root object; a missing "A"
                // throws just like a missing key.
                String id = FBVC.getJSONObject("Data_Android_APP").getJSONObject(key).getString("A");

                if (id.equals("Arm")) {
                    armed = true;
                } else if (id.equals("DisArm")) {
                    disarmed = true;
                }
            }

            Logger logger = LogHolder.logger;

            // Both seen gives the full sign, only DisArm the disarm sign, neither the close sign
            // with the control hidden, only Arm the arm sign. Example: entries "Arm" and "DisArm"
            // set both flags, so full_arm_sign_170 shows with the control visible.
            if(armed && disarmed) {
                colorImageView.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.full_arm_sign_170));
                FBVC_CTRL.setVisibility(View.VISIBLE);
            } else if(!armed && disarmed) {
                colorImageView.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.disarm_sign_170));
                FBVC_CTRL.setVisibility(View.VISIBLE);
            } else if(!armed) {
                colorImageView.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.close_sign_170));
                FBVC_CTRL.setVisibility(View.GONE);
            } else {
                colorImageView.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.arm_sign_170));
                FBVC_CTRL.setVisibility(View.VISIBLE);
            }

        } catch (Exception e5) {
            e5.toString();
            Logger logger = LogHolder.logger;
        }


        // Listeners are attached after the try, so they are in place even when parsing failed.
        colorImageView.setOnTouchListener(new ArmTouchListener(this, position, dialogThread, messageTextView, colorImageView, FBVC_CTRL));

        FBVC_CTRL.setOnClickListener(new ControlClickListener(this, position, colorImageView, dialog));

        closeButton.setOnClickListener(new CloseClickListener(this, colorImageView, dialog, 1));

        dialog.setOnDismissListener(new ActivityDismissListener(this, 3));

    }


    /**
     * Shows the action-selection prompt and opens an ActionPicker over it; the picker's selection
     * and cancel handlers receive the prompt dialog and position so they can act on them.
     */
    public final void showConfirmDialog(int position) {

        DialogBuilder builder = new DialogBuilder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
        TextView msgTextView = dialogView.findViewById(R.id.emailTextView);

        titleTextView.setText(R.string.acc_action_select);
        msgTextView.setText(R.string.acc_action_select_msg);

        builder.applyDefaults();
        builder.setView(dialogView);
        AppDialog dialog = builder.create();

        // Showing a window for a destroyed activity throws, and a dialog already showing must not
        // be shown again.
        if (!isDestroyed() && !dialog.isShowing()) {
            dialog.show();
        }

        pickerState = 0;

        ActionPicker dlg = new ActionPicker();
        dlg.show(this, new ActionSelectedCallback(this, dialog, dlg, position), new DialogCancelAction(2, dialog, this));

    }


    /**
     * true tints the icon green and false tints it red, with both colors loaded from app resources
     * through ColorLoader.
     */
    public final void setIconTint(boolean activated, ImageView icon) {
        if(activated) {
            icon.setImageTintList(ColorStateList.valueOf(ColorLoader.getColor(this, R.color.green)));
        } else {
            icon.setImageTintList(ColorStateList.valueOf(ColorLoader.getColor(this, R.color.red)));
        }
    }

    /**
     * Unpacks flags[position] into four booleans, tints one icon per bit and opens the settings
     * dialog whose listeners share that bits list and the picker dlg. Throws if flags is unset or
     * position is out of range.
     */
    public final void showBitSettingsDialog(int position, ActionPicker dlg) {
        int flag = flags[position];

        ArrayList<Boolean> bits = new ArrayList<>();

        // Flag as a four-digit binary string, least significant bit first
        String binary = Integer.toBinaryString(flag + 16);
        // Adding 16 sets bit 4, so flags 0 to 15 give five digits and dropping the first keeps
        // leading zeros. Example: flag 5 gives "10101", then "0101", reversed "1010", so the bits
        // are true, false, true, false. Other flag values give a different digit count.
        String trimmed = binary.substring(1);
        StringBuilder reversed = new StringBuilder(trimmed).reverse();
        String bitString = reversed.toString();
        for (int i = 0; i < bitString.length(); i++) {
            char c = bitString.charAt(i);
            boolean bit;
            // Any character other than '0' or '1' throws, though toBinaryString emits only those
            // two.
            if (c != '0') {
                if (c != '1') {
                    throw new IllegalArgumentException("Boolean value only can returns from 1 or 0 Chars");
                }
                bit = true;
            } else {
                bit = false;
            }
            bits.add(bit);
        }

        View bitDialog = getLayoutInflater().inflate(R.layout.dialog_all_settings, null);

        DialogBuilder builder = new DialogBuilder(this);
        builder.setView(bitDialog);
        builder.params.listener = new SettingsDialogListener(this, dlg, 0);
        AppDialog dialog = builder.create();


        TextView all_settingsTitle_info = bitDialog.findViewById(R.id.all_settings_Title_info);
        ImageView mAllublic_speed = bitDialog.findViewById(R.id.all_settings_publick_speedlike_on_off);

        ImageView mfd1 = bitDialog.findViewById(R.id.all_settings_1_false_direction_ld);
        ImageView mfd2 = bitDialog.findViewById(R.id.all_settings_2_true_direction_ld);
        ImageView mfd3 = bitDialog.findViewById(R.id.all_settings_3_false_direction_add);
        ImageView mfd4 = bitDialog.findViewById(R.id.all_settings_4_false_direction_disarm);

        View mvDialog_all_color_all = bitDialog.findViewById(R.id.dialog_alls_color_all);

        // Bit i drives icon mfd(i+1): green when set, red when clear.
        setIconTint(bits.get(0), mfd1);
        setIconTint(bits.get(1), mfd2);
        setIconTint(bits.get(2), mfd3);
        setIconTint(bits.get(3), mfd4);

        mAllublic_speed.setVisibility(View.VISIBLE);

        // Each BitClickListener gets the shared bits list and its own index from 0 to 3, matching
        // the tint order above.
        mfd1.setOnClickListener(new BitClickListener(this, bits, mfd1, 0));
        mAllublic_speed
                .setOnClickListener(new ToggleClickListener(this, mAllublic_speed, all_settingsTitle_info,
                        mvDialog_all_color_all, mfd4, mfd3, mfd1, mfd2, dlg, position, dialog));

        mfd2.setOnClickListener(new BitClickListener(this, bits, mfd2, 1));

        mfd3.setOnClickListener(new BitClickListener(this, bits, mfd3, 2));

        mfd4.setOnClickListener(new BitClickListener(this, bits, mfd4, 3));


        all_settingsTitle_info.setText(R.string.title_alarm_speed_dialog);
        // The title listener also receives bits and all four icons, so it sees edits made by the
        // bit listeners.
        all_settingsTitle_info.setOnClickListener(new TitleClickListener(this, mvDialog_all_color_all, mAllublic_speed,
                all_settingsTitle_info, mfd4, mfd3, mfd1, mfd2, dlg, position, bits, dialog));


        // Same guard as in showConfirmDialog.
        if (!isDestroyed() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Undoes resetRow: hides row, puts the status string back into res and makes the action icons
     * clickable again. caret may be null here, while row, icDrag, status, reboot, load and res
     * must not be.
     */
    public final void restoreRow(View row, ImageView icDrag, ImageView status, ImageView reboot, ImageView load, ImageView caret, TextView res) {
        if (caret != null) caret.setClickable(true);

        row.setVisibility(View.GONE);
        res.setText(getString(R.string.acc_action_status));

        icDrag.setClickable(true);
        status.setClickable(true);
        reboot.setClickable(true);
        load.setClickable(true);
    }

    /**
     * Puts a row into its busy state: shows row, clears res and blocks clicks on the action icons.
     * Here icDrag may be null but caret may not, the reverse of restoreRow.
     */
    public static void resetRow(View row, ImageView icDrag, ImageView status, ImageView reboot, ImageView load, ImageView caret, TextView res) {
        if (icDrag != null) icDrag.setClickable(false);
        res.setText("");

        row.setVisibility(View.VISIBLE);

        status.setClickable(false);
        reboot.setClickable(false);
        load.setClickable(false);
        caret.setClickable(false);
    }

    /**
     * Reads the five strings as a binary number with b5 most significant and b1 least, returning
     * b1 + 2*b2 + 4*b3 + 8*b4 + 16*b5. Example: b1 "1", b3 "1", the rest "0" gives 1 + 4 = 5. Any
     * value other than exactly "0" or "1" gives 0, the same as all zeros, and null arguments can
     * throw.
     */
    public static int bitsToIndex(String b1, String b2, String b3, String b4, String b5) {
        if (b5.equals("0") && b4.equals("0") && b3.equals("0") && b2.equals("0") && b1.equals("0")) {
            return 0;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("0") && b2.equals("0") && b1.equals("1")) {
            return 1;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("0") && b2.equals("1") && b1.equals("0")) {
            return 2;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("0") && b2.equals("1") && b1.equals("1")) {
            return 3;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("1") && b2.equals("0") && b1.equals("0")) {
            return 4;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("1") && b2.equals("0") && b1.equals("1")) {
            return 5;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("1") && b2.equals("1") && b1.equals("0")) {
            return 6;
        } else if (b5.equals("0") && b4.equals("0") && b3.equals("1") && b2.equals("1") && b1.equals("1")) {
            return 7;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("0") && b2.equals("0") && b1.equals("0")) {
            return 8;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("0") && b2.equals("0") && b1.equals("1")) {
            return 9;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("0") && b2.equals("1") && b1.equals("0")) {
            return 10;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("0") && b2.equals("1") && b1.equals("1")) {
            return 11;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("1") && b2.equals("0") && b1.equals("0")) {
            return 12;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("1") && b2.equals("0") && b1.equals("1")) {
            return 13;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("1") && b2.equals("1") && b1.equals("0")) {
            return 14;
        } else if (b5.equals("0") && b4.equals("1") && b3.equals("1") && b2.equals("1") && b1.equals("1")) {
            return 15;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("0") && b2.equals("0") && b1.equals("0")) {
            return 16;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("0") && b2.equals("0") && b1.equals("1")) {
            return 17;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("0") && b2.equals("1") && b1.equals("0")) {
            return 18;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("0") && b2.equals("1") && b1.equals("1")) {
            return 19;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("1") && b2.equals("0") && b1.equals("0")) {
            return 20;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("1") && b2.equals("0") && b1.equals("1")) {
            return 21;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("1") && b2.equals("1") && b1.equals("0")) {
            return 22;
        } else if (b5.equals("1") && b4.equals("0") && b3.equals("1") && b2.equals("1") && b1.equals("1")) {
            return 23;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("0") && b2.equals("0") && b1.equals("0")) {
            return 24;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("0") && b2.equals("0") && b1.equals("1")) {
            return 25;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("0") && b2.equals("1") && b1.equals("0")) {
            return 26;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("0") && b2.equals("1") && b1.equals("1")) {
            return 27;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("1") && b2.equals("0") && b1.equals("0")) {
            return 28;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("1") && b2.equals("0") && b1.equals("1")) {
            return 29;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("1") && b2.equals("1") && b1.equals("0")) {
            return 30;
        } else if (b5.equals("1") && b4.equals("1") && b3.equals("1") && b2.equals("1") && b1.equals("1")) {
            return 31;
        } else {
            return 0;
        }
    }

    // True for app versions below 2.27.48
    public static boolean isVersionOutdated() {
        // Removes every "v", splits on dots and parses each part with VersionPartParser; at least
        // three parts are needed or the indexing below throws, and extra parts are ignored.
        int[] vrr = Arrays.stream(AppConfig.version.replace("v", "").split("\\.")).mapToInt(new VersionPartParser()).toArray();
        int ax = vrr[0];
        int ay = vrr[1];
        int vb = vrr[2];
        // Newer when major is above 2, or major 2 with minor above 27, or 2.27 with patch at least
        // 48. Example: "v2.27.47" fails all three, so true; "v2.28.0" meets the second, so false.
        return !(ax > 2)
                && !(ax == 2 && ay > 27)
                && !(ax == 2 && ay == 27 && vb >= 48);
    }

    /**
     * Android creates activities through a public no-argument constructor; this one passes 8 to
     * BaseActivity.
     */
    public AccountManagerActivity() {
        super(8);
    }
}
