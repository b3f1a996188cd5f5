/*
 * Implements getAppSetIdInfo through the Play services GoogleApi framework. Each call first checks
 * Play services availability with the given required version. If the check passes, it builds a
 * TaskApiCall that runs AppSetRemoteCall and submits it through doRead; otherwise it returns an
 * already-failed Task. API is built once in the static initializer and shared by every instance
 * through the super constructor.
 */
package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remote.AppSetRemoteCall;

/**
 * The AppSet client.
 */
public final class AppSetClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {

  /**
   * Built in the static block below before any instance exists, so it is non-null when the
   * constructor passes it to super.
   */
  public static final Api<Api.ApiOptions.NoOptions> API;

  public final GoogleApiAvailabilityLight clientSettings;
  public final Context context;

  /**
   * Constructs a client with the given context.
   *
   * @param context the context
   * @param clientSettings the Play services availability checker
   */
  public AppSetClient(Context context, GoogleApiAvailabilityLight clientSettings) {
    super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);

    this.context = context;
    this.clientSettings = clientSettings;
  }

  @Override
  public final Task<AppSetIdInfo> getAppSetIdInfo() {
    // A result of 0 is ConnectionResult.SUCCESS, meaning Play services is present at the required
    // version.
    if (clientSettings.isGooglePlayServicesAvailable(context, 212800000)
        == 0) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      builder.setFeatures(new Feature[]{r5.g_2.a});
      builder.run(new AppSetRemoteCall(this));
      builder.setAutoResolveMissingFeatures(false);
      builder.setMethodKey(27601);
      return doRead(builder.build());
    }

    // On failure the remote service is never called. The caller receives a Task that has failed
    // with an ApiException carrying status code 17.
    return Tasks.forException(new ApiException(new Status(17, null)));
  }

  static {
    // A fresh client key, which the framework uses to identify this API's client.
    Api.ClientKey clientKey = new Api.ClientKey<>();
    AppSetClientBuilder clientBuilder = new AppSetClientBuilder();

    API = new Api<>("AppSet.API", clientBuilder, clientKey);
  }
}
