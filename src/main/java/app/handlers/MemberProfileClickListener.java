/*
 * Handles the MemberProfile screen's buttons by mode: 0 asks to confirm logout, 1 closes the
 * screen, 2 and 3 show and hide the password modal, and any other value checks and submits a new
 * password.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.elsavo.com.MemberProfile;
import com.elsavo.com.R;

import app.receiver.AlertDialogBuilder;

public final class MemberProfileClickListener implements android.view.View.OnClickListener{
	public final int mode;
	public final MemberProfile owner;

	public MemberProfileClickListener(MemberProfile owner, int mode){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(View v){
		switch(this.mode){
			case 0:
				confirmLogout(v);
				break;
			case 1:
				close(v);
				break;
			case 2:
				showPasswordModal(v);
				break;
			case 3:
				hidePasswordModal(v);
				break;
			default:
				changePassword(v);
				break;
		}
	}
	
	/**
	 * Yes hands off to MemberProfileDialogListener mode 0, which starts the logout request. No
	 * uses DismissDialogListener and only closes the dialog.
	 */
	private void confirmLogout(View v){
		AlertDialogBuilder builder = new AlertDialogBuilder(this.owner);
		builder.setTitle("KONFIRMASI");
		builder.setMessage("Yakin akan logout dari aplikasi ini ?");
		builder.setYesButton(new MemberProfileDialogListener(0, this.owner));
		builder.setNoButton(new DismissDialogListener(1));
		builder.create().show();
	}
	
	private void close(View v){
		this.owner.finish();
	}
	
	private void showPasswordModal(View v){
		this.owner.passwordModal.setVisibility(View.VISIBLE);
	}
	
	private void hidePasswordModal(View v){
		this.owner.passwordModal.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Checks run in a fixed order, and the first failure sets dialogMessage: empty new password,
	 * the refused value "123456", empty confirmation, then a mismatch. dialogMessage is cleared
	 * before the match check, so a submit that passes leaves it empty and no warning appears.
	 */
	private void changePassword(View v){
		TextView newPassword = this.owner.findViewById(R.id.inputNewPassword);
		TextView confirmPassword = this.owner.findViewById(R.id.inputConfirmNewPassword);
		if(newPassword.getText().toString().isEmpty()) {
			this.owner.dialogMessage = "Password wajib diisi.";
		} else if (newPassword.getText().toString().equals("123456")) {
			this.owner.dialogMessage = "Tidak diijinkan menggunakan PASSWORD ini !!!";
		} else if (confirmPassword.getText().toString().isEmpty()) {
			this.owner.dialogMessage = "Confirm Password wajib diisi.";
		} else {
			this.owner.dialogMessage = "";
			if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
				// Accounts whose memberClass is "KARYAWAN" send userId, password and memberId to
				// the employee endpoint; all others send only userId and password. url is set
				// before the type-0 MemberProfileTask starts, because that task is given the value
				// to send.
				if (this.owner.memberClass.equals("KARYAWAN")) {
					this.owner.pendingValue = this.owner.userId + "|" + newPassword.getText().toString() + "|" + this.owner.memberId;
					this.owner.url = "https://server.example/android/updatePasswordKaryawan.php";
				} else {
					this.owner.pendingValue = this.owner.userId + "|" + newPassword.getText().toString();
					this.owner.url = "https://server.example/android/updatePassword.php";
				}
				new MemberProfileTask(this.owner, 0)
						.execute(new String[]{this.owner.pendingValue});
			} else {
				this.owner.dialogMessage = "Confirm Password TIDAK SESUAI !!!";
			}
		}
		if (!this.owner.dialogMessage.isEmpty()) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.owner);
			builder.setTitle("PERINGATAN");
			builder.setMessage(this.owner.dialogMessage);
			builder.setDialogIcon();
			builder.setNotCancelable();
			builder.setOkButton(new DismissDialogListener(0));
			builder.create().show();
		}

	}
}
