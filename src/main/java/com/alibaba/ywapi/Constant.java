/*
 * Holds public static string constants for an app key, a user id and a password.
 */
package com.alibaba.ywapi;

public class Constant {
    /**
     * appKey
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String userid = "demo_user";
    public static final String password = "YOUR_PASSWORD";
}
