// Ads SDK stand-in: makes a crypto engine (for example a Cipher) for an algorithm, from a provider or the default one.
package app.ads;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface EngineWrapper {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
