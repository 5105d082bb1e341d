/*
 * Exposes one public static application field that any code can read or replace.
 */
package org.garlebex.sharp;

import android.app.Application;

/**
 * Holds the application for the code that the player bridges to; set in PlayerApplication.onCreate.
 */
public class ILBridge {

    public static Application mApplication;
}
