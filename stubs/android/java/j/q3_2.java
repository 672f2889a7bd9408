// Stand-in for Play Core's app-update component (the Play Core role of j.q3_2): t provides the manager.
package j;

public final class q3_2 {
    public final f5.c_2 t;

    public q3_2(f5.c_2 t) {
        this.t = t;
    }
}
