// Stand-in for Material's MaterialCalendar internals; only for code the app never reaches.
package com.google.android.material.datepicker.standin;

public final class MaterialCalendar {
    public CalendarConstraints calendarConstraints;
    public Month current;
    public int calendarSelector;

    public void setCurrentMonth(Month month) {
    }

    public void setSelector(int selector) {
    }
}
