// Plain stand-in for the Google Mobile Ads SDK internals.
package auth;

public class Authentication {
    public static class AuthSource {
    }
}
