// Stand-in for gms common Logger; only for code the app never reaches.
package f3;

public final class a_2 {
    public void d(String message) {
    }
}
