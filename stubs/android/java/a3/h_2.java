// Stand-in for gms GoogleApiClient.ConnectionCallbacks (d = onConnected, b = onConnectionSuspended).
package a3;

public interface h_2 {
    void b(int cause);

    void d();
}
