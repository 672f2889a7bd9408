// Stand-in for Material's BaseTransientBottomBar (a = dispatchDismiss); only for code the app never reaches.
package y4;

public final class j_2 {
    public void a(int event) {
    }
}
