// Stand-in for Material's MaterialCalendar (h0 = constraints, i0 = current month, j0 = selector); only for code the app never reaches.
package com.google.android.material.datepicker;

public final class l_2 {
    public c_2 h0;
    public p_2 i0;
    public int j0;

    public void L(p_2 month) {
    }

    public void M(int selector) {
    }
}
