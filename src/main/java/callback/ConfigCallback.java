package callback;

import app.scanner.ui.AdManager;
import app.scanner.ui.PremiumProducts;
import config.AppConfig;
import solmenia.app.scannerpdf.ScannerApplication;
import solmenia.app.scannerpdf.helpers.AppOpenManager;

/**
 * Receives the loaded config at app start, stores it where PremiumProducts serves it, then creates
 * the ad managers (which read the config): AdManager.instance and the AppOpenManager.
 */
public final class ConfigCallback {
    public final ScannerApplication application;

    public ConfigCallback(ScannerApplication application) {
        this.application = application;
    }

    public void onConfigLoaded(AppConfig config) {
        PremiumProducts.INSTANCE.setConfig(config);
        AdManager.Companion.init(application);
        new AppOpenManager(application);
    }
}
