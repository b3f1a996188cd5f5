// Ads SDK stand-in: a group of ad items that a visitor walks (a type only).
package app.ads;

public interface AdGroup {
}
