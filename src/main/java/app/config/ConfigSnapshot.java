/*
 * Holds one named configuration snapshot: a name, a nullable count, a kind, start and end values
 * and a map of string extras. builder() and toBuilder() both return a builder whose extras map is
 * already set, so Builder.put can add entries before build(), and getInt and getString read those
 * extras with defaults for missing keys.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

public abstract class ConfigSnapshot {

  public abstract String getName();

  public abstract Integer getCount();

  public abstract SnapshotKind getKind();

  public abstract long getStart();

  public abstract long getEnd();

  public abstract Map<String, String> getExtras();

  public static Builder builder() {
    AutoValue_ConfigSnapshot.Builder builder = new AutoValue_ConfigSnapshot.Builder();
    builder.extras = new HashMap<>();
    return builder;
  }

  public Builder toBuilder() {
    AutoValue_ConfigSnapshot.Builder builder = new AutoValue_ConfigSnapshot.Builder();
    builder.setName(getName());
    // Builder declares no count setter, so the field is copied directly, null included.
    builder.count = getCount();
    builder.setKind(getKind());
    builder.setStart(getStart());
    builder.setEnd(getEnd());
    // The extras go into a new map, so put calls on the returned builder leave this snapshot's map
    // unchanged.
    builder.extras = new HashMap<>(getExtras());
    return builder;
  }

  public final int getInt(String key) {
    String value = getExtras().get(key);
    // A missing key gives 0; a value that is not a decimal integer makes Integer.valueOf throw
    // NumberFormatException.
    return value == null ? 0 : Integer.valueOf(value);

  }

  public final String getString(String key) {
    String value = getExtras().get(key);
    return value == null ? "" : value;
  }


  public abstract static class Builder {

    public final Builder put(String key, String value) {
      getExtras().put(key, value);
      return this;
    }

    public abstract Builder setName(String name);

    public abstract Builder setKind(SnapshotKind kind);

    public abstract Builder setStart(long value);

    public abstract Builder setEnd(long value);

    public abstract Map<String, String> getExtras();

    public abstract ConfigSnapshot build();
  }
}
