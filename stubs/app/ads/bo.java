package app.ads;

import java.util.HashSet;
import java.util.Set;

/** Plain stand-in for the Google Mobile Ads SDK: the internal request builder (d the test device ids). */
public final class bo {
    public final Set<String> d = new HashSet<>();
}
