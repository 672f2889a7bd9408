/*
 * Hides the shift panel on the activity of the owning KaryawanRequestTask when a dialog button is
 * pressed.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

public final class EmployeeDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;
	public final KaryawanRequestTask owner;

	public EmployeeDialogListener(KaryawanRequestTask owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				hidePanelAfterNoShift(dialog, which);
				break;
			default:
				hidePanelAfterCheckOut(dialog, which);
				break;
		}
	}
	
	/**
	 * KaryawanRequestTask attaches mode 0 to its no-shift-schedule dialog and mode 1 to its
	 * already-checked-out dialog. Both modes hide the same panel, and neither calls dismiss.
	 */
	private void hidePanelAfterNoShift(DialogInterface dialog, int which){
		this.owner.activity.shiftPanel.setVisibility(View.INVISIBLE);
	}
	
	private void hidePanelAfterCheckOut(DialogInterface dialog, int which){
		this.owner.activity.shiftPanel.setVisibility(View.INVISIBLE);
	}
}
