/*
 * Shows the booking list layout and nothing more; it reads no intent extras and sends no request.
 */
package com.elsavo.com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BookingListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_list);
    }

}
