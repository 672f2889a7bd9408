/*
 * Performs the employee screen's requests off the UI thread. doInBackground forwards to
 * sendRequest, and onPostExecute forwards to handleResponse; both pick their branch by the same
 * taskType. Answers are "|"-separated fields that the handlers read by position. Three handlers
 * store the raw answer in activity.karyawanData, which SubmitPulangDialogListener later splits for
 * its check-out request. Dialogs are built with listener classes that receive this task, so their
 * buttons reach the activity through it.
 */
package app.handlers;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.elsavo.com.MainKaryawanActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.receiver.AlertDialogBuilder;

/**
 * One task class serves five requests chosen by taskType: 0 submits attendance, 1 fetches
 * employee data, 2 sends the push token, 3 checks the shift schedule, and any other value asks to
 * release. The same taskType picks both the request and its response handler.
 */
public final class KaryawanRequestTask extends AsyncTask<String, Void, String> {
  public final int taskType;
  /**
   * ReleaseDialogListener and EmployeeDialogListener read this field to change the screen's views
   * after a dialog button is pressed.
   */
  public final MainKaryawanActivity activity;

  public KaryawanRequestTask(MainKaryawanActivity screen, int taskType) {
    this.taskType = taskType;
    this.activity = screen;
  }

  /**
   * All five branches only call the base method, so nothing is prepared per type before the
   * request.
   */
  @Override
  public final void onPreExecute() {
    switch (this.taskType) {
      case 0:
        {
          super.onPreExecute();
          break;
        }
      case 1:
        {
          super.onPreExecute();
          break;
        }
      case 2:
        {
          super.onPreExecute();
          break;
        }
      case 3:
        {
          super.onPreExecute();
          break;
        }
      default:
        {
          super.onPreExecute();
        }
    }
  }

  @Override
  public final String doInBackground(String... params) {
    return this.sendRequest(params);
  }

  @Override
  public final void onPostExecute(String response) {
    this.handleResponse(response);
  }

  /**
   * Runs on the background thread. Every branch first overwrites "f_name" in the activity's shared
   * requestParams map with params[0]. It then posts the map to whatever activity.url holds at
   * that moment, so callers must set url before execute.
   */
  public final String sendRequest(String... params) {
    switch (this.taskType) {
      case 0:
        {
          return this.submitAttendance(params);
        }
      case 1:
        {
          return this.fetchEmployeeData(params);
        }
      case 2:
        {
          return this.sendToken(params);
        }
      case 3:
        {
          return this.checkShiftSchedule(params);
        }
      default:
        {
          return this.requestRelease(params);
        }
    }
  }

  public final void handleResponse(String response) {
    switch (this.taskType) {
      case 0:
        {
          this.processAttendanceResult(response);
          return;
        }
      case 1:
        {
          this.processEmployeeData(response);
          return;
        }
      case 2:
        {
          this.handleTokenResponse(response);
          return;
        }
      case 3:
        {
          this.processShiftSchedule(response);
          return;
        }
      default:
        {
          this.presentReleaseDialog(response);
        }
    }
  }

  // Posts the request parameters to the activity's current URL.
  private String checkShiftSchedule(String[] params) {
    this.activity.requestParams.put("f_name", params[0]);
    return this.activity.httpHelper.post(this.activity.requestParams, this.activity.url);
  }

  /**
   * Stores the answer in karyawanData before checking it. Field 9 is the status: "N" shows the
   * no-shift dialog and "F" the already-checked-out dialog, and on OK both hide the shift panel
   * through EmployeeDialogListener. Any other status needs at least twelve fields, because fields
   * 8, 10 and 11 are read.
   */
  private void processShiftSchedule(String response) {
    super.onPostExecute(response);
    this.activity.karyawanData = response;
    String[] data = response.split("\\|");
    if (!data[9].trim().equals("N")) {
      if (!data[9].trim().equals("F")) {
        // Fields 8 and 10 must parse as floats. Field 8 is shown as text first and parsed
        // afterwards.
        this.activity.shiftPanel.setVisibility(View.VISIBLE);
        this.activity.jarakText.setText(data[8]);
        float distanceKm = Float.parseFloat(data[8]);
        float allowedRadius = Float.parseFloat(data[10]);
        // The blocked indicator is hidden only when the distance is within the radius and field 11
        // is "BOLEH". For example, 0.4 against 0.5 passes and 0.6 against 0.5 blocks. Status "M"
        // then selects masukButton, and any other status selects pulangButton.
        if (distanceKm <= allowedRadius) {
          if (data[11].trim().equals("BOLEH")) {
            this.activity.masukInactiveButton.setVisibility(View.INVISIBLE);
            if (data[9].trim().equals("M")) {
              this.activity.masukButton.setVisibility(View.VISIBLE);
              this.activity.pulangButton.setVisibility(View.INVISIBLE);
            } else {
              this.activity.masukButton.setVisibility(View.INVISIBLE);
              this.activity.pulangButton.setVisibility(View.VISIBLE);
            }
          } else {
            this.activity.masukInactiveButton.setVisibility(View.VISIBLE);
            this.activity.masukButton.setVisibility(View.INVISIBLE);
            this.activity.pulangButton.setVisibility(View.INVISIBLE);
          }
        } else {
          this.activity.masukInactiveButton.setVisibility(View.VISIBLE);
          this.activity.masukButton.setVisibility(View.INVISIBLE);
          this.activity.pulangButton.setVisibility(View.INVISIBLE);
        }
      } else {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
        builder.setTitle("INFORMASI");
        builder.setMessage("Sudah Absen Pulang");
        builder.setDialogIcon();
        builder.setNotCancelable();
        builder.setOkButton(new EmployeeDialogListener(this, 1));
        builder.create().show();
      }
    } else {
      AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
      builder.setTitle("INFORMASI");
      builder.setMessage("Tidak Ada Jadwal Shift");
      builder.setDialogIcon();
      builder.setNotCancelable();
      builder.setOkButton(new EmployeeDialogListener(this, 0));
      builder.create().show();
    }
  }

  private String sendToken(String[] params) {
    this.activity.requestParams.put("f_name", params[0]);
    return this.activity.httpHelper.post(this.activity.requestParams, this.activity.url);
  }

  /**
   * Only completes the base callback; the token response is not read.
   */
  private void handleTokenResponse(String response) {
    super.onPostExecute(response);
  }

  private String fetchEmployeeData(String[] params) {
    this.activity.requestParams.put("f_name", params[0]);
    return this.activity.httpHelper.post(this.activity.requestParams, this.activity.url);
  }

  /**
   * An answer whose field 0 is "-1" only shows a toast and leaves the views unchanged, but
   * karyawanData is overwritten either way. Otherwise at least fourteen fields are read. Field 13
   * must hold at least five "^" parts, and parts 3 and 4 fill the name label and the shift text.
   */
  private void processEmployeeData(String response) {
    super.onPostExecute(response);
    this.activity.karyawanData = response;
    String[] data = response.split("\\|");
    if (!data[0].trim().equals("-1")) {
      this.activity.nameText.setText(data[1]);
      this.activity.jabatanText.setText(data[2]);
      this.activity.cabangOutletText.setText(data[3]);
      // Field 3 fills both the branch text and the outlet name text.
      this.activity.namaOutletText.setText(data[3]);
      this.activity.alamatOutletText.setText(data[7]);
      float rating = Float.parseFloat(data[9]);
      this.activity.ratingBar.setRating(rating);
      this.activity.valueText.setText(data[9]);
      this.activity.typeText.setText(data[10]);
      this.activity.savedPasswordText.setText(data[12]);
      // presentReleaseDialog reads the first "^" part of this value as the name in the release
      // prompt.
      this.activity.releaseData = data[13];
      // A field 11 of "-1" hides the release button with GONE, which also frees its layout space.
      // Any other value shows the button.
      if (data[11].equals("-1")) {
        this.activity.releaseButton.setVisibility(View.GONE);
      } else {
        this.activity.releaseButton.setVisibility(View.VISIBLE);
      }
      String[] customerData = data[13].split("\\^");
      this.activity.nameLabelText.setText(customerData[3]);
      this.activity.shiftText.setText(customerData[4]);
      // The photo file name in field 5 is appended to the image base path. Picasso fits the image
      // to photoView without a fade. NO_STORE keeps the result out of Picasso's memory cache, so a
      // later load does not reuse this copy from memory.
      String imageUrl = "https://server.example/images/karyawan/" + data[5];
      Picasso loader = Picasso.get();
      RequestCreator request = loader.load(imageUrl);
      request.fit();
      request.memoryPolicy(MemoryPolicy.NO_STORE);
      request.noFade();
      request.into(this.activity.photoView);
    } else {
      Toast.makeText(
              this.activity, "Lost data, refresh aplication", Toast.LENGTH_LONG)
          .show();
    }
  }

  private String requestRelease(String[] params) {
    this.activity.requestParams.put("f_name", params[0]);
    return this.activity.httpHelper.post(this.activity.requestParams, this.activity.url);
  }

  /**
   * Reads the customer name from releaseData, which an earlier type-1 answer set, and reads
   * distance and radius from fields 8 and 10 of this answer. For example, 0.3 against 0.5 opens
   * the confirmation: Yes opens the release password overlay and No only dismisses. 0.7 against
   * 0.5 shows a toast with the distance instead.
   */
  private void presentReleaseDialog(String response) {
    super.onPostExecute(response);
    this.activity.karyawanData = response;
    String[] customerData = this.activity.releaseData.split("\\^");
    String[] data = response.split("\\|");
    // The distance is parsed and compared against the allowed radius.
    float distanceKm = Float.parseFloat(data[8]);
    float allowedRadius = Float.parseFloat(data[10]);
    if (distanceKm <= allowedRadius) {
      AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
      builder.setTitle("KONFIRMASI");
      builder.setMessage("Yakin akan me-RELEASE perawatan untuk " + customerData[0] + " ? ");
      builder.setYesButton(new ReleaseDialogListener(this, 0));
      builder.setNoButton(new ReleaseDialogListener(this, 1));
      builder.create().show();
    } else {
      Toast.makeText(
              this.activity,
              "Jarak Anda : " + data[8] + " dari Outlet, tidak diijinkan melakukan RELEASE",
              Toast.LENGTH_LONG)
          .show();
    }
  }

  private String submitAttendance(String[] params) {
    this.activity.requestParams.put("f_name", params[0]);
    return this.activity.httpHelper.post(this.activity.requestParams, this.activity.url);
  }

  /**
   * Field 0 is a count, and below 1, as in "0", the shift panel is hidden at once. Otherwise field
   * 1 is shown as HTML in a non-cancelable dialog, and GenericDialogListener mode 8 hides the
   * panel when OK is pressed. Both paths therefore end with the panel hidden.
   */
  private void processAttendanceResult(String response) {
    super.onPostExecute(response);
    String[] data = response.split("\\|");
    int count = Integer.parseInt(data[0]);
    if (count < 1) {
      this.activity.shiftPanel.setVisibility(View.INVISIBLE);
    } else {
      AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
      builder.setTitle("INFORMASI");
      builder.setMessage(Html.fromHtml(data[1]));
      builder.setDialogIcon();
      builder.setNotCancelable();
      builder.setOkButton(new GenericDialogListener(8, this));
      builder.create().show();
    }
  }
}
