package x5;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Play services' GmsClient under its R8 name: g is getMinApkVersion, o createServiceInterface, r getApiFeatures,
 * s getGetServiceRequestExtraArgs, v getServiceDescriptor, w getStartServiceAction, x getUseDynamicLookup.
 */
public abstract class f_2 extends GmsClient<IInterface> {
    protected f_2(Context context, Looper looper, int serviceId, c_2 settings, w5.c_2 callbacks, w5.h_2 listener) {
        super(context, looper, serviceId, settings.a, callbacks, listener);
    }

    public int g() {
        return GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    public abstract IInterface o(IBinder binder);

    public Feature[] r() {
        return new Feature[0];
    }

    public Bundle s() {
        return new Bundle();
    }

    public abstract String v();

    public abstract String w();

    public boolean x() {
        return false;
    }

    @Override
    public int getMinApkVersion() {
        return g();
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return o(binder);
    }

    @Override
    public Feature[] getApiFeatures() {
        return r();
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return s();
    }

    @Override
    protected String getServiceDescriptor() {
        return v();
    }

    @Override
    protected String getStartServiceAction() {
        return w();
    }

    @Override
    protected boolean getUseDynamicLookup() {
        return x();
    }
}
