package appset;

import android.os.IInterface;

/** The callback the AppSet service answers through (IAppSetIdCallback). */
public interface AppSetIdCallback extends IInterface {
}
