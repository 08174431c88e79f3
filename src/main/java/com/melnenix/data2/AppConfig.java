/*
 * Static settings: a debug flag that is off, and a page size of 60.
 */
package com.melnenix.data2;

public class AppConfig {

    public static boolean debugMode=false;

    public static long pageSize=60;

}
