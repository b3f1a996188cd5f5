package launcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts each test's app as Android starts a new process: the process-wide singletons are cleared,
 * and the manifest's content providers (androidx.startup: ProcessLifecycleOwner, AppInstance) are
 * installed before ScannerApplication.onCreate. ProcessLifecycleOwner is final and lives as long as
 * the class, so its count of started activities (those an earlier test left open) and its state
 * start again from nothing.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static final String[][] SINGLETONS = {
        {"androidx.startup.AppInitializer", "sInstance"},
        {"firebase.AppInstance", "instance"},
        {"solmenia.app.scannerpdf.billing.BillingClientLifecycle", "instance"},
        {"app.scanner.ui.PremiumManager", "instance"},
        {"app.scanner.ui.AppPreferences", "instance"},
        {"app.scanner.ui.AdManager", "instance"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0], true, loader).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ProcessLifecycleOwner is one object per class loader: a new process starts it with no
        // started activities and no observers (androidx.startup then attaches it to the new app).
        Class<?> owner = Class.forName("androidx.lifecycle.ProcessLifecycleOwner", true, loader);
        Object process = owner.getMethod("get").invoke(null);
        Class<?> registry = Class.forName("androidx.lifecycle.LifecycleRegistry", true, loader);
        Object[][] fresh = {{"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true},
            {"registry", registry.getConstructor(Class.forName("androidx.lifecycle.LifecycleOwner", true, loader)).newInstance(process)}};
        for (Object[] value : fresh) {
            Field field = owner.getDeclaredField((String) value[0]);
            field.setAccessible(true);
            field.set(process, value[1]);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
