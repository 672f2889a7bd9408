// Stand-in for Material's Month (n = first of month, o = month); only for code the app never reaches.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class p_2 {
    public Calendar n;
    public int o;

    public static p_2 a(int year, int month) {
        return null;
    }
}
