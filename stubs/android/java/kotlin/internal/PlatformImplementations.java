// Stand-in for Kotlin stdlib's PlatformImplementations; only for code the app never reaches.
package kotlin.internal;

import java.lang.reflect.InvocationTargetException;

public class PlatformImplementations {
    public void addSuppressed(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
    }
}
