// CameraX stand-in (device): ReadableConfig under its R8 name, a Config that reads through the one getConfig returns.
package androidx.camera.core.impl;

public interface h_2 extends Config {
    Config getConfig();
}
