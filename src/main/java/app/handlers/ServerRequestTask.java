/*
 * Runs an HTTP POST for MainActivity off the main thread, then updates that activity's screen from
 * the reply; an int mode fixed at construction decides how the reply is read. doInBackground hands
 * the params array to postRequest, which puts the first string under "f_name" in the activity's
 * requestParams and posts it to the activity's current url. onPostExecute passes the reply string
 * to handleResult. Because the endpoint is read from activity.url, it must be in place before
 * execute is called. Mode 0 reads a numeric status, mode 1 checks whether a transaction awaits a
 * rating, mode 2 fills the member home screen, and other modes ignore the reply.
 */
package app.handlers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import app.receiver.AlertDialogBuilder;
import com.elsavo.com.MainActivity;
import com.elsavo.com.R;
import com.elsavo.com.RatingPelayanan;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ServerRequestTask extends AsyncTask {

    public final int mode;
    public final MainActivity activity;

    public ServerRequestTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                break;
            case 1:
                super.onPreExecute();
                break;
            case 2:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Object response;
        switch (this.mode) {
            case 0:
                response = postRequest((String[]) params);
                break;
            case 1:
                response = postRequest((String[]) params);
                break;
            case 2:
                response = postRequest((String[]) params);
                break;
            default:
                response = postRequest((String[]) params);
                break;
        }
        return response;
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                handleResult((String) result);
                break;
            case 1:
                handleResult((String) result);
                break;
            case 2:
                handleResult((String) result);
                break;
            default:
                handleResult((String) result);
                break;
        }
    }

    /**
     * Only param[0] is sent. url and requestParams are read from the activity when this background
     * step runs, not when the task was created.
     */
    public final String postRequest(String... param) {
        MainActivity activity = this.activity;
        String response;
        switch(this.mode) {
            case 0:
                activity.requestParams.put("f_name", param[0]);
                response = activity.httpClient.post(activity.requestParams, activity.url);
                break;
            case 1:
                activity.requestParams.put("f_name", param[0]);
                response = activity.httpClient.post(activity.requestParams, activity.url);
                break;
            case 2:
                activity.requestParams.put("f_name", param[0]);
                response = activity.httpClient.post(activity.requestParams, activity.url);
                break;
            default:
                activity.requestParams.put("f_name", param[0]);
                response = activity.httpClient.post(activity.requestParams, activity.url);
        }
        return response;
    }

    /**
     * Called from onPostExecute, which AsyncTask runs on the main thread, so this method can touch
     * views directly.
     */
    public final void handleResult(String res) {
        MainActivity activity = this.activity;
        switch(this.mode) {
            case 0:
                super.onPostExecute(res);
                // The reply must be a plain integer, or parseInt throws NumberFormatException. A
                // value of 0 or less shows an error dialog that cannot be cancelled. A positive
                // value moves on to loading the home screen for userId.
                if(Integer.parseInt(res) <= 0) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    alertDialogBuilder.setTitle("ERROR");
                    alertDialogBuilder.setMessage("Tidak berhasil isi kelengkapan data.");
                    alertDialogBuilder.setNotCancelable();
                    alertDialogBuilder.setNotCancelable();
                    alertDialogBuilder.setOkButton(new GenericDialogListener(7, this));
                    alertDialogBuilder.create().show();
                } else {
                    // The home endpoint is stored before loadHome because postRequest takes its
                    // url from this field.
                    activity.url = "https://backend.example/android/homeAndro2.php";
                    activity.loadHome(activity.userId);
                }
                break;
            case 1:
                super.onPostExecute(res);
                // The reply has the form count~transaction~detail. For "1~a|b|c|d|e|f|-1~x" the
                // count is 1 and field 6 of the transaction is -1, so the rating screen opens with
                // transaction "a|b|c|d|e|f|-1" and detail "x". A count below 1 does nothing.
                String[] parts = res.split("\\~");
                int nilai = Integer.parseInt(parts[0]);
                if (nilai >= 1) {
                    String[] transactionData = parts[1].split("\\|");
                    double rating = Double.parseDouble(transactionData[6].trim());
                    // A negative value means the transaction has not been rated yet
                    if(rating < 0) {
                        Intent intent = new Intent(activity, RatingPelayanan.class);
                        intent.putExtra("ANDROID_USER_ID", activity.userId);
                        intent.putExtra("ANDROID_TRANSAKSI_ID", parts[1]);
                        intent.putExtra("ANDROID_TRANSAKSI_DETAIL", parts[2]);
                        activity.startActivity(intent);
                    }
                }
                break;
            case 2:
                super.onPostExecute(res);
                // Home data fields are separated by '|'
                String[] homeData = res.split("\\|");
                // Fields used below: 0 is the card number, 1 the name, 2 the phone, 3 the card
                // data, 4 the member type, 6 the class label and 7 the reference. The member
                // branch also reads fields 8 through 13, so it needs at least 14 fields.
                activity.memberNameText.setText(homeData[1]);
                activity.memberPhoneText.setText(homeData[2]);
                // The card-number boxes and class text are reset first. The NONAME and NON
                // branches then show them blank or with the default text, not leftovers from an
                // earlier load.
                activity.memberIdFirst.setText("");
                activity.memberIdSecond.setText("");
                activity.memberIdThird.setText("");
                activity.memberIdFourth.setText("");
                activity.memberClassText.setText("Miliki kartu member untuk mendapatkan discount hingga 30%");
                activity.memberReference = homeData[7];
                // Field 4 picks the layout: "-1" is NONAME, "NON" is a non-member, and any other
                // value is treated as a member.
                if(homeData[4].equals("-1")) {
                    activity.memberType = "NONAME";
                    activity.noNameView.setVisibility(View.VISIBLE);
                    activity.emailModalView.setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.btn_orderPerawatan).setVisibility(View.INVISIBLE);
                    activity.levelUpView.setVisibility(View.INVISIBLE);
                    activity.vipBadgeImage.setVisibility(View.INVISIBLE);
                } else if (homeData[4].equals("NON")) {
                    activity.memberType = "NON";
                    activity.memberNameText.setText(homeData[1] + " /NON MEMBER");
                    activity.noNameView.setVisibility(View.INVISIBLE);
                    activity.emailModalView.setVisibility(View.INVISIBLE);
                    activity.orderButton.setText("Order Non Member");
                    activity.memberCardData = homeData[3].trim();
                    // Card data is split on '#'. Element 1 is an image name, or "-1" when there is
                    // none, which also hides the order button.
                    String[] memberData = activity.memberCardData.split("\\#");
                    if(!memberData[1].trim().equals("-1")) {
                        // fit() scales the image to the ImageView. NO_STORE keeps it out of
                        // Picasso's memory cache, so a reload does not reuse an in-memory copy.
                        RequestCreator imageRequest = Picasso.get().load("https://backend.example/images/member/" + memberData[1]);
                        imageRequest.fit();
                        imageRequest.memoryPolicy(MemoryPolicy.NO_STORE);
                        imageRequest.into(activity.memberCardImage);
                        activity.orderButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.orderButton.setVisibility(View.INVISIBLE);
                    }
                    activity.levelInfoText.setText(Html.fromHtml("Naikkan level Anda ke <B> REGULER MEMBER </B> dengan pembelian KARTU MEMBER di outlet CONTOSO Terdekat."));
                    activity.levelUpView.setVisibility(View.INVISIBLE);
                    activity.vipBadgeImage.setVisibility(View.INVISIBLE);
                } else {
                    activity.memberType = "MEMBER";
                    activity.memberCardData = homeData[3].trim();
                    activity.orderButton.setText("Order Member");
                    String[] memberData = activity.memberCardData.split("\\#");
                    if(!memberData[1].trim().equals("-1")) {
                        RequestCreator imageRequest = Picasso.get().load("https://backend.example/images/member/" + memberData[1]);
                        imageRequest.fit();
                        imageRequest.memoryPolicy(MemoryPolicy.NO_STORE);
                        imageRequest.into(activity.memberCardImage);
                        activity.orderButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.orderButton.setVisibility(View.INVISIBLE);
                    }
                    // The card number is shown in groups of four digits
                    activity.memberIdFirst.setText(homeData[0].trim().substring(0, 4));
                    // After trimming, field 0 must have at least 12 characters. "1234567812345678"
                    // shows as 1234, 5678, 1234 and 5678, and any extra characters go to the last
                    // box.
                    activity.memberIdSecond.setText(homeData[0].trim().substring(4, 8));
                    activity.memberIdThird.setText(homeData[0].trim().substring(8, 12));
                    activity.memberIdFourth.setText(homeData[0].trim().substring(12));
                    activity.memberClassText.setText(homeData[6]);
                    activity.noNameView.setVisibility(View.INVISIBLE);
                    activity.emailModalView.setVisibility(View.INVISIBLE);
                    // Both birthday views are hidden first and shown again below only when their
                    // conditions hold.
                    activity.birthDateModalView.setVisibility(View.INVISIBLE);
                    activity.birthdayView.setVisibility(View.INVISIBLE);

                    activity.vipBadgeImage.setVisibility(View.VISIBLE);

                    // Platinum and gold show their badge, plus the level-up image when field 9 is
                    // "NAIK". Without "NAIK" the level-up view keeps whatever visibility it had.
                    // Every other class gets the silver badge with the view hidden.
                    if(homeData[6].equals("PLATINUM MEMBER")) {
                        activity.vipBadgeImage.setImageResource(R.drawable.vip_platinum);
                        if(homeData[9].trim().equals("NAIK")) {
                            activity.levelUpView.setVisibility(View.VISIBLE);
                            activity.levelUpImage.setImageResource(R.drawable.platinum_status_member);
                        }
                    } else {
                        if(homeData[6].equals("GOLD MEMBER")) {
                            activity.vipBadgeImage.setImageResource(R.drawable.vip_gold);
                            if(homeData[9].trim().equals("NAIK")) {
                                activity.levelUpView.setVisibility(View.VISIBLE);
                                activity.levelUpImage.setImageResource(R.drawable.gold_status_member);
                            }
                        } else {
                            activity.vipBadgeImage.setImageResource(R.drawable.vip_silver);
                            activity.levelUpView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // "-1" in field 8 opens the email prompt, and "-1" in field 10 opens the birth
                    // date prompt.
                    if(homeData[8].trim().equals("-1")) {
                        activity.emailModalView.setVisibility(View.VISIBLE);
                    }
                    if(homeData[10].trim().equals("-1")) {
                        activity.birthDateModalView.setVisibility(View.VISIBLE);
                    }
                    int daysToBirthday = Integer.parseInt(homeData[11]);
                    int birthdayWindowDays = Integer.parseInt(homeData[12]);
                    // The banner shows when the day count is between zero and the window,
                    // inclusive. With a window of 7, a count of 3 shows it, while -1 or 8 does
                    // not.
                    if(daysToBirthday >= 0 && daysToBirthday <= birthdayWindowDays) {
                        activity.birthdayView.setVisibility(View.VISIBLE);
                        RequestCreator imageRequest = Picasso.get().load("https://backend.example/images/ultah/BirthdayView.jpeg");
                        imageRequest.fit();
                        imageRequest.memoryPolicy(MemoryPolicy.NO_STORE);
                        imageRequest.noFade();
                        imageRequest.into(activity.birthdayImage);
                    }
                    // Field 13 is split on '@'. If element 2 is "UP", the congratulation text uses
                    // the amount in element 1. Otherwise element 2 names the next level, element 1
                    // gives the amount and element 6 the deadline, so that case needs at least
                    // seven elements.
                    String[] nextLevelData = homeData[13].split("\\@");
                    String message;
                    if(nextLevelData[2].equals("UP")) {
                        message = "Selamat level Anda <B> PLATINUM MEMBER </B> dengan transaksi Rp. "+ nextLevelData[1] + ".";
                    } else {
                        message = "Naikkan level Anda ke <B>"+ nextLevelData[2] +" MEMBER </B> dengan transaksi Rp. "+ nextLevelData[1] +" sebelum "+ nextLevelData[6] +"";
                    }
                    // Html.fromHtml renders the <B> tags as bold.
                    activity.levelInfoText.setText(Html.fromHtml(message));
                }
                // DeferredAction(23) is posted 2000 ms later for all three member types. The
                // no-argument Handler binds to the current thread's looper, which here is the main
                // thread.
                Handler homeHandler = new Handler();
                homeHandler.postDelayed(new DeferredAction(23, this), 2000);
                break;
            default:
                super.onPostExecute(res);
                break;
        }
    }

}
