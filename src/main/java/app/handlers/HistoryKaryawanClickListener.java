/*
 * Handles the buttons of the HistoryKaryawan screen: mode 0 closes it, and mode 1 and any other
 * mode both call loadMonth on the owner.
 */
package app.handlers;

import android.view.View;

import com.elsavo.com.HistoryKaryawan;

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
				closeScreen(v);
				break;
			case 1:
				onPreviousMonthClick(v);
				break;
			default:
				onNextMonthClick(v);
				break;
		}
	}
	
	private void closeScreen(View v){
		this.owner.finish();
	}
	
	/**
	 * Both month handlers pass monthOffset as it currently stands. Nothing in this listener
	 * changes the offset before the call.
	 */
	private void onPreviousMonthClick(View v){
		this.owner.loadMonth(this.owner.monthOffset);
	}
	
	private void onNextMonthClick(View v){
		this.owner.loadMonth(this.owner.monthOffset);
	}
}
