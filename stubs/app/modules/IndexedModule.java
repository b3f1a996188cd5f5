// Plain stand-in for the Google Mobile Ads SDK internals.
package app.modules;

public class IndexedModule {
    public IndexedModule(Object... args) {
    }
}
