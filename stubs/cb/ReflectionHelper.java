// Plain stand-in for the Google Mobile Ads SDK internals.
package cb;

public class ReflectionHelper {
}
