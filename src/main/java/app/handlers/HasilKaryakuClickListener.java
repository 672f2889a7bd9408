/*
 * Handles the two buttons of the HasilKaryaku screen: mode 0 closes the screen, and any other mode
 * opens UploadKaryaku.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.elsavo.com.HasilKaryaku;
import com.elsavo.com.UploadKaryaku;

public final class HasilKaryakuClickListener implements View.OnClickListener{
	public final int mode;
	public final HasilKaryaku owner;

	public HasilKaryakuClickListener(HasilKaryaku owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(View v){
		switch(this.mode){
			case 0:
				closeScreen();
				break;
			default:
				openUpload();
				break;
		}
	}
	
	private void closeScreen(){
		this.owner.finish();
	}
	
	/**
	 * Starts UploadKaryaku on top of the current screen, which is not finished here. The owner's
	 * userId and karyawanId travel as string-keyed extras, so renaming a key changes what the
	 * upload screen receives under it.
	 */
	private void openUpload(){
		Intent intent = new Intent(this.owner, UploadKaryaku.class);
          intent.putExtra("ANDROID_USER_ID", this.owner.userId);
          intent.putExtra("ANDROID_KARYAWAN_ID", this.owner.karyawanId);
		
		this.owner.startActivity(intent);
	}
}
