/*
 * Parcelable status record holding a code, label, detail and major/minor pair; writeToParcel emits
 * each as a numbered field between ParcelWriter header calls.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class StatusParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<StatusParcel> CREATOR;
    public final int code;
    public final String detail;
    public final String label;
    public final int major;
    public final int minor;
    
    static {
        CREATOR = new StatusParcelCreator();
    }
    
    /**
     * Fixes major and minor at 1 and stores rawCode minus one, so rawCode 3 is kept as code 2; the
     * five-argument constructor stores code as given.
     */
    public StatusParcel(final int rawCode, final String label, final String detail) {
        this.major = 1;
        this.minor = 1;
        this.label = label;
        this.detail = detail;
        this.code = rawCode - 1;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = ParcelWriter.beginHeader(parcel, 20293);
        final int major = this.major;
        // field header: size 4 in the high half, field id in the low half
        parcel.writeInt(262145);
        parcel.writeInt(major);
        final int minor = this.minor;
        parcel.writeInt(262146);
        parcel.writeInt(minor);
        ParcelWriter.writeString(parcel, 3, this.label, false);
        ParcelWriter.writeString(parcel, 4, this.detail, false);
        final int code = this.code;
        // Built like the header above it: 262149 is (4 << 16) | 5, so code goes out as field 5
        // after the strings in fields 3 and 4.
        parcel.writeInt(262149);
        parcel.writeInt(code);
        ParcelWriter.endHeader(parcel, header);
    }
    
    public StatusParcel(final int major, final int minor, final int code, final String label, final String detail) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.detail = detail;
        this.code = code;
    }
}
