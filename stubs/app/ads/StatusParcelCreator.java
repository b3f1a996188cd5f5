// Plain stand-in for the Google Mobile Ads SDK internals: reads a StatusParcel with play-services-basement's SafeParcelReader.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

final class StatusParcelCreator implements Parcelable.Creator<StatusParcel> {
    @Override
    public StatusParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int major = 0, minor = 0, code = 0;
        String label = null, detail = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: major = SafeParcelReader.readInt(parcel, header); break;
                case 2: minor = SafeParcelReader.readInt(parcel, header); break;
                case 3: label = SafeParcelReader.createString(parcel, header); break;
                case 4: detail = SafeParcelReader.createString(parcel, header); break;
                case 5: code = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusParcel(major, minor, code, label, detail);
    }

    @Override
    public StatusParcel[] newArray(int size) {
        return new StatusParcel[size];
    }
}
