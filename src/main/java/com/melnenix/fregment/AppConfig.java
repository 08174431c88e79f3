/*
 * Holds process-wide, mutable server connection settings as static fields of a nested class; the
 * outer class cannot be instantiated.
 */
package com.melnenix.fregment;

import java.util.LinkedList;

public final class AppConfig
{
    public static class ServerAddress {
        public static String baseUrl = "https://www.service-host.example/";
        public static String serverIp = "203.0.113.77";
        public static int serverPort = 10005;
    }

    private static LinkedList<String> recentKeys = null;
    private AppConfig()
    {

    }
}
