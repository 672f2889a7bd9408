// Stand-in for Play Core's app-update component builder (case 29 of an R8-merged class).
package b2;

public final class f_2 {
    public h.a_2 o;

    public f_2(int kind) {
    }

    public j.q3_2 q() {
        return new j.q3_2(new f5.c_2(new e5.f_2(o.a)));
    }
}
