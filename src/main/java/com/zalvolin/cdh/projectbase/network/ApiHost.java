package com.zalvolin.cdh.projectbase.network;

/**
 * The game server's address, from system property api.host (default: port 8360 of this machine).
 */
public class ApiHost {
    public static final String BASE_URL = System.getProperty("api.host", "http://localhost:8360/");
}
