/*
 * Holds the six properties of a config snapshot in an immutable value object, with value equality,
 * hashing and a readable toString. The nested Builder collects properties through its setters, and
 * build checks that every required property is set before calling the constructor; count alone may
 * stay null. Builder.getExtras reads back an extras map already set and throws while it is unset.
 */
package app.config;

import java.util.Map;
import java.util.Objects;

/** The value class behind ConfigSnapshot, as AutoValue would generate it. */
final class AutoValue_ConfigSnapshot extends ConfigSnapshot {
    private final String name;
    private final Integer count;
    private final SnapshotKind kind;
    private final long start;
    private final long end;
    private final Map<String, String> extras;

    AutoValue_ConfigSnapshot(String name, Integer count, SnapshotKind kind, long start, long end, Map<String, String> extras) {
        this.name = name;
        this.count = count;
        this.kind = kind;
        this.start = start;
        this.end = end;
        this.extras = extras;
    }

    @Override public String getName() { return name; }
    @Override public Integer getCount() { return count; }
    @Override public SnapshotKind getKind() { return kind; }
    @Override public long getStart() { return start; }
    @Override public long getEnd() { return end; }
    @Override public Map<String, String> getExtras() { return extras; }

    /**
     * Accepts any ConfigSnapshot, not only this class, and compares through its getters. count
     * goes through Objects.equals because it alone may be null, while name, kind and extras are
     * dereferenced directly because build rejects null for them. SnapshotKind has no equals of its
     * own, so kind matches only the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigSnapshot)) {
            return false;
        }
        ConfigSnapshot that = (ConfigSnapshot) o;
        return name.equals(that.getName()) && Objects.equals(count, that.getCount()) && kind.equals(that.getKind())
                && start == that.getStart() && end == that.getEnd() && extras.equals(that.getExtras());
    }

    /**
     * Hashes the same six fields that equals compares, so equal snapshots share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, count, kind, start, end, extras);
    }

    @Override
    public String toString() {
        return "ConfigSnapshot{name=" + name + ", count=" + count + ", kind=" + kind + ", start=" + start + ", end=" + end + ", extras=" + extras + "}";
    }

    static final class Builder extends ConfigSnapshot.Builder {
        String name;
        Integer count;
        SnapshotKind kind;
        /**
         * start and end are boxed so that null can mark a value never set, which a primitive long
         * could not do; build unboxes them when it calls the constructor.
         */
        Long start;
        Long end;
        Map<String, String> extras;

        @Override public ConfigSnapshot.Builder setName(String name) { this.name = Objects.requireNonNull(name, "Null name"); return this; }
        @Override public ConfigSnapshot.Builder setKind(SnapshotKind kind) { this.kind = Objects.requireNonNull(kind, "Null kind"); return this; }
        @Override public ConfigSnapshot.Builder setStart(long value) { this.start = value; return this; }
        @Override public ConfigSnapshot.Builder setEnd(long value) { this.end = value; return this; }

        @Override
        public Map<String, String> getExtras() {
            if (extras == null) {
                throw new IllegalStateException("Property \"extras\" has not been set");
            }
            return extras;
        }

        /** Fails, naming what is missing, unless every property but count is set. */
        @Override
        public ConfigSnapshot build() {
            // Each missing property adds a space and its name, so unset kind and extras give "
            // kind extras" and the message "Missing required properties: kind extras".
            String missing = (name == null ? " name" : "") + (kind == null ? " kind" : "") + (start == null ? " start" : "")
                    + (end == null ? " end" : "") + (extras == null ? " extras" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ConfigSnapshot(name, count, kind, start, end, extras);
        }
    }
}
