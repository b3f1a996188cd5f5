// Google Play services host stand-in (the Play services app these machines lack): its service broker hands a bound
// client the one service it serves; AppSet answers the app set id, Telemetry keeps the batches it is sent.
package gmshost;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayServicesHost extends IGmsServiceBroker.Stub {
    public final IBinder service;

    public PlayServicesHost(IBinder service) {
        this.service = service;
    }

    @Override
    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
        // The request, including which service it names, is ignored: every caller gets the one
        // binder passed to the constructor, whereas Play services connects each request to the
        // service it asks for.
        callbacks.onPostInitComplete(ConnectionResult.SUCCESS, service, null);
    }

    /** The AppSet service: one id per host, app scope (1); answers with status (success unless changed). */
    public static final class AppSet extends Binder {
        public static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetService";
        /**
         * The id is random for each host object and is never stored, so a new host gives a new id;
         * Play services keeps an app set id across restarts.
         */
        public final String id = UUID.randomUUID().toString();
        public volatile Status status = Status.RESULT_SUCCESS;

        public AppSet() {
            attachInterface(null, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (data.readInt() != 0) {
                zza.CREATOR.createFromParcel(data);
            }
            IBinder callback = data.readStrongBinder();
            Parcel answer = Parcel.obtain();
            try {
                answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
                answer.writeInt(1);
                status.writeToParcel(answer, 0);
                answer.writeInt(1);
                new zzc(id, 1).writeToParcel(answer, 0);
                callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
            } finally {
                answer.recycle();
            }
            return true;
        }
    }

    /** The client telemetry service: keeps each batch it is sent. */
    public static final class Telemetry extends Binder {
        public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
        public final List<TelemetryData> received = new CopyOnWriteArrayList<>();

        public Telemetry() {
            attachInterface(null, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (data.readInt() != 0) {
                received.add(TelemetryData.CREATOR.createFromParcel(data));
            }
            return true;
        }
    }
}
