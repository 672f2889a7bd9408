/*
 * Routes clicks on the History screen: mode 0 closes it, and mode 1, mode 2 and any other value
 * are the three membership tabs. Each tab first points owner.url at the benefit endpoint. It then
 * picks a level string for History.showMembershipInfo from the label that
 * HistoryMembershipTask.renderHistoryListing last wrote. Setting url first matters because any
 * HistoryMembershipTask started afterwards posts to screen.url.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.History;

public final class HistoryClickListener implements android.view.View.OnClickListener{
	public final int mode;
	public final History owner;

	public HistoryClickListener(History owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(View v){
		switch(this.mode){
			case 0:
				closeScreen(v);
				break;
			case 1:
				showSilverTabBenefit(v);
				break;
			case 2:
				showGoldTabBenefit(v);
				break;
			default:
				showPlatinumTabBenefit(v);
				break;
		}
	}
	
	private void closeScreen(View v){
		this.owner.finish();
	}
	
	/**
	 * The first tab's label decides the level: "Silver Member" gives SILVER, "Gold Member" gives
	 * GOLD, and any other text, such as "Platinum Member", gives PLATINUM.
	 */
	private void showSilverTabBenefit(View v){
		this.owner.url = "https://server.example/android/benefitMember.php";
          if(this.owner.silverDescText.getText().toString().trim().equals("Silver Member")){
              History.showMembershipInfo(this.owner, "SILVER");
          }else{
              if(this.owner.silverDescText.getText().toString().trim().equals("Gold Member")){
                  History.showMembershipInfo(this.owner, "GOLD");
              }else{
                  History.showMembershipInfo(this.owner, "PLATINUM");
              }
          }
	}
	
	/**
	 * Only the label "Upgrade To Gold Member" gives GOLD. Any other text on the second tab gives
	 * PLATINUM.
	 */
	private void showGoldTabBenefit(View v){
		this.owner.url = "https://server.example/android/benefitMember.php";
          if(this.owner.goldDescText.getText().toString().trim().equals("Upgrade To Gold Member")){
              History.showMembershipInfo(this.owner, "GOLD");
          }else{
              History.showMembershipInfo(this.owner, "PLATINUM");
          }
	}
	
	private void showPlatinumTabBenefit(View v){
		this.owner.url = "https://server.example/android/benefitMember.php";
          History.showMembershipInfo(this.owner, "PLATINUM");
	}
}
