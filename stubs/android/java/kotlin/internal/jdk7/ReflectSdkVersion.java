// Stand-in for Kotlin stdlib's JDK7PlatformImplementations.ReflectSdkVersion (the platform API level); only for code the app never reaches.
package kotlin.internal.jdk7;

public final class ReflectSdkVersion {
    public static Integer sdkVersion;
}
