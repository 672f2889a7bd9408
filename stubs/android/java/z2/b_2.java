// Stand-in for gms ConnectionResult.
package z2;

public final class b_2 {
}
