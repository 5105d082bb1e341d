package org.garlebex.player;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.garlebex.sharp.ILBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerApplicationTest {

    @After
    public void forgetApp() {
        // appContext is static and would keep the first test's app.
        PlayerApplication.appContext = null;
    }

    @Test
    public void startHandsTheAppOn() {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        assertSame(app, PlayerApplication.appContext);
        assertSame(app, ILBridge.mApplication);
    }
}
