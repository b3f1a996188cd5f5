/*
 * Static forwarders: each method calls getConfig on the given h_2 and makes the same call on the
 * Config it returns, with its arguments unchanged. The result is whatever that Config holds at the
 * moment of the call, and nothing is cached here.
 */
package core.util;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.h_2;

import java.util.Set;

/** What a readable config does by default: each read goes to the Config its getConfig returns. */
public final class ConfigDefaults {
    public static Object retrieveOption(h_2 config, Config.Option option) {
        return config.getConfig().retrieveOption(option);
    }

    public static Object retrieveOption(h_2 config, Config.Option option, Object valueIfMissing) {
        // Same as the one-argument form, but hands valueIfMissing to the Config for the case where
        // the option is absent.
        return config.getConfig().retrieveOption(option, valueIfMissing);
    }

    public static boolean containsOption(h_2 config, Config.Option option) {
        return config.getConfig().containsOption(option);
    }

    public static Set listOptions(h_2 config) {
        return config.getConfig().listOptions();
    }

    public static Config.OptionPriority getOptionPriority(h_2 config, Config.Option option) {
        return config.getConfig().getOptionPriority(option);
    }

    public static Set getPriorities(h_2 config, Config.Option option) {
        return config.getConfig().getPriorities(option);
    }

    public static void findOptions(h_2 config, String idSearchString, Config.OptionMatcher matcher) {
        // Returns nothing; matches come back through matcher rather than as a result.
        config.getConfig().findOptions(idSearchString, matcher);
    }

    public static Object retrieveOptionWithPriority(h_2 config, Config.Option option, Config.OptionPriority priority) {
        return config.getConfig().retrieveOptionWithPriority(option, priority);
    }
}
