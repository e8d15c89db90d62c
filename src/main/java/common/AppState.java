package common;

import android.app.Dialog;

import config.AppConfig;

public final class AppState {

    public static Dialog currentDialog;

    public final String serverUrl = AppConfig.serverUrl;

    /** Fixed prefix of the SMS login code. */
    public final String authorizationCode = "RG";
}
