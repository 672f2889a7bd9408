// Stand-in for Kotlin stdlib's PlatformImplementations; only for code the app never reaches.
package platform;

import java.lang.reflect.InvocationTargetException;

public class PlatformSupport {
    public void addSuppressed(Throwable cause, Throwable suppressed) throws IllegalAccessException, InvocationTargetException {
    }
}
