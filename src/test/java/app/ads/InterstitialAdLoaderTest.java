/*
 * Tests that InterstitialAdLoader takes one load at a time, only for a non-null ad unit, reports
 * loading until the main looper delivers the ad, and registers its InterstitialListener with the
 * component builder once per load. Both tests pass Runnable::run as the executor, so work handed
 * to it runs inline on the test thread. That leaves only the main-looper delivery to be drained by
 * hand.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdLoaderTest {

    @Test
    public void loadAdReportsLoadingUntilTheAdArrives() {
        InterstitialAdLoader loader = new InterstitialAdLoader(RuntimeEnvironment.getApplication(), Runnable::run,
                new AdComponentFactory(), new CompositeAdListener(), new InterstitialListener(), new AdRequestConfigBuilder());
        List<LoadedInterstitial> loaded = new ArrayList<>();
        AdLoadCallback<LoadedInterstitial> callback = new AdLoadCallback<LoadedInterstitial>() {
            @Override
            public void onAdLoaded(LoadedInterstitial ad) {
                loaded.add(ad);
            }

            @Override
            public void onAdFailedToLoad(Throwable error) {
                fail(error.getMessage());
            }
        };

        // A null ad unit id is refused at once: loadAd returns false and the loader never enters
        // the loading state.
        assertFalse(loader.loadAd(new AdRequest(), null, new AdScopeTracker(), callback));
        assertFalse(loader.isLoading());

        assertTrue(loader.loadAd(new AdRequest(), "unit-1", new AdScopeTracker(), callback));
        assertTrue(loader.isLoading());
        // While unit-1 is still pending, a second request is refused. So after the looper drains,
        // exactly one ad arrives, and it carries unit-1's config.
        assertFalse(loader.loadAd(new AdRequest(), "unit-2", new AdScopeTracker(), callback));

        // Idling the main looper runs the posted delivery, and isLoading stays true until then.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isLoading());
        assertEquals(1, loaded.size());
        assertEquals("unit-1", loaded.get(0).config.adUnitId);
    }

    @Test
    public void theListenerChainHearsEachLoadEventOnce() {
        List<AdComponentBuilder> built = new ArrayList<>();
        // Records every builder the loader asks for, so the test can look into the listener
        // registry of the one used for the load.
        AdComponentFactory factory = new AdComponentFactory() {
            @Override
            public AdComponentBuilder newComponentBuilder() {
                built.add(super.newComponentBuilder());
                return built.get(built.size() - 1);
            }
        };
        InterstitialListener chain = new InterstitialListener();
        InterstitialAdLoader loader = new InterstitialAdLoader(RuntimeEnvironment.getApplication(), Runnable::run,
                factory, new CompositeAdListener(), chain, new AdRequestConfigBuilder());
        // A null callback is accepted and the load still starts.
        assertTrue(loader.loadAd(new AdRequest(), "unit-1", new AdScopeTracker(), null));
        // Counts registry entries whose value is this very chain instance, by identity. A count of
        // 1 means the chain was added once, not twice.
        assertEquals(1, built.get(0).listenerModule.registry.loadListeners.stream().filter(b -> b.value == chain).count());
    }
}
