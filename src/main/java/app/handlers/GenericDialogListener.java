package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.elsavo.com.RatingPelayanan;

import app.adapter.BackgroundTask;

/**
 * The owner's type depends on mode: 6 expects a MainClickListener, 7 a ServerRequestTask, 8 a
 * KaryawanRequestTask, and 9 a BackgroundTask whose target is a RatingPelayanan. Passing another
 * owner type throws ClassCastException on click. All other modes only dismiss.
 */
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
				with_dialog_plist(dialog, which);
				break;
			case 1:
				without_dialog_plist(dialog, which);
				break;
			case 2:
				with_inner_dialogPlist(dialog, which);
				break;
			case 3:
				with_dialog_membership(dialog, which);
				break;
			case 4:
				dialog_with_plist(dialog, which);
				break;
			case 5:
				dialog_with_membership(dialog, which);
				break;
			case 6:
				without_plist(dialog, which);
				break;
			case 7:
				dialog_plist(dialog, which);
				break;
			case 8:
				hide_shift_panel(dialog, which);
				break;
			case 9:
				without_campaign(dialog, which);
				break;
			// Mode 10 and any unknown mode take the same dismiss path.
			case 10:
			default:
				with_dialog_campaign(dialog, which);
				break;
		}
	}
	
	private void with_dialog_plist(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void without_dialog_plist(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void with_inner_dialogPlist(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void with_dialog_membership(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dialog_with_plist(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void dialog_with_membership(DialogInterface dialog, int which){
		dialog.dismiss();
	}
	
	private void without_plist(DialogInterface dialog, int which){
	  ((MainClickListener)this.owner).mainActivity.finish();
	}
	
	/**
	 * Hides both action controls before dismissing.
	 */
	private void dialog_plist(DialogInterface dialog, int which){
		ServerRequestTask task = (ServerRequestTask)this.owner;
          task.activity.noticeView.setVisibility(View.INVISIBLE);
          task.activity.noNameView.setVisibility(View.INVISIBLE);
          dialog.dismiss();
	}
	
	/**
	 * Hides the panel without calling dismiss().
	 */
	private void hide_shift_panel(DialogInterface dialog, int which){
		KaryawanRequestTask task = (KaryawanRequestTask)this.owner;
          
          task.outerClass.shiftPanel.setVisibility(View.INVISIBLE);
	}
	
	private void without_campaign(DialogInterface dialog, int which){
		((RatingPelayanan)((BackgroundTask)this.owner).target).finish();
	}
	
	private void with_dialog_campaign(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
