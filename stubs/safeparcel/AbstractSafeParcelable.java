// Hands on to play-services-basement's AbstractSafeParcelable (the ads SDK's copy of it).
package safeparcel;

public abstract class AbstractSafeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
