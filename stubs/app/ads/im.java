package app.ads;

import android.os.RemoteException;

/** Plain stand-in for the Google Mobile Ads SDK: the internal native loader builder (w0 native listener, q0 AdListener, b build). */
public final class im extends lo {
    public void w0(m00 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void q0(qk listener) throws RemoteException {
        adListener = listener;
    }

    public ko b() throws RemoteException {
        return new ko(this);
    }
}
