package helper;

public final class AppState {

    // The last userlist answer, as text
    public static String deviceData;
}
