// Plain stand-in for the Google Mobile Ads SDK internals.
package app.common;

public class GroupBuilder {
    public GroupBuilder(Object... args) {
    }
}
