// Stand-in for Play Core's InstallException (error code -9: Play Store not found).
package a3;

public final class l_2 extends Exception {
    public l_2(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
