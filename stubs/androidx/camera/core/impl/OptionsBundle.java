// CameraX stand-in (device): OptionsBundle, a sorted map of options to their value at each priority; w is the empty one.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class OptionsBundle implements Config {
    public static final OptionsBundle w = new OptionsBundle(new TreeMap<>());

    public final TreeMap<Option<?>, Map<OptionPriority, Object>> options;

    public OptionsBundle(TreeMap<Option<?>, Map<OptionPriority, Object>> options) {
        this.options = options;
    }

    /** A bundle holding each given value at the given priority. */
    public static OptionsBundle of(Map<Option<?>, Object> values, OptionPriority priority) {
        TreeMap<Option<?>, Map<OptionPriority, Object>> map = new TreeMap<>();
        for (Map.Entry<Option<?>, Object> entry : values.entrySet()) {
            Map<OptionPriority, Object> byPriority = new EnumMap<>(OptionPriority.class);
            byPriority.put(priority, entry.getValue());
            map.put(entry.getKey(), byPriority);
        }
        return new OptionsBundle(map);
    }

    @Override
    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    @Override
    public Object retrieveOption(Option option) {
        Map<OptionPriority, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return values.get(getOptionPriority(option));
    }

    @Override
    public Object retrieveOption(Option option, Object valueIfMissing) {
        return containsOption(option) ? retrieveOption(option) : valueIfMissing;
    }

    @Override
    public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
        Map<OptionPriority, Object> values = options.get(option);
        if (values == null || !values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id + " with priority " + priority);
        }
        return values.get(priority);
    }

    /** The strongest priority the option is held at. */
    @Override
    public OptionPriority getOptionPriority(Option option) {
        Map<OptionPriority, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return Collections.min(values.keySet());
    }

    @Override
    public Set getPriorities(Option option) {
        Map<OptionPriority, Object> values = options.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Set listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }

    /** Visits, in id order, the options whose id starts with idSearchString, until the matcher says stop. */
    @Override
    public void findOptions(String idSearchString, OptionMatcher matcher) {
        for (Option<?> option : options.tailMap(Option.create(idSearchString, Void.class)).keySet()) {
            if (!option.id.startsWith(idSearchString) || !matcher.onOptionMatched(option)) {
                return;
            }
        }
    }
}
