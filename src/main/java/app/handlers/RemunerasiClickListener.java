/*
 * Routes the Remunerasi screen's clicks by action code. 0 closes the screen, 1 and 2 call
 * loadMonth with the current monthOffset, and 3 and 4 open the Bantuan or Denda detail screens.
 * Any other action posts an approval through RemunerasiLoadTask mode 0. The detail and approval
 * paths read fields 0 and 4 of the pipe-separated activity.karyawanData, which must hold at least
 * five fields.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.elsavo.com.Bantuan;
import com.elsavo.com.Denda;
import com.elsavo.com.Remunerasi;

public final class RemunerasiClickListener implements View.OnClickListener {
    public final int action;
    public final Remunerasi activity;

    public RemunerasiClickListener(Remunerasi activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.loadMonth(activity.monthOffset);
                break;
            case 2:
                activity.loadMonth(activity.monthOffset);
                break;
            case 3:
                // The detail screen opens only when the trimmed amount is not exactly "0", so text
                // such as "0.00" or an empty field still opens it.
                if (!activity.bonusBantuanView.getText().toString().trim().equals("0")) {
                    String[] parts = activity.karyawanData.split("\\|");
                    Intent intent = new Intent(activity, Bantuan.class);

                    intent.putExtra("ANDROID_USER_ID", activity.userId);
                    // The extra joins karyawanData fields 0 and 4, the period and the shown amount
                    // with pipes, for example a|e|p|5000.
                    intent.putExtra("ANDROID_REMUNERASI_DATA", parts[0] + "|" + parts[4] + "|" + activity.period + "|" + activity.bonusBantuanView.getText().toString().trim());

                    activity.startActivity(intent);
                }
                break;
            case 4:
                if (!activity.dendaView.getText().toString().trim().equals("0")) {
                    String[] parts = activity.karyawanData.split("\\|");
                    Intent intent = new Intent(activity, Denda.class);

                    intent.putExtra("ANDROID_USER_ID", activity.userId);
                    intent.putExtra("ANDROID_REMUNERASI_DATA", parts[0] + "|" + parts[4] + "|" + activity.period + "|" + activity.dendaView.getText().toString().trim());

                    activity.startActivity(intent);
                }
                break;
            default:
                String[] params = new String[1];
                String[] parts = activity.karyawanData.split("\\|");

                // requestUrl must be set before the task runs, since RemunerasiLoadTask posts to
                // it.
                activity.requestUrl = "https://msi.mysalon.id/android/remunerasi_setuju.php";
                params[0] = activity.userId + "|" + parts[0] + "|" + parts[4];

                new RemunerasiLoadTask(activity, 0).execute(params);
                break;
        }
    }
}
