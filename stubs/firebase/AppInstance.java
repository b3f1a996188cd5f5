package firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the default Firebase app: created at process start by androidx.startup (Initializer,
 * named in the manifest), it holds the application context.
 */
public final class AppInstance {
    private static volatile AppInstance instance;

    public final Context applicationContext;

    private AppInstance(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static AppInstance initializeApp(Context context) {
        synchronized (AppInstance.class) {
            if (instance == null) {
                instance = new AppInstance(context.getApplicationContext());
            }
            return instance;
        }
    }

    public static AppInstance getInstance() {
        AppInstance app = instance;
        if (app == null) {
            throw new IllegalStateException("Default AppInstance is not initialized in this process. "
                    + "Make sure to call AppInstance.initializeApp(Context) first.");
        }
        return app;
    }

    /** The stand-in is never deleted, so this always passes. */
    public void checkNotDeleted() {
    }

    /** Creates the default instance when the process starts. */
    public static final class Initializer implements androidx.startup.Initializer<AppInstance> {
        @Override
        public AppInstance create(Context context) {
            return initializeApp(context);
        }

        @Override
        public List<Class<? extends androidx.startup.Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }
}
