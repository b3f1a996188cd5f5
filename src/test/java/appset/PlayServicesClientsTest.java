package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import gmshost.PlayServicesHost;
import remote.AppSetRemoteCall;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayServicesClientsTest {
    @Test
    public void appSetIdComesFromTheHostThroughTheCallback() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        PlayServicesHost.AppSet service = new PlayServicesHost.AppSet();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "host"), new PlayServicesHost(service));
        AppSetClient api = new AppSetClient(app, GoogleApiAvailabilityLight.getInstance());
        List<ConnectionResult> reports = new ArrayList<>();
        AppSetServiceClient client = new BillingLogger().buildClient(app, Looper.getMainLooper(), new ClientSettings.Builder().build(), null,
                new com.google.android.gms.common.api.internal.ConnectionCallbacks() {
                    public void onConnected(android.os.Bundle b) { System.out.println("onConnected"); }
                    public void onConnectionSuspended(int c) { }
                }, r -> System.out.println("failed " + r));
        client.connect(r -> { reports.add(r); client.getRemoteService(null, java.util.Collections.emptySet()); });
        for (int i = 0; i < 50 && !client.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("connected " + client.isConnected() + " " + reports);
        TaskCompletionSource<AppSetIdInfo> result = new TaskCompletionSource<>();
        new AppSetRemoteCall(api).accept(client, result);
        assertEquals(service.id, result.getTask().getResult().getId());
    }
}
