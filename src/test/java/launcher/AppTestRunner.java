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
 * installed before ScannerApplication.onCreate.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static final String[][] SINGLETONS = {
        {"androidx.startup.AppInitializer", "sInstance"},
        {"firebase.AppInstance", "instance"},
        {"solmenia.app.scannerpdf.billing.BillingClientLifecycle", "instance"},
        {"app.scanner.ui.PremiumManager", "instance"},
        {"app.scanner.ui.AppPreferences", "instance"},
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
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
