/*
 * Gives every test a fresh backend from Screens.backend before it runs and stops it afterwards, so
 * no data carries over between tests.
 */
package com.telsalin.pap;

import org.junit.After;
import org.junit.Before;

import standin.BackendStandIn;

/** A test class's stand-in backend: started before each test on a free port, stopped after it. */
public abstract class WithBackend {
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = Screens.backend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
