// CameraX stand-in (device): Config, a read-only set of options, each held at one or more priorities.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    /** An option: its id, and the type of its value. */
    final class Option<T> implements Comparable<Option<?>> {
        public final String id;
        public final Class<?> valueClass;

        public Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id, valueClass);
        }

        @Override
        public int compareTo(Option<?> other) {
            return id.compareTo(other.id);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Option && id.equals(((Option<?>) other).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    /** Strongest first. */
    enum OptionPriority { ALWAYS_OVERRIDE, REQUIRED, HIGH_PRIORITY_REQUIRED, OPTIONAL }

    interface OptionMatcher {
        /** Return false to stop the search. */
        boolean onOptionMatched(Option<?> option);
    }

    boolean containsOption(Option option);

    Object retrieveOption(Option option);

    Object retrieveOption(Option option, Object valueIfMissing);

    Object retrieveOptionWithPriority(Option option, OptionPriority priority);

    OptionPriority getOptionPriority(Option option);

    Set getPriorities(Option option);

    Set listOptions();

    void findOptions(String idSearchString, OptionMatcher matcher);
}
