package com.elsavo.com;

import android.os.Bundle;

import app.receiver.BaseActivity;

/**
 * Only inflates its layout; no extras are read and nothing is loaded.
 */
public class BookingListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_list);
    }

}
