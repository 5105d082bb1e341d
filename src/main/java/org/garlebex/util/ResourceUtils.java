/*
 * Stores the application given to init in one static field; each later call replaces the earlier
 * value.
 */
package org.garlebex.util;

import android.app.Application;

/**
 * Keeps the application for the app's resource look-ups.
 */
public class ResourceUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
