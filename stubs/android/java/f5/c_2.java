// Stand-in for Play Core's provider of the AppUpdateManager.
package f5;

public final class c_2 {
    public final e5.f_2 manager;

    public c_2(e5.f_2 manager) {
        this.manager = manager;
    }

    public e5.f_2 a() {
        return manager;
    }
}
