// Plain stand-in for the Google Mobile Ads SDK internals.
package reflect;

public class ReflectionHelper {
}
