/*
 * Binder stub that receives the App Set ID result from the remote service. The constructor
 * registers the interface descriptor. onTransact handles code 1 by unparcelling a Status and an
 * optional payload, turning the payload into AppSetIdInfo, and completing the subclass's
 * taskSource with a result or an ApiException. It returns false for any other user code.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Base stub implementation for AppSetIdCallback.
 */
public class AppSetIdCallbackStub extends Binder implements IInterface {

  public AppSetIdCallbackStub() {
    attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
  }

  @Override
  public final boolean onTransact(int 
code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
    // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) are system transactions, which Binder
    // handles. User codes must carry this interface token, or enforceInterface throws
    // SecurityException.
    if (
code > 16777215) {
      if (super.onTransact(
code, parcel, parcel2

    , flags)) {
        return true;
      }
    } else {
      parcel.enforceInterface(getInterfaceDescriptor());
    }

    // Subclasses must implement AppSetIdCallback, and for code 1 they must also be
    // AppSetIdTaskCallback, or these casts throw ClassCastException.
    AppSetIdCallback iappSetIdCallback = (AppSetIdCallback) this;

    boolean bool = false;
    switch (
code) {
      case 1:
        // Reading the field makes sure ParcelHelper is initialized before unparcelling
        int helperState = ParcelHelper.state;
        // Each nullable parcelable is preceded by an int flag, where 0 means null. The read order
        // (status, then payload) must match the order the sender wrote them.
        Status status =
            parcel.readInt() == 0
                ? null
                : Status.CREATOR.createFromParcel(parcel);
        r5.e_2 parcel12 =
            parcel.readInt() == 0
                ? null
                : (r5.e_2) r5.e_2.CREATOR.createFromParcel(parcel);

        AppSetIdTaskCallback appSetIdCallback = (AppSetIdTaskCallback) iappSetIdCallback;

        AppSetIdInfo appSetIdInfo = null;
        if (parcel12 != null) {
          appSetIdInfo = new AppSetIdInfo(parcel12.o, parcel12.p);
        }
        TaskCompletionSource<AppSetIdInfo> taskCompletionSource = appSetIdCallback.taskSource;

        // Status codes at or below 0 count as success. On success the result can still be null
        // when no payload was sent.
        boolean isSuccess = status.getStatusCode() <= 0;
        if (isSuccess) {
          taskCompletionSource.setResult(appSetIdInfo);
        } else {
          taskCompletionSource.setException(new ApiException(status));
        }
        // Returning true tells Binder the transaction was handled. Unknown codes fall through and
        // return false.
        bool = true;
        break;

      default:
        break;
    }

    return bool;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
