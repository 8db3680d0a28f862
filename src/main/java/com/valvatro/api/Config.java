package com.valvatro.api;

/**
 * Where the game's SDK backend is.
 */
public class Config {
    /**
     * Every request goes under this URL; YZXGameSdk.initSDK() copies releaseBaseUrl into it.
     */
    public static String baseUrl;
    /**
     * The backend's address, ending in "/". It points at this machine; set it before the SDK starts.
     */
    public static String releaseBaseUrl = "http://localhost:8080/";
}
