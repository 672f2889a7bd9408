/*
 * Closes a dialog from its button: mode 0 goes to dismissPositive and every other mode to
 * dismissNo, and both only call dismiss, so the mode does not change what happens.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;

	public DismissDialogListener(int mode){
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				dismissPositive(dialog, which);
				break;
			default:
				dismissNo(dialog, which);
				break;
		}
	}
	
	private void dismissPositive(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dismissNo(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
