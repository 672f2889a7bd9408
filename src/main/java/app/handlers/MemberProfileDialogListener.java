package app.handlers;

import android.content.DialogInterface;
import android.provider.Settings;

import com.elsavo.com.MemberProfile;

import app.device.DeviceUtils;

/**
 * The owner's type depends on mode. Mode 0 expects a MemberProfile and starts logout. Mode 1 and
 * all others expect a MemberProfileTask and call onInfoDismissed.
 */
public final class MemberProfileDialogListener implements android.content.DialogInterface.OnClickListener{
	public final int mode;
	public final Object owner;

	public MemberProfileDialogListener(int mode, Object owner){
		this.mode = mode;

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(this.mode){
			case 0:
				logout(dialog, which);
				break;
			case 1:
				closePasswordResult(dialog, which);
				break;
			default:
				closeLogoutError(dialog, which);
				break;
		}
	}
	
	private void logout(DialogInterface dialog, int which){
		MemberProfile profile = (MemberProfile)this.owner;

		// Logout sends userId, ANDROID_ID and the device key as one "|"-joined parameter.
		String androidId = Settings.Secure.getString(profile.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String deviceToken = DeviceUtils.getToken();

		// url is set to the logout endpoint before the type-1 task is started.
		profile.url = "https://server.example/android/logout.php";
		String[] params = {profile.userId + "|" + androidId + "|" + deviceToken};

		new MemberProfileTask(profile, 1)
				.execute(params);
	}
	
	private void closePasswordResult(DialogInterface dialog, int which){
		MemberProfileTask task = (MemberProfileTask)this.owner;
		
		task.onInfoDismissed(dialog);
	}
	
	private void closeLogoutError(DialogInterface dialog, int which){
		MemberProfileTask task = (MemberProfileTask)this.owner;
		
		task.onInfoDismissed(dialog);
	}
}
