package app.handlers;

import android.content.DialogInterface;

/**
 * Every mode only dismisses the dialog. Callers pass 0 for a positive button and 1 for a no
 * button.
 */
public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;

	public DismissDialogListener(int mode){
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				without_plist(dialog, which);
				break;
			default:
				dismiss_confirm(dialog, which);
				break;
		}
	}
	
	private void without_plist(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dismiss_confirm(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
