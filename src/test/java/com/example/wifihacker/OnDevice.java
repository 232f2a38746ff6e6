/*
 * Base for every test here: Robolectric gives each test a new simulated device, and the settings
 * server AppHost started is stopped after each test, even one that fails.
 */
package com.example.wifihacker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test runs on a fresh device, and the settings server it started stops after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnDevice {

    @Before
    public void newDevice() throws Exception {
        AppHost.newDevice();
    }

    @After
    public void stopServer() {
        AppHost.stopServer();
    }
}
