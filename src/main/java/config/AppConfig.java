package config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The app's config (res/raw/app_config.json): the premium products, id to product type ("subs" or "inapp"). */
public final class AppConfig {
    public final Map<String, String> products;

    public AppConfig(Map<String, String> products) {
        this.products = Collections.unmodifiableMap(new LinkedHashMap<>(products));
    }
}
