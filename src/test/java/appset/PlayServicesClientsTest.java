/*
 * Connects Play services client classes to a PlayServicesHost binder through Robolectric's
 * bind-service hook, then checks what comes back through them: the app set id and the status it
 * fails with, a telemetry batch recorded by the host, events logged by the measurement bridge, and
 * the installation id released by RegistrationFilter. connect must run before any call on a
 * client, because the remote calls below read their results right after accept returns. The
 * application and the no-op connection callbacks are shared by every client built here.
 */
package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import analytics.bridge.AppMeasurementDelegate;
import app.session.Clock;
import app.session.RegistrationFilter;
import gmshost.PlayServicesHost;
import registration.RegistrationState;
import remote.AppSetRemoteCall;
import result.ResultSink;
import telemetry.TelemetryClientBuilder;
import telemetry.TelemetryServiceClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayServicesClientsTest {
    /**
     * The Robolectric application, used both to register the bound service and to build each
     * client.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks that do nothing: connect checks progress through isConnected instead of waiting
     * for onConnected.
     */
    private final ConnectionCallbacks callbacks = new ConnectionCallbacks() {
        public void onConnected(Bundle hint) { }
        public void onConnectionSuspended(int cause) { }
    };

    /** Binds client to the host stand-in as Play services' connection manager does. */
    private <C extends BaseGmsClient<?>> C connect(C client, android.os.IBinder service) throws InterruptedException {
        // A later bindService from the application is answered with this component and the
        // PlayServicesHost made from the given service, so the client's bind lands in this
        // process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "host"), new PlayServicesHost(service));
        // Once the connection reports progress, the callback asks for the remote service with no
        // scopes.
        client.connect(result -> client.getRemoteService(null, Collections.emptySet()));
        // Binding completes only as the main looper runs, so the looper is idled in a loop: at
        // most 100 rounds with a 10 ms sleep each, about one second, stopping as soon as the
        // client is connected.
        for (int i = 0; i < 100 && !client.isConnected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here, rather than in a later call, when a second of looping was not enough.
        assertTrue(client.isConnected());
        return client;
    }

    @Test
    public void appSetIdComesFromTheHostThroughTheCallbackOrFailsWithItsStatus() throws Exception {
        PlayServicesHost.AppSet host = new PlayServicesHost.AppSet();
        AppSetServiceClient client = connect(new AppSetClientBuilder().buildClient(app, Looper.getMainLooper(),
                new ClientSettings.Builder().build(), null, callbacks, failure -> { }), host);
        AppSetRemoteCall call = new AppSetRemoteCall(new AppSetClient(app, GoogleApiAvailabilityLight.getInstance()));

        TaskCompletionSource<AppSetIdInfo> answer = new TaskCompletionSource<>();
        // The host answers inside accept, so the task is already complete. getResult, which throws
        // on an unfinished task, can be read at once.
        call.accept(client, answer);
        assertEquals(host.id, answer.getTask().getResult().getId());
        assertEquals(AppSetIdInfo.SCOPE_APP, answer.getTask().getResult().getScope());

        // With a non-success status set on the host, the same call fails; the task's exception is
        // an ApiException carrying that status code, 8 here.
        host.status = new Status(8);
        TaskCompletionSource<AppSetIdInfo> failed = new TaskCompletionSource<>();
        call.accept(client, failed);
        assertEquals(8, ((ApiException) failed.getTask().getException()).getStatusCode());
    }

    @Test
    public void appSetClientFailsWithApiUnavailableWhenPlayServicesAreMissing() {
        // No connection is made. GoogleApiAvailabilityLight finds no Play services here, so the
        // returned task has already failed and its ApiException code can be read without waiting.
        Task<AppSetIdInfo> task = new AppSetClient(app, GoogleApiAvailabilityLight.getInstance()).getAppSetIdInfo();
        assertEquals(17, ((ApiException) task.getException()).getStatusCode());
    }

    @Test
    public void telemetryBatchReachesTheHost() throws Exception {
        PlayServicesHost.Telemetry host = new PlayServicesHost.Telemetry();
        TelemetryServiceClient client = connect(new TelemetryClientBuilder().buildClient(app, Looper.getMainLooper(),
                new ClientSettings.Builder().build(), new x5.q_2("scanner"), callbacks, failure -> { }), host);
        x5.o_2 batch = new x5.o_2(3, Collections.singletonList(new MethodInvocation(27601, 0, 0, 10L, 12L, null, null, 0, -1)));
        TaskCompletionSource<Void> sent = new TaskCompletionSource<>();
        new f9.d_2(batch).accept(client, sent);
        // The send completes within accept. The host is then expected to hold exactly one batch,
        // carrying the 3 and the single MethodInvocation built above.
        assertTrue(sent.getTask().isSuccessful());
        assertEquals(1, host.received.size());
        assertEquals(3, host.received.get(0).zaa());
        assertEquals(1, host.received.get(0).zab().size());
    }

    @Test
    public void measurementBridgeHandsCallsToTheAnalyticsStandInAndItsAnswersBack() {
        // Clears earlier log lines so that the FA-tag scan at the end sees only what this test
        // caused.
        ShadowLog.clear();
        k6.t1_2 measurement = new k6.t1_2();
        AppMeasurementDelegate bridge = new AppMeasurementDelegate(measurement);
        assertEquals(measurement.appInstanceId, bridge.i());

        Bundle plan = new Bundle();
        plan.putString("origin", "app");
        plan.putString("name", "plan");
        bridge.g(plan);
        bridge.S("banner");
        bridge.A("banner");
        bridge.f();
        assertEquals("plan", ((Bundle) bridge.d("app", "pl").get(0)).getString("name"));
        bridge.c("plan", "plan_cleared", new Bundle());
        bridge.j("app", "scan_saved", new Bundle());
        bridge.i();
        assertTrue(bridge.d("app", "pl").isEmpty());
        p6.h6_2 session = new p6.h6_2(measurement);
        // run is called directly on the test thread, with no executor or looper in between.
        new TaskRunnable(new p6.d6_2(new p6.e6_2(session), 1000L, android.os.SystemClock.elapsedRealtime())).run();
        assertTrue(session.a.s().p.value);
        StringBuilder log = new StringBuilder();
        // Every message logged under the FA tag is joined with newlines into one text. The first
        // assertion passes that text as its message, so a failure shows the whole log.
        ShadowLog.getLogsForTag("FA").forEach(item -> log.append(item.msg).append('\n'));
        assertTrue(log.toString(), log.indexOf("name=ad_exposure, params=Bundle[{ad_unit_id=banner") > 0);
        // A match at index 0 would not count: each of the three event texts must occur somewhere
        // after the log's first character.
        assertTrue(log.indexOf("name=plan_cleared") > 0 && log.indexOf("name=scan_saved") > 0 && log.indexOf("origin=auto, name=_ab") > 0);
    }

    @Test
    public void installationFilterReportsTheIdOfAFinalState() {
        TaskCompletionSource<String> id = new TaskCompletionSource<>();
        // ResultSink wraps the TaskCompletionSource, so whatever the filter reports shows up as
        // the completion of id's task.
        RegistrationFilter filter = new RegistrationFilter(new ResultSink<>(id));
        PersistedInstallationEntry pending = PersistedInstallationEntry.builder().setFirebaseInstallationId("fid-1")
                .setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION).build();
        // An entry still in ATTEMPT_MIGRATION is not final: accept returns false and the task
        // stays open.
        assertFalse(filter.accept(new RegistrationState(pending)));
        assertFalse(id.getTask().isComplete());
        // Once the entry is REGISTERED, accept returns true and the task gets the entry's
        // installation id, fid-1.
        assertTrue(filter.accept(new RegistrationState(pending.toBuilder().setRegistrationStatus(RegistrationStatus.REGISTERED).build())));
        assertEquals("fid-1", id.getTask().getResult());
        // A RuntimeException is not one the filter retries on.
        assertFalse(filter.shouldRetry(new RuntimeException()));

        // Both sides are whole seconds; a delta of 1 allows for the clock ticking over between the
        // two reads.
        assertEquals(System.currentTimeMillis() / 1000, Clock.getInstance().nowSeconds(), 1);
    }
}
