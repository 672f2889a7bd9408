/*
 * Handles dialog button clicks for several screens. The mode chooses the action, and owner
 * supplies what that action needs. Modes 0 to 5, mode 10 and any value without its own case only
 * dismiss the dialog. Modes 6 to 9 cast owner to a specific type and then hide views or finish an
 * activity. Because owner is a plain Object, the caller must pass the type its mode expects, or
 * the cast throws a ClassCastException.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.elsavo.com.RatingPelayanan;

import app.adapter.BackgroundTask;

public final class GenericDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;
	public final Object owner;

	public GenericDialogListener(int mode, Object owner){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				dismissMembershipInfo(dialog, which);
				break;
			case 1:
				dismissScrollWarning(dialog, which);
				break;
			case 2:
				dismissLoginWarning(dialog, which);
				break;
			case 3:
				dismissPhoneWarning(dialog, which);
				break;
			case 4:
				cancelPasswordReset(dialog, which);
				break;
			case 5:
				dismissNameWarning(dialog, which);
				break;
			case 6:
				finishMainActivity(dialog, which);
				break;
			case 7:
				hideNoticeAndDismiss(dialog, which);
				break;
			case 8:
				hideShiftPanel(dialog, which);
				break;
			case 9:
				finishRatingScreen(dialog, which);
				break;
			case 10:
			default:
				dismissDialog(dialog, which);
				break;
		}
	}
	
	private void dismissMembershipInfo(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dismissScrollWarning(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dismissLoginWarning(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dismissPhoneWarning(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void cancelPasswordReset(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dismissNameWarning(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	/**
	 * Mode 6 expects owner to be a MainClickListener and finishes its mainActivity without calling
	 * dismiss.
	 */
	private void finishMainActivity(DialogInterface dialog, int which){
	  ((MainClickListener)this.owner).mainActivity.finish();
	}
	
	/**
	 * Mode 7 expects a ServerRequestTask. It hides both notice views on that task's activity and
	 * then dismisses the dialog.
	 */
	private void hideNoticeAndDismiss(DialogInterface dialog, int which){
		ServerRequestTask task = (ServerRequestTask)this.owner;
          task.activity.emailModalView.setVisibility(View.INVISIBLE);
          task.activity.noNameView.setVisibility(View.INVISIBLE);
          dialog.dismiss();
	}
	
	/**
	 * Mode 8 expects a KaryawanRequestTask, which passes itself after an attendance answer with a
	 * count of at least 1. It hides that activity's shift panel.
	 */
	private void hideShiftPanel(DialogInterface dialog, int which){
		KaryawanRequestTask task = (KaryawanRequestTask)this.owner;
          
          task.activity.shiftPanel.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Mode 9 expects a BackgroundTask whose target is a RatingPelayanan, and it finishes that
	 * screen.
	 */
	private void finishRatingScreen(DialogInterface dialog, int which){
		((RatingPelayanan)((BackgroundTask)this.owner).target).finish();
	}
	
	private void dismissDialog(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
