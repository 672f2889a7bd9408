/*
 * Shows the seconds left of a countdown in VerifyPhoneOTPActivity's timer text and hides its
 * progress bar when time runs out. The caller sets the total time and tick interval and starts the
 * timer.
 */
package app.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.elsavo.com.VerifyPhoneOTPActivity;

public final class OtpCountdownTimer extends CountDownTimer {

    public final VerifyPhoneOTPActivity activity;

    public OtpCountdownTimer(VerifyPhoneOTPActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.timerText.setText("0 s");
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29,999 ms left shows as "29 s".
        this.activity.timerText.setText("" + millisUntilFinished / 1000 + " s");
    }

}
