/*
 * Handles a swipe-to-refresh gesture by casting owner to the screen its kind expects and starting
 * that screen's reload. Any kind other than 7 takes the employee-home path.
 */
package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BackgroundTask;

import com.elsavo.com.KaryawanActivity;
import com.elsavo.com.MainKaryawanActivity;

/**
 * Pull-to-refresh of the employee screens; kind 7 reloads the outlet's staff list, kind 8 the
 * employee home. Both stop the spinner.
 */
public final class EmployeeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    /**
     * Must be a KaryawanActivity for kind 7 and a MainKaryawanActivity for every other kind, or
     * the cast in onRefresh throws ClassCastException.
     */
    public final Object owner;

    public EmployeeRefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 7: {
                KaryawanActivity activity = (KaryawanActivity) this.owner;
                new BackgroundTask(10, activity).execute(new String[]{activity.outletCode});
                // The spinner is stopped right after the task starts, not when its reply arrives.
                activity.swipeRefresh.setRefreshing(false);
                return;
            }
            default: {
                MainKaryawanActivity activity = (MainKaryawanActivity) this.owner;
                // The home endpoint is set on the screen before it resubmits with its stored phone
                // number.
                activity.url = "https://app.example/android/homeAndroKaryawanNew2.php";
                activity.submitRequest(activity.mPhoneNumber);
                activity.refLayout.setRefreshing(false);
            }
        }
    }
}
