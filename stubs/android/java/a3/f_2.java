// Stand-in for gms GoogleApi.Settings.DEFAULT_SETTINGS.
package a3;

public final class f_2 {
    public static final Object c = new Object();
}
