package app.handlers;

import android.view.View;

import com.elsavo.com.HistoryKaryawan;

/**
 * Mode 0 closes the screen. Mode 1 and all other modes reload the month at the owner's current
 * monthOffset without changing it.
 */
public final class HistoryKaryawanClickListener implements android.view.View.OnClickListener{
	public final int mode;
	public final HistoryKaryawan owner;

	public HistoryKaryawanClickListener(HistoryKaryawan owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(View v){
		switch(this.mode){
			case 0:
				without_click(v);
				break;
			case 1:
				add_click(v);
				break;
			default:
				dialog_click(v);
				break;
		}
	}
	
	private void without_click(View v){
		this.owner.finish();
	}
	
	private void add_click(View v){
		this.owner.loadMonth(this.owner.monthOffset);
	}
	
	private void dialog_click(View v){
		this.owner.loadMonth(this.owner.monthOffset);
	}
}
