package app.config;

/** The kind a ConfigSnapshot carries; compared by identity. */
public final class SnapshotKind {
}
