// Stand-in for Material's YearGridAdapter (package-private there); only for code the app never reaches.
package com.google.android.material.datepicker.standin;

public final class YearGridAdapter {
    public MaterialCalendar materialCalendar;
}
