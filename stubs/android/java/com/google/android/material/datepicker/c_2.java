// Stand-in for Material's CalendarConstraints (n = start, o = end); only for code the app never reaches.
package com.google.android.material.datepicker;

public final class c_2 {
    public p_2 n;
    public p_2 o;
}
