package multidex;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * androidx.multidex.MultiDex's private members under the names the app reads: the capability check
 * on java.vm.version, the set of installed APKs, and the installation, which hands on to the real
 * MultiDex.install.
 */
public final class MultiDex {
    private static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;
    private static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;

    public static final Set<File> installedApk = new HashSet<>();
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDex() {
    }

    /** A VM from version 2.1 on (ART) loads secondary dex files itself. */
    static boolean isVMMultidexCapable(String versionString) {
        boolean capable = false;
        String[] parts = versionString == null ? new String[0] : versionString.split("\\.");
        if (parts.length >= 2) {
            try {
                int major = Integer.parseInt(parts[0]);
                int minor = Integer.parseInt(parts[1]);
                capable = major > VM_WITH_MULTIDEX_VERSION_MAJOR
                        || (major == VM_WITH_MULTIDEX_VERSION_MAJOR && minor >= VM_WITH_MULTIDEX_VERSION_MINOR);
            } catch (NumberFormatException ignored) {
                // not a version number: not capable
            }
        }
        Log.i("MultiDex", "VM with version " + versionString + (capable ? " has multidex support" : " does not have multidex support"));
        return capable;
    }

    /** Installs the secondary dex files of sourceApk once per process. */
    public static void doInstallation(Context mainContext, File sourceApk, File dataDir, String secondaryFolderName,
            String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        synchronized (installedApk) {
            if (installedApk.contains(sourceApk)) {
                return;
            }
            installedApk.add(sourceApk);
            androidx.multidex.MultiDex.install(mainContext);
        }
    }
}
