package callback;

import app.scanner.ui.PremiumProducts;
import config.AppConfig;
import solmenia.app.scannerpdf.ScannerApplication;

/** Receives the loaded config at app start and stores it where PremiumProducts serves it. */
public final class ConfigCallback {
    public final ScannerApplication application;

    public ConfigCallback(ScannerApplication application) {
        this.application = application;
    }

    public void onConfigLoaded(AppConfig config) {
        PremiumProducts.INSTANCE.setConfig(config);
    }
}
