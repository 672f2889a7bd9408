/*
 * Answers the release confirmation that KaryawanRequestTask shows. Mode 0, its Yes button, opens
 * the password overlay for a release, and any other mode only dismisses.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

public final class ReleaseDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;
	public final KaryawanRequestTask owner;

	public ReleaseDialogListener(KaryawanRequestTask owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				openReleasePassword(dialog, which);
				break;
			default:
				dismiss(dialog, which);
				break;
		}
	}
	
	/**
	 * Sets section to "RELEASE" and the title to match. It also empties passwordInput so no
	 * earlier entry carries over, and then closes the confirmation.
	 */
	private void openReleasePassword(DialogInterface dialog, int which){
		this.owner.activity.overlay.setVisibility(View.VISIBLE);
          this.owner.activity.section = "RELEASE";
          this.owner.activity.titleText.setText("RELEASE");
          this.owner.activity.passwordInput.setText("");
          dialog.dismiss();
	}
	
	private void dismiss(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
