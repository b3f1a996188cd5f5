// Plain stand-in for the Google Mobile Ads SDK internals.
package hosts;

public class HostConfig {
}
