// Stand-in for gms GoogleApiClient.OnConnectionFailedListener.
package a3;

public interface i_2 {
    void c(z2.b_2 result);
}
