package app.handlers;

import android.content.DialogInterface;

import com.elsavo.com.MainKaryawanActivity;

/**
 * Mode 0 points url at the check-out endpoint, then sends fields 0 and 4 of lastResponse as a
 * type-0 KaryawanRequestTask. Other modes only dismiss.
 */
public final class SubmitPulangDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;
	public final MenuClickListener owner;

	public SubmitPulangDialogListener(MenuClickListener owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				yes_dialog_plist(dialog, which);
				break;
			default:
				dismiss_plist(dialog, which);
				break;
		}
	}
	
	private void yes_dialog_plist(DialogInterface dialog, int which){
		String[] responseData = this.owner.activity.karyawanData.split("\\|");
          // Set before execute, because the task reads url on its background thread.
          this.owner.activity.url = "https://server.example/android/absensiPulang.php";
          new KaryawanRequestTask((MainKaryawanActivity)this.owner.activity, 0)
          .execute(responseData[0] + "|" + responseData[4]);
	}
	
	private void dismiss_plist(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
