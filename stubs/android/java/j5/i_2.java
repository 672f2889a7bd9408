// Stand-in for a Firebase exception; only for code the app never reaches.
package j5;

public final class i_2 extends Exception {
}
