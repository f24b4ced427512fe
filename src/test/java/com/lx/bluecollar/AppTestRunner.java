/*
 * For each test method, takes Robolectric's default class-loader setup and adds the server package
 * as one the sandbox loader does not acquire. Its classes then come from the parent loader, so
 * their statics, such as the shared server, are one for all sandboxes.
 */
package com.lx.bluecollar;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the stand-in server loaded once for the JVM instead of once per sandbox. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.lx.bluecollar.server")
                .build();
    }
}
