package app.handlers;

import android.content.Intent;
import android.provider.Settings;

import app.adapter.BackgroundTask;
import app.state.AppHelper;
import app.tasks.CancelListener;
import app.tasks.ListenerWrapper;

import com.elsavo.com.History;
import com.elsavo.com.Login;
import com.elsavo.com.MainActivity;
import com.elsavo.com.Splash;
import com.elsavo.com.VerifyPhoneOTPActivity;

/**
 * Delayed and executor jobs of several classes; kind selects the job and the owner's type.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object owner;

    public DeferredAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17: {
                // A canceled task reaches its cancel listener unless the wrapper was detached.
                ListenerWrapper wrapper = (ListenerWrapper) this.owner;
                synchronized (wrapper.lock) {
                    if (wrapper.listener != null) {
                        ((CancelListener) wrapper.listener).onCanceled();
                    }
                }
                return;
            }
            case 21: {
                // History pull-to-refresh: stop the spinner and reload as onResume does.
                History history = (History) ((AppHelper) this.owner).target;
                history.refreshLayout.setRefreshing(false);
                history.url = "https://backend.example/android/historyPerawatanNew.php";
                new HistoryMembershipTask(history, 1).execute(history.userId);
                return;
            }
            case 23: {
                // After the member home is shown, ask for the last visit; mode 1 opens the rating
                // screen when that visit is not rated yet.
                MainActivity activity = ((ServerRequestTask) this.owner).activity;
                activity.url = "https://app.example/android/rating_cek.php";
                new ServerRequestTask(activity, 1).execute(new String[]{activity.userId});
                return;
            }
            case 24: {
                // Member home pull-to-refresh: stop the spinner and reload as onResume does.
                MainActivity activity = ((MainSlideCallbacks) this.owner).mainActivity;
                activity.refLayout.setRefreshing(false);
                activity.url = "https://app.example/android/homeAndro2.php";
                activity.loadHome(activity.userId);
                return;
            }
            case 26: {
                // Ask the backend which account this device is bound to; the id is forwarded to
                // Login as the machine id.
                Splash splash = (Splash) this.owner;
                splash.userId = Settings.Secure.getString(splash.getContentResolver(), Settings.Secure.ANDROID_ID);
                new BackgroundTask(17, splash).execute(new String[]{splash.userId});
                return;
            }
            default: {
                // Kind 27: the account is created, so leave the OTP screen for Login.
                VerifyPhoneOTPActivity activity = ((OtpRequestTask) this.owner).activity;
                Intent intent = new Intent(activity, Login.class);
                intent.putExtra("ANDROID_MACHINE_ID", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
