// Stand-in for Material's Month (package-private there); only for code the app never reaches.
package com.google.android.material.datepicker.standin;

import java.util.Calendar;

public final class Month {
    public Calendar firstOfMonth;
    public int month;

    public static Month create(int year, int month) {
        return null;
    }
}
