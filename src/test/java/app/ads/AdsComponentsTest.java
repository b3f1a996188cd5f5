/*
 * Every test builds one component from newly created modules, calls each listed getter, and fails
 * on the first null. It also checks object lifetimes: getters checked with assertSame give one
 * shared instance per component, while createSnapshot makes a new object on every call.
 * Robolectric with a plain Application supplies the Android runtime that the components and the
 * View need.
 */
package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each copy of the ads SDK's injection graph builds from stand-in modules and hands out what its getters name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsComponentsTest {

    private static void assertAllNotNull(Object... values) {
        for (int i = 0; i < values.length; i++) {
            // The message carries the argument's position, so "value 2" points at the third getter
            // in the call.
            assertNotNull("value " + i, values[i]);
        }
    }

    @Test
    public void adsComponentHandsOutItsObjects() {
        AdsComponent c = new AdsComponent(new ConfigModule(), new CoreModule(), new LifecycleHolder(), new Scope());
        // Arguments are evaluated left to right, so a getter that throws ends the test before any
        // null check runs.
        assertAllNotNull(c.getRequestConfig(), c.createSnapshot(), c.getStateSource(), c.getEventsSource(), c.getEventSource(),
                c.getFilterSource(), c.getHookSource(), c.getThemeHolder(), c.getBundleSource(), c.getAppState(), c.getSyncState());
        assertSame(c.getAppState(), c.getAppState());
        // The two calls are compared, so this fails if the snapshot is cached or scoped.
        assertNotSame(c.createSnapshot(), c.createSnapshot());
    }

    @Test
    public void appComponentHandsOutItsObjects() {
        AppComponent c = new AppComponent(new ConfigModule(), new CoreModule(), new LifecycleHolder(), new BannerModule(),
                new app.settings.SettingsStore());
        assertAllNotNull(c.appRuntime(), c.eventsSource(), c.screenSource(), c.appState());
        assertSame(c.screenSource(), c.screenSource());
    }

    @Test
    public void appComponent2HandsOutItsObjects() {
        AdModule adModule = new AdModule();
        // The View is created on the Robolectric application, so the module field holds a real
        // Android view before the component is built.
        adModule.adView = new View(RuntimeEnvironment.getApplication());
        // Unlike the other tests, this component takes RootComponent and RequestComponent
        // instances alongside its modules.
        AppComponent2 c = new AppComponent2(new RootComponent(), new RequestComponent(), new RequestModule(), adModule);
        assertAllNotNull(c.createPrimaryAdLoader(), c.createSecondaryAdLoader(), c.createAdController(), c.adListenerSet(),
                c.eventListenerSet(), c.impressionListenerSet());
        assertSame(c.eventListenerSet(), c.eventListenerSet());
    }

    @Test
    public void appComponent3HandsOutItsObjects() {
        AppComponent3 c = new AppComponent3(new ConfigModule(), new AppModule(), new LifecycleHolder(), new ViewModule());
        assertAllNotNull(c.primaryLoader(), c.secondaryLoader(), c.adSession(), c.loadEmitter(), c.impressionEmitter(),
                c.clickEmitter(), c.rewardEmitter(), c.lifecycleEmitter(), c.lifecycleRelay(), c.appState());
        assertSame(c.appState(), c.appState());
    }

    @Test
    public void serviceComponentHandsOutItsObjects() {
        ServiceComponent c = new ServiceComponent(new ConfigModule(), new CoreModule(), new LifecycleHolder(), new ViewModule(),
                new CryptoModule());
        assertAllNotNull(c.getRequestProvider(), c.getScheduler(), c.getRetryPolicy(), c.getHostStore());
        assertSame(c.getHostStore(), c.getHostStore());
    }
}
