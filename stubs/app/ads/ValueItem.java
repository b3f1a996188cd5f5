// Ads SDK stand-in: one value item that a consumer takes (a type only).
package app.ads;

public interface ValueItem {
}
