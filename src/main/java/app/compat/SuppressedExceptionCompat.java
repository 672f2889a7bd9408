/*
 * Adds a suppressed exception to its cause: below KitKat, per ReflectSdkVersion, it uses the
 * inherited PlatformImplementations route; otherwise, including a null version, it calls
 * Throwable.addSuppressed directly.
 */
package app.compat;

import android.os.Build;

import kotlin.internal.PlatformImplementations;
import kotlin.internal.jdk7.ReflectSdkVersion;

import java.lang.reflect.InvocationTargetException;

public class SuppressedExceptionCompat extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable suppressed) throws IllegalAccessException, InvocationTargetException {
        Integer sdkVersion = ReflectSdkVersion.sdkVersion;
        if (sdkVersion != null && sdkVersion.intValue() < Build.VERSION_CODES.KITKAT) {
            super.addSuppressed(cause, suppressed);
        } else {
            cause.addSuppressed(suppressed);
        }
    }
}
