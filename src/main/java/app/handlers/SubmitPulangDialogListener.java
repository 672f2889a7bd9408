package app.handlers;

import android.content.DialogInterface;

/**
 * Mode 0 points url at the check-out endpoint, then sends fields 0 and 4 of karyawanData as a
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
				submitPulang(dialog, which);
				break;
			default:
				dismiss(dialog, which);
				break;
		}
	}
	
	private void submitPulang(DialogInterface dialog, int which){
		String[] karyawanParts = this.owner.activity.karyawanData.split("\\|");
          // Set before execute, because the task reads url on its background thread.
          this.owner.activity.url = "https://server.example/android/absensiPulang.php";
          new KaryawanRequestTask(this.owner.activity, 0)
          .execute(karyawanParts[0] + "|" + karyawanParts[4]);
	}
	
	private void dismiss(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
