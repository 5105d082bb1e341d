/*
 * Keeps the application passed to initContext in a private static field; a later call replaces it,
 * and null is stored as given.
 */
package org.garlebex.vms.billing;

import android.app.Application;

/**
 * Stand-in for the billing manager: it only keeps the application context. No billing service is
 * called anywhere in this app, so none is written here.
 */
public class VMSBillingManager {

    private static Application sContext;

    public static void initContext(Application context) {
        sContext = context;
    }
}
