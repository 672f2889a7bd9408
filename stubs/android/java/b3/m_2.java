// Stand-in for gms TaskApiCall and its builder (e = remote call, d = method key, b = features, c = auto-resolve).
package b3;

public final class m_2 {
    public Object e;
    public int d;
    public z2.d_2[] b;
    public boolean c;

    public m_2() {
    }

    public m_2(m_2 builder, z2.d_2[] features, boolean autoResolveMissingFeatures, int methodKey) {
    }
}
