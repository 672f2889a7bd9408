package app.handlers;

import android.view.View;

import com.elsavo.com.InputJadwalShift;

/**
 * Mode 0 closes the screen. Any other mode hides the modal and resets selectedDate to an empty
 * string.
 */
public final class JadwalShiftClickListener implements android.view.View.OnClickListener{
	public final int mode;
	public final InputJadwalShift owner;

	public JadwalShiftClickListener(InputJadwalShift owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(View v){
		switch(this.mode){
			case 0:
				closeScreen(v);
				break;
			default:
				cancelSelection(v);
				break;
		}
	}
	
	private void closeScreen(View v){
		this.owner.finish();
	}
	
	private void cancelSelection(View v){
		this.owner.modalLayout.setVisibility(View.INVISIBLE);
          this.owner.selectedDate = "";
	}
}
