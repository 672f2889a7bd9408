/*
 * Dispatches the main screen's clicks by caseId. Some cases hide overlay views, and three submit
 * profile fields (name, birth date, email) to the server once they are filled. One case finishes a
 * downloaded app update and one opens a chat link. The rest open other screens, carrying the user
 * id and a member id built from four input parts. Empty inputs raise a non-cancelable warning
 * dialog instead of a request, and every case works on the one activity held by the listener.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.adapter.AdapterUtils;
import app.receiver.AlertDialogBuilder;
import app.state.AppHelper;
import app.tasks.TaskCompletionSource;
import com.elsavo.com.History;
import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.MainActivity;
import com.elsavo.com.MemberProfile;
import com.elsavo.com.MessagesActivity;
import com.elsavo.com.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.ServiceConnectionManager;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateRequest;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.android.play.core.install.InstallException;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any id outside 0 to 12 falls to the default.
     */
    public final int caseId;
    public final MainActivity mainActivity;

    public MainClickListener(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        String memberId;
        MainActivity activity = this.mainActivity;
        AlertDialogBuilder dialogBuilder;
        switch (this.caseId) {
            case 0:
                // Cases 0 to 2 only hide their overlay; INVISIBLE keeps the view's space in the
                // layout, unlike GONE.
                activity.birthDateModalView.setVisibility(View.INVISIBLE);
                return;
            case 1:
                activity.emailModalView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                activity.birthdayView.setVisibility(View.INVISIBLE);
                return;
            case 3:
                EditText nameInput = activity.findViewById(R.id.inputNamaLengkap);
                // A blank or whitespace-only name stops here with a warning whose OK is handled by
                // GenericDialogListener with id 5.
                if (nameInput.getText().toString().trim().equals("")) {
                    dialogBuilder = new AlertDialogBuilder(activity);
                    dialogBuilder.setTitle("PERINGATAN");
                    dialogBuilder.setMessage("Isi nama untuk kelengkapan data");
                    dialogBuilder.setDialogIcon();
                    dialogBuilder.setNotCancelable();
                    dialogBuilder.setOkButton(new GenericDialogListener(5, this));
                    dialogBuilder.create().show();
                    return;
                }
                // The endpoint is stored on the activity before the task starts, and the payload
                // is 'userId|name' with the name trimmed.
                activity.url = "https://backend.example/android/signUpNama.php";
                String[] nameParams = {activity.userId + "|" + nameInput.getText().toString().trim()};
                new ServerRequestTask(activity, 0).execute(nameParams);
                return;
            case 4:
                // Only the day is checked for emptiness; the OK of this warning runs
                // BirthDateDialogListener case 0, which finishes the activity.
                if (activity.birthDayText.getText().toString().trim().isEmpty()) {
                    dialogBuilder = new AlertDialogBuilder(activity);
                    dialogBuilder.setTitle("PERINGATAN");
                    dialogBuilder.setMessage("Pilih Tanggal dan Bulan Lahir");
                    dialogBuilder.setDialogIcon();
                    dialogBuilder.setNotCancelable();
                    dialogBuilder.setOkButton(new BirthDateDialogListener(this, 0));
                    dialogBuilder.create().show();
                    return;
                }
                dialogBuilder = new AlertDialogBuilder(activity);
                dialogBuilder.setTitle("KONFIRMASI");
                // The confirmation echoes the trimmed day and month, for example '... sesuai, 7
                // Maret ?'. Yes saves through BirthDateDialogListener case 1 and No dismisses
                // through case 2.
                StringBuilder message = new StringBuilder("Yakin Tanggal dan Bulan Lahir sudah sesuai, ");
                message.append(activity.birthDayText.getText().toString().trim());
                message.append(" ");
                message.append(activity.birthMonthText.getText().toString().trim());
                message.append(" ?");
                dialogBuilder.setMessage(message.toString());
                dialogBuilder.setYesButton(new BirthDateDialogListener(this, 1));
                dialogBuilder.setNoButton(new BirthDateDialogListener(this, 2));
                dialogBuilder.create().show();
                return;
            case 5:
                EditText emailInput = activity.findViewById(R.id.emailKaryawan);
                // A blank email warns the same way as the name case, with GenericDialogListener id
                // 6 on OK. Otherwise 'userId|email' with the email trimmed is sent to the email
                // endpoint.
                if (emailInput.getText().toString().trim().equals("")) {
                    dialogBuilder = new AlertDialogBuilder(activity);
                    dialogBuilder.setTitle("PERINGATAN");
                    dialogBuilder.setMessage("Isi email untuk kelengkapan data");
                    dialogBuilder.setDialogIcon();
                    dialogBuilder.setNotCancelable();
                    dialogBuilder.setOkButton(new GenericDialogListener(6, this));
                    dialogBuilder.create().show();
                    return;
                }
                activity.url = "https://backend.example/android/signUpEmail.php";
                String[] emailParams = {activity.userId + "|" + emailInput.getText().toString().trim()};
                new ServerRequestTask(activity, 0).execute(emailParams);
                return;
            case 6:
                // Completes a downloaded update
                AppUpdateManager updateManager = activity.appUpdateManager;
                String packageName = updateManager.context.getPackageName();
                AppUpdateService updateService = updateManager.service;
                ServiceConnectionManager serviceConnection = updateService.connection;
                // Without a service connection the request cannot be sent. Error code -9 is logged
                // under the PlayCore tag only when that tag allows ERROR, a failed task is created
                // for it, and the method returns without posting anything.
                if (serviceConnection == null) {
                    Object[] errorArgs = {-9};
                    AppHelper logger = AppUpdateService.logger;
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", AppHelper.formatMessage((String) logger.target, "onError(%d)", errorArgs));
                    }
                    AppUpdateComponentHolder.forException(new InstallException(-9));
                    return;
                }
                // The inner request carries the package name to the service and is wrapped by a
                // second request bound to the connection. That wrapper is posted to the
                // connection's handler, so the work runs there rather than inside onClick; both
                // share one completion source.
                Object[] updateArgs = {packageName};
                AppUpdateService.logger.logInfo("completeUpdate(%s)", updateArgs);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                AppUpdateRequest completeTask = new AppUpdateRequest(updateService, taskCompletionSource, taskCompletionSource, packageName, 1);
                AppUpdateRequest postedTask = new AppUpdateRequest(serviceConnection, taskCompletionSource, taskCompletionSource, completeTask, 2);
                serviceConnection.getHandler().post(postedTask);
                return;
            case 7:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // The number from whatsappNumber follows a fixed '+62 ' prefix, and the text
                    // parameter is URL-encoded as UTF-8. Java guarantees UTF-8, so the catch
                    // exists only for the checked exception and just logs.
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+62 " + activity.whatsappNumber + "&text=" + URLEncoder.encode("", "UTF-8")));
                    activity.startActivity(intent);
                    return;
                } catch (UnsupportedEncodingException e) {
                    Log.d("notSupport", "thrown by encoder");
                    return;
                }
            case 8:
                // Cases 8 and 9 open the same location screen and differ only in the
                // ANDROID_FORM_ID extra, ORDER or ARTWORK.
                Intent orderIntent = new Intent(activity, LokasiTerdekat.class);
                orderIntent.putExtra("ANDROID_USER_ID", activity.userId);
                // The member id is built by passing the first three parts through
                // AdapterUtils.appendTo and then appending the trimmed fourth part. Cases 9 to 12
                // and BirthDateDialogListener repeat the same sequence.
                StringBuilder orderMemberId = new StringBuilder();
                AdapterUtils.appendTo(activity.memberIdFirst, orderMemberId);
                AdapterUtils.appendTo(activity.memberIdSecond, orderMemberId);
                AdapterUtils.appendTo(activity.memberIdThird, orderMemberId);
                orderMemberId.append(activity.memberIdFourth.getText().toString().trim());
                orderIntent.putExtra("ANDROID_MEMBER_ID", orderMemberId.toString());
                orderIntent.putExtra("ANDROID_FORM_ID", "ORDER");
                activity.startActivity(orderIntent);
                return;
            case 9:
                Intent artworkIntent = new Intent(activity, LokasiTerdekat.class);
                artworkIntent.putExtra("ANDROID_USER_ID", activity.userId);
                StringBuilder artworkMemberId = new StringBuilder();
                AdapterUtils.appendTo(activity.memberIdFirst, artworkMemberId);
                AdapterUtils.appendTo(activity.memberIdSecond, artworkMemberId);
                AdapterUtils.appendTo(activity.memberIdThird, artworkMemberId);
                artworkMemberId.append(activity.memberIdFourth.getText().toString().trim());
                artworkIntent.putExtra("ANDROID_MEMBER_ID", artworkMemberId.toString());
                artworkIntent.putExtra("ANDROID_FORM_ID", "ARTWORK");
                activity.startActivity(artworkIntent);
                return;
            case 10:
                // The messages screen gets the bare member id and a fixed class 'U' instead of the
                // displayed class.
                Intent messagesIntent = new Intent(activity, MessagesActivity.class);
                messagesIntent.putExtra("ANDROID_USER_ID", activity.userId);
                StringBuilder messagesMemberId = new StringBuilder();
                AdapterUtils.appendTo(activity.memberIdFirst, messagesMemberId);
                AdapterUtils.appendTo(activity.memberIdSecond, messagesMemberId);
                AdapterUtils.appendTo(activity.memberIdThird, messagesMemberId);
                messagesMemberId.append(activity.memberIdFourth.getText().toString().trim());
                messagesIntent.putExtra("ANDROID_MEMBER_ID", messagesMemberId.toString());
                messagesIntent.putExtra("ANDROID_MEMBER_CLASS", "U");
                activity.startActivity(messagesIntent);
                return;
            case 11:
                Intent historyIntent = new Intent(activity, History.class);
                historyIntent.putExtra("ANDROID_USER_ID", activity.userId);
                // When memberType is not exactly 'MEMBER', the third field of ANDROID_MEMBER_ID is
                // 'NON MEMBER'. Members get their displayed class there instead, e.g.
                // '...|Ana|GOLD'. Both paths also send the displayed class separately as
                // ANDROID_MEMBER_CLASS.
                if (!activity.memberType.equals("MEMBER")) {
                    StringBuilder historyNonMember = new StringBuilder();
                    AdapterUtils.appendTo(activity.memberIdFirst, historyNonMember);
                    AdapterUtils.appendTo(activity.memberIdSecond, historyNonMember);
                    AdapterUtils.appendTo(activity.memberIdThird, historyNonMember);
                    historyNonMember.append(activity.memberIdFourth.getText().toString().trim());
                    historyNonMember.append("|");
                    historyNonMember.append(activity.memberNameText.getText().toString().trim());
                    historyNonMember.append("|NON MEMBER");
                    memberId = historyNonMember.toString();
                    historyIntent.putExtra("ANDROID_MEMBER_ID", memberId);
                    historyIntent.putExtra("ANDROID_MEMBER_CLASS", activity.memberClassText.getText().toString().trim());
                    activity.startActivity(historyIntent);
                    return;
                }
                StringBuilder historyMember = new StringBuilder();
                AdapterUtils.appendTo(activity.memberIdFirst, historyMember);
                AdapterUtils.appendTo(activity.memberIdSecond, historyMember);
                AdapterUtils.appendTo(activity.memberIdThird, historyMember);
                historyMember.append(activity.memberIdFourth.getText().toString().trim());
                historyMember.append("|");
                historyMember.append(activity.memberNameText.getText().toString().trim());
                historyMember.append("|");
                historyMember.append(activity.memberClassText.getText().toString().trim());
                memberId = historyMember.toString();
                historyIntent.putExtra("ANDROID_MEMBER_ID", memberId);
                historyIntent.putExtra("ANDROID_MEMBER_CLASS", activity.memberClassText.getText().toString().trim());
                activity.startActivity(historyIntent);
                return;
            case 12:
                Intent profileIntent = new Intent(activity, MemberProfile.class);
                profileIntent.putExtra("ANDROID_USER_ID", activity.userId);
                // Same member/non-member split as case 11, sent to the profile screen.
                if (!activity.memberType.equals("MEMBER")) {
                    StringBuilder profileNonMember = new StringBuilder();
                    AdapterUtils.appendTo(activity.memberIdFirst, profileNonMember);
                    AdapterUtils.appendTo(activity.memberIdSecond, profileNonMember);
                    AdapterUtils.appendTo(activity.memberIdThird, profileNonMember);
                    profileNonMember.append(activity.memberIdFourth.getText().toString().trim());
                    profileNonMember.append("|");
                    profileNonMember.append(activity.memberNameText.getText().toString().trim());
                    profileNonMember.append("|NON MEMBER");
                    memberId = profileNonMember.toString();
                    profileIntent.putExtra("ANDROID_MEMBER_ID", memberId);
                    profileIntent.putExtra("ANDROID_MEMBER_CLASS", activity.memberClassText.getText().toString().trim());
                    activity.startActivity(profileIntent);
                    return;
                }
                StringBuilder profileMember = new StringBuilder();
                AdapterUtils.appendTo(activity.memberIdFirst, profileMember);
                AdapterUtils.appendTo(activity.memberIdSecond, profileMember);
                AdapterUtils.appendTo(activity.memberIdThird, profileMember);
                profileMember.append(activity.memberIdFourth.getText().toString().trim());
                profileMember.append("|");
                profileMember.append(activity.memberNameText.getText().toString().trim());
                profileMember.append("|");
                profileMember.append(activity.memberClassText.getText().toString().trim());
                memberId = profileMember.toString();
                profileIntent.putExtra("ANDROID_MEMBER_ID", memberId);
                profileIntent.putExtra("ANDROID_MEMBER_CLASS", activity.memberClassText.getText().toString().trim());
                activity.startActivity(profileIntent);
                return;
            default:
                // Any caseId not listed above, including negatives, hides the no-name overlay.
                activity.noNameView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
