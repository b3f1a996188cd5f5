/*
 * Keeps one AppConfig in a single shared instance. The companion's getInstance reads it, so every
 * reader sees whatever setConfig last stored.
 */
package app.scanner.ui;

import config.AppConfig;

/** Serves the app's config once ConfigCallback has stored it (null before). */
public final class PremiumProducts {
    public static final PremiumProducts INSTANCE = new PremiumProducts();
    public static final Companion companion = new Companion();
    /**
     * volatile so that a config stored on one thread is visible to readers on other threads.
     */
    private volatile AppConfig config;

    private PremiumProducts() {
    }

    public AppConfig getConfig() {
        return config;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public static final class Companion {
        private Companion() {
        }

        public AppConfig getInstance() {
            return INSTANCE.getConfig();
        }
    }
}
