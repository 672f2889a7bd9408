/*
 * Runs one background request for the History screen and renders the answer on the UI thread.
 * taskType 0 fetches membership benefit text and shows it as an HTML dialog. Any other value
 * fetches the membership history and fills the cards, tabs and list. Both requests put params[0]
 * under "f_name" in the screen's shared pendingRequests map and post it to screen.url, so the
 * caller must set url before execute.
 */
package app.handlers;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavo.com.History;
import com.elsavo.com.R;

import java.util.ArrayList;

import app.adapter.HistoryAdapter;
import app.receiver.AlertDialogBuilder;

public final class HistoryMembershipTask extends AsyncTask<String, Void, String> {
  public final int taskType;
  public final History screen;

  public HistoryMembershipTask(History screen, int taskType) {
    this.taskType = taskType;
    this.screen = screen;
  }

  /**
   * Both branches only call the base method, so taskType has no effect before the request.
   */
  @Override
  public final void onPreExecute() {
    switch (this.taskType) {
      case 0:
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

  public final String sendRequest(String... params) {
    switch (this.taskType) {
      case 0:
        {
          return this.loadMembershipData(params);
        }
      default:
        {
          return this.fetchHistoryData(params);
        }
    }
  }

  public final void handleResponse(String response) {
    switch (this.taskType) {
      case 0:
        {
          this.presentMembershipInfo(response);
          return;
        }
      default:
        {
          this.renderHistoryListing(response);
        }
    }
  }

  // Posts the request parameters to the screen's current URL.
  private String loadMembershipData(String[] params) {
    this.screen.pendingRequests.put("f_name", params[0]);
    return this.screen.httpHelper.post(this.screen.pendingRequests, this.screen.url);
  }

  /**
   * An empty answer shows no dialog. Otherwise the text is rendered as HTML in a non-cancelable
   * dialog whose OK button uses GenericDialogListener mode 0, which only dismisses.
   */
  private void presentMembershipInfo(String response) {
    super.onPostExecute(response);
    if (!response.equals("")) {
      AlertDialogBuilder builder = new AlertDialogBuilder(this.screen);
      builder.setTitle("INFORMASI");
      builder.setMessage(Html.fromHtml(response));
      builder.setDialogIcon();
      builder.setNotCancelable();
      builder.setOkButton(new GenericDialogListener(0, this));
      builder.create().show();
    }
  }

  /**
   * Sends the same request as loadMembershipData. The f_name entry replaces any earlier one in the
   * shared map, and any other keys already in the map are sent as well.
   */
  private String fetchHistoryData(String[] params) {
    this.screen.pendingRequests.put("f_name", params[0]);
    return this.screen.httpHelper.post(this.screen.pendingRequests, this.screen.url);
  }

  // Response format: "<membership fields separated by |>@<count>#<item>#<item>..."
  private void renderHistoryListing(String response) {
    super.onPostExecute(response);
    String[] sections = response.split("\\@");
    // An answer without "@" (empty when the request failed) counts as 0.
    String[] items = (sections.length > 1 ? sections[1] : "0").split("\\#");
    int count = Integer.parseInt(items[0]);
    // A count of 0 or less hides the list and leaves the tabs, cards and texts as they were.
    if (count <= 0) {
      this.screen.recyclerView.setVisibility(View.GONE);
    } else {
      this.screen.silverTab.setVisibility(View.VISIBLE);
      this.screen.goldTab.setVisibility(View.VISIBLE);
      this.screen.platinumTab.setVisibility(View.VISIBLE);
      // The part before "@" is split on "|". Field 2 selects the branch ("GOLD", "UP" or anything
      // else). Fields 0 and 5 fill the first card's amount and savings lines in every branch, and
      // fields 1, 3 and 4 feed the gold and platinum texts. At least six fields must be present.
      String[] description = sections[0].split("\\|");
      if (description[2].equals("GOLD")) {
        this.screen.silverDescText.setText("Silver Member");
        this.screen.silverAmountText.setText("Rp. " + description[0]);
        this.screen.silverSecondAmountText.setText("You save Rp." + description[5]);
        this.screen.cardOneImage.setImageResource(R.drawable.silvercard);
        this.screen.cardTwoImage.setImageResource(R.drawable.goldcard_new);
        this.screen.goldDescText.setText("Upgrade To Gold Member");
        this.screen.goldAmountText.setText("( Rp." + description[1] + " )");
        this.screen.platinumDescText.setText("Upgrade To Platinum Member");
        this.screen.platinumAmountText.setText("( Rp." + description[4] + " )");
        this.screen.goldTab.setVisibility(View.VISIBLE);
        this.screen.platinumTab.setVisibility(View.VISIBLE);
      } else {
        if (description[2].equals("UP")) {
          // For "UP", only the first card is filled, with the platinum image, and both upgrade
          // tabs are hidden.
          this.screen.silverDescText.setText("Platinum Member");
          this.screen.silverAmountText.setText("Rp. " + description[0]);
          this.screen.silverSecondAmountText.setText("You save Rp." + description[5]);
          this.screen.cardOneImage.setImageResource(R.drawable.platinumcard_new);
          this.screen.platinumTab.setVisibility(View.INVISIBLE);
          this.screen.goldTab.setVisibility(View.INVISIBLE);
        } else {
          this.screen.silverDescText.setText("Gold Member");
          this.screen.silverAmountText.setText("Rp. " + description[0]);
          this.screen.silverSecondAmountText.setText("You save Rp." + description[5]);
          this.screen.goldDescText.setText("Upgrade To Platinum Member");
          // Commas and dots are stripped before parsing, so "1.500.000" becomes 1500000. Against a
          // limit of "2.000.000" that value is lower and shows as "( Rp.1.500.000 )". A value at
          // or above the limit shows without parentheses.
          Double curGoldValue =
              Double.parseDouble(description[1].replace(",", "").replace(".", ""));
          Double maxLimitGoldValue =
              Double.parseDouble(description[3].replace(",", "").replace(".", ""));
          if (curGoldValue >= maxLimitGoldValue) {
            this.screen.goldAmountText.setText("Rp. " + description[1]);
          } else {
            this.screen.goldAmountText.setText("( Rp." + description[1] + " )");
          }
          this.screen.cardOneImage.setImageResource(R.drawable.goldcard_new);
          this.screen.cardTwoImage.setImageResource(R.drawable.platinumcard_new);
          this.screen.platinumTab.setVisibility(View.INVISIBLE);
          this.screen.goldTab.setVisibility(View.VISIBLE);
        }
      }
      this.screen.recyclerView.setVisibility(View.VISIBLE);
      // A fresh list replaces any earlier one, so reloading does not pile up duplicate rows.
      this.screen.items = new ArrayList<>();
      // Rows come from items[1] through items[count]. For "@2#a#b" the rows are
      // "a|userId|memberId" and "b|userId|memberId". The answer must hold at least count entries
      // after the count, or indexing fails.
      int dataIndex = 1;
      while (true) {
        int limit = count + 1;
        if (dataIndex < limit) {
          String information =
              items[dataIndex]
                  + "|"
                  + this.screen.userId
                  + "|"
                  + this.screen.memberId;
          this.screen.items.add(new ListItem("", "", "", information));
          dataIndex++;
          continue;
        }
        // A new adapter in mode 0 and a new layout manager are attached after the loop, once every
        // row is in the list.
        this.screen.adapter = new HistoryAdapter(this.screen.items, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.screen);
        this.screen.recyclerView.setLayoutManager(layoutManager);
        this.screen.recyclerView.setAdapter(this.screen.adapter);
        break;
      }
    }
  }
}
