/*
 * Sends one request to the AppSet service over a binder: getAppSetIdInfo packs the request and a
 * callback binder into a parcel and fires a one-way transaction, so the result arrives later
 * through the callback rather than as a return value.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zza;

/** Proxy of the Play services AppSet service: getAppSetIdInfo asks for the id, one-way; the answer comes to the callback. */
public class AppSetService implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetService";

    public final IBinder remote;

    public AppSetService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void getAppSetIdInfo(zza params, AppSetIdCallback callback) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            // The 1 written before the parcelable marks it as present, which is the usual
            // convention for a non-null parcelable argument.
            parcel.writeInt(1);
            params.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(callback.asBinder());
            // FLAG_ONEWAY makes transact return without waiting for a reply, so no reply parcel is
            // passed.
            remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Runs even when writeToParcel or transact throws, so the parcel always goes back to
            // the pool.
            parcel.recycle();
        }
    }
}
