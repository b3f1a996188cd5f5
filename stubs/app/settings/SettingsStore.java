// Plain stand-in for the Google Mobile Ads SDK internals.
package app.settings;

public class SettingsStore {
    public int slot = 0;
}
