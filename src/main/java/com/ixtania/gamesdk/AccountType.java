/*
 * String keys that GameSDK.bindAccount and GameSDK.switchAccount switch on to choose between
 * Facebook and Google sign-in.
 */
package com.ixtania.gamesdk;

public class AccountType {
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
}
