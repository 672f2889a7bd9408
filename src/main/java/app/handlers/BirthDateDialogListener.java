/*
 * Handles the buttons of the birth-date dialogs raised by MainClickListener. caseId picks one of
 * three actions: close the activity, save the chosen day and month to the server, or dismiss the
 * dialog. All data is read from the activity reached through the parent listener.
 */
package app.handlers;

import android.content.DialogInterface;

import app.adapter.AdapterUtils;
import com.elsavo.com.MainActivity;

public final class BirthDateDialogListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final MainClickListener parentListener;

    public BirthDateDialogListener(MainClickListener parentListener, int caseId) {
        this.caseId = caseId;
        this.parentListener = parentListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String bulan;
        MainActivity mainActivity = this.parentListener.mainActivity;
        // MainClickListener wires caseId 0 to the OK of the empty-date warning, 1 to the Yes of
        // the confirmation and 2 to its No, so the default branch serves No.
        switch (this.caseId) {
            case 0:
                mainActivity.finish();
                break;
            case 1:
                // Maps the trimmed month name in birthMonthText to a two-digit number, so 'Maret'
                // gives '03'. The last test is negated: only 'Desember' gives '12', and any other
                // text, including an empty field, leaves the month empty.
                if (mainActivity.birthMonthText.getText().toString().trim().equals("Januari")) {
                    bulan = "01";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Februari")) {
                    bulan = "02";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Maret")) {
                    bulan = "03";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("April")) {
                    bulan = "04";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Mei")) {
                    bulan = "05";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Juni")) {
                    bulan = "06";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Juli")) {
                    bulan = "07";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Agustus")) {
                    bulan = "08";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("September")) {
                    bulan = "09";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("Oktober")) {
                    bulan = "10";
                } else if (mainActivity.birthMonthText.getText().toString().trim().equals("November")) {
                    bulan = "11";
                } else if (!mainActivity.birthMonthText.getText().toString().trim().equals("Desember")) {
                    bulan = "";
                } else {
                    bulan = "12";
                }
                // The endpoint is stored on the activity instead of being handed to the task, and
                // it is set just before the task is started.
                mainActivity.url = "https://backend.example/android/lahirSimpan.php";
                StringBuilder params = new StringBuilder();
                params.append(mainActivity.userId);
                params.append("|");
                AdapterUtils.appendTo(mainActivity.memberIdFirst, params);
                AdapterUtils.appendTo(mainActivity.memberIdSecond, params);
                AdapterUtils.appendTo(mainActivity.memberIdThird, params);
                // One string of '|'-joined fields: user id, the member id built from four parts,
                // the trimmed day, then the month number; day '7' with 'Maret' ends in '|7|03'.
                String[] requestParams = {params.append(mainActivity.memberIdFourth.getText().toString().trim()).append("|").append(mainActivity.birthDayText.getText().toString().trim()).append("|").append(bulan).toString()};
                new ServerRequestTask(mainActivity, 0).execute(requestParams);
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
