/*
 * Provides one shared h_2 instance, EMPTY_CONFIG, whose getConfig returns OptionsBundle.w. Every
 * Config method it overrides hands the work to ConfigDefaults, passing the instance itself as the
 * source. Callers share the constant instead of building new instances.
 */
package core.util;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.h_2;

import java.util.Set;

public class EmptyConfigs {

    /**
     * Created once when the class loads, so every use shares this one instance and its identifier.
     */
    public static final h_2 EMPTY_CONFIG = new EmptyConfig();

    /**
     * Holds no options of its own; the only state it has is the identifier.
     */
    public static final class EmptyConfig implements h_2 {

        /**
         * Built from a new Object for each EmptyConfig, so the shared EMPTY_CONFIG keeps one
         * identifier for its whole lifetime.
         */
        public final Identifier identifier = new IdentifierImpl(new Object());

        public EmptyConfig() {
        }

        @Override
        public Config getConfig() {
            return OptionsBundle.w;
        }

        @Override // androidx.camera.core.impl.Config
        public Object retrieveOption(Config.Option option) {
            // ConfigDefaults does the lookup with this instance as the source, as in each override
            // below; none of them keeps state of its own.
            return ConfigDefaults.retrieveOption(this, option);
        }

        @Override // androidx.camera.core.impl.Config
        public boolean containsOption(Config.Option option) {
            return ConfigDefaults.containsOption(this, option);
        }

        @Override // androidx.camera.core.impl.Config
        public Set listOptions() {
            return ConfigDefaults.listOptions(this);
        }

        @Override // androidx.camera.core.impl.Config
        public Object retrieveOption(Config.Option option, Object valueIfMissing) {
            return ConfigDefaults.retrieveOption(this, option, valueIfMissing);
        }

        @Override // androidx.camera.core.impl.Config
        public Config.OptionPriority getOptionPriority(Config.Option option) {
            return ConfigDefaults.getOptionPriority(this, option);
        }

        @Override // androidx.camera.core.impl.Config
        public Set getPriorities(Config.Option option) {
            return ConfigDefaults.getPriorities(this, option);
        }

        @Override // androidx.camera.core.impl.Config
        public void findOptions(String idSearchString, Config.OptionMatcher matcher) {
            ConfigDefaults.findOptions(this, idSearchString, matcher);
        }

        @Override // androidx.camera.core.impl.Config
        public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
            return ConfigDefaults.retrieveOptionWithPriority(this, option, priority);
        }
    }
}
