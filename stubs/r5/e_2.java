package r5;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

/** The AppSet library's id parcel under its R8 name (final there): o is the id, p its scope; the parcel format is the real one's. */
public final class e_2 implements Parcelable {
    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel source) {
            zzc info = zzc.CREATOR.createFromParcel(source);
            return new e_2(info.zzb(), info.zza());
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    public final String o;
    public final int p;

    public e_2(String id, int scope) {
        this.o = id;
        this.p = scope;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new zzc(o, p).writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
