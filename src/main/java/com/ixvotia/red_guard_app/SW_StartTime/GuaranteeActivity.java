/*
 * Collects a guarantor's phone and name plus a terms checkbox, checks them, and sends them to the
 * server as a guarantee record. onCreate reads the isSendGuaranteeDataAvailable extra, binds the
 * inputs and checkbox into fields, and attaches listeners to the terms text and submit button.
 * submitGuarantee takes the already-read input values and the root view; on valid input it posts a
 * JSON body through ApiClient and passes the root view to ResponseCallback, otherwise it shows one
 * error message.
 */
package com.ixvotia.red_guard_app.SW_StartTime;

import common.ResponseCallback;

import base.BaseActivity;

import utils.Utils;

import listeners.ScreenButtonClickListener;
import listeners.SubmitClickListener;

import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixvotia.red_guard_app.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuaranteeActivity extends BaseActivity {

    public TextInputEditText phoneInput;
    public TextInputEditText nameInput;
    public CheckBox termsCheckBox;


    public boolean sendDataAvailable = true;

    public GuaranteeActivity() {
        super(6);
    }

    @Override
    public final void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        final Intent intent = getIntent();

        if(intent != null) {
            // Defaults to true both when there is no intent and when the extra is absent.
            sendDataAvailable = intent.getBooleanExtra("isSendGuaranteeDataAvailable", true);
        }
        
        setContentView(R.layout.activity_guarantee);

        final View root = findViewById(R.id.guarantee_root);
        phoneInput = findViewById(R.id.phoneGuarantee);
        nameInput = findViewById(R.id.nameGuarantee);
        termsCheckBox = findViewById(R.id.checkBox);
        final TextView termsTextView = findViewById(R.id.customTextView);
        final Button submitButton = findViewById(R.id.btnSendGuarantee);

        termsTextView.setOnClickListener(new ScreenButtonClickListener(7, this));

        submitButton.setOnClickListener(new SubmitClickListener(this, root, 0));
    }

    /**
     * Submits the guarantee information, performs validation, and sets the guarantee on the server.
     *
     * @param lPhone       The phone number from the text input field.
     * @param name       The name from the text input field.
     * @param isChecked  A boolean indicating whether the terms have been accepted.
     * @param root       The View passed to the response callback.
     */
    public final void submitGuarantee(final String lPhone, final String name, final boolean isChecked, final View root) {
        // All three must hold: a name of at least 3 characters, a phone of exactly 10 characters,
        // and the box checked; e.g. name "Ali" with a 10-character phone and the box ticked is
        // sent.
        if((name.length() >= 3) && (lPhone.length() == 10) && isChecked) {
            try {
                final JSONObject guaranteeData = new JSONObject();
                guaranteeData.put("gphone", lPhone);
                guaranteeData.put("gname", name);
                // The body is {"gphone": phone, "gname": name}; the server reply is handled by
                // ResponseCallback, not here.
                ApiClient.instance.request(this, "guarantee?action=set", new ResponseCallback(this, 0, root), guaranteeData, true);

            } catch(JSONException e) {
                // JSONException is rethrown as an unchecked RuntimeException instead of being
                // shown to the user.
                throw new RuntimeException(e);
            }
        } else {
            final String errorMessage;
            // Errors are checked in order and only the first is shown: name, then phone length,
            // then checkbox; e.g. name "Al" with phone "123" reports only the short-name error.
            if(name.isEmpty()) {
                errorMessage = "نام و نام خانوادگی را وارد نمایید";
            } else if((name.length() > 0) && (name.length() < 3)) {
                errorMessage = getString(R.string.input_atLeast3Char);
            } else if (lPhone.length() == 10) {
                if(!isChecked) {
                    errorMessage = "برای ادامه باید قوانین گارانتی را قبول نمایید";
                } else {
                    errorMessage = "";
                }
            } else {
                errorMessage = getString(R.string.invalid_phone_number);
            }

            Utils.showMessage(this, errorMessage);
        }
    }

}
