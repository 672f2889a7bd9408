// Stand-in for gms Feature.
package z2;

public final class d_2 {
}
