package config;

public final class AppConfig {

    /** The server that commands the devices; tests and the example point it at the stand-in. */
    public static String serverUrl = "http://localhost:8080";

    public static String version = "2.27.48";
}
