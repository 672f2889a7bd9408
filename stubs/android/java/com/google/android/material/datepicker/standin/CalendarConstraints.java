// Stand-in for Material's CalendarConstraints (package-private there); only for code the app never reaches.
package com.google.android.material.datepicker.standin;

public final class CalendarConstraints {
    public Month start;
    public Month end;
}
