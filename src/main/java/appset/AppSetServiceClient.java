/*
 * Binds to the AppSet service through GmsClient and turns the bound binder into an AppSetService.
 * The overrides supply the values GmsClient asks for while connecting: the descriptor, the start
 * action, the minimum APK version, dynamic lookup and the feature list.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/** The connection to the Play services AppSet service, bound through the Play services service broker. */
public final class AppSetServiceClient extends GmsClient<AppSetService> {
    public AppSetServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
                               OnConnectionFailedListener listener) {
        super(context, looper, 300, settings, callbacks, listener);
    }

    @Override
    protected AppSetService createServiceInterface(IBinder binder) {
        // A binder in the same process returns its local object, which is used directly. A binder
        // in another process returns null, so it is wrapped in a new proxy instead.
        IInterface local = binder.queryLocalInterface(AppSetService.DESCRIPTOR);
        return local instanceof AppSetService ? (AppSetService) local : new AppSetService(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        // Must match the name that AppSetService writes as its interface token.
        return AppSetService.DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public int getMinApkVersion() {
        return 212800000;
    }

    @Override
    protected boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public Feature[] getApiFeatures() {
        return com.google.android.gms.appset.zze.zzb;
    }
}
