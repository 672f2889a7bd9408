// Stand-in for Material's YearGridAdapter (c = its MaterialCalendar); only for code the app never reaches.
package com.google.android.material.datepicker;

public final class y_2 {
    public l_2 c;
}
