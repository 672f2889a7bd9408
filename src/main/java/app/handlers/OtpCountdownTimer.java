package app.handlers;

import android.os.CountDownTimer;

import com.elsavo.com.VerifyPhoneOTPActivity;

public final class OtpCountdownTimer extends CountDownTimer {

    public final VerifyPhoneOTPActivity activity;

    public OtpCountdownTimer(VerifyPhoneOTPActivity v, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = v;
    }

    @Override
    public final void onFinish() {
        VerifyPhoneOTPActivity activity = this.activity;
        activity.timerText.setText("0 s");
        activity.progressBar.setVisibility(4);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.timerText.setText("" + millisUntilFinished / (long)1000 + " s");
    }

}
