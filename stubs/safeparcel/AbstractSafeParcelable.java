// Plain stand-in for the Google Mobile Ads SDK internals: its copy of AbstractSafeParcelable, on play-services-basement's.
package safeparcel;

public abstract class AbstractSafeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
