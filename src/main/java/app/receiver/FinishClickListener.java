/*
 * Handles clicks for many unrelated screens, picking the action by an integer kind and casting
 * target to the type that kind expects. Kind 0 relays an alert dialog button's message, then posts
 * message 1 with the dialog to the controller's handler. Kinds 1 to 3 drive a toolbar, a calendar
 * selector and a navigation menu, and kind 11 opens image upload for a member. Kinds 14 and 16
 * switch between the OTP screens around a sign-in or sign-out, and the rest finish their activity.
 */
package app.receiver;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.elsavo.com.Achievement;
import com.elsavo.com.Bantuan;
import com.elsavo.com.Denda;
import com.elsavo.com.HistoryOmset;
import com.elsavo.com.KaryawanActivity;
import com.elsavo.com.Kompetensi;
import com.elsavo.com.LokasiTerdekat;
import com.elsavo.com.MemberProfile;
import com.elsavo.com.MessagesActivity;
import com.elsavo.com.OmsetPerawatan;
import com.elsavo.com.PhoneOTP;
import com.elsavo.com.PrintWeb;
import com.elsavo.com.ProfileOTPActivity;
import com.elsavo.com.SOP;
import com.elsavo.com.SOPView;
import com.elsavo.com.UploadImageActivity;
import com.elsavo.com.ViewHasilKaryaku;

import androidx.appcompat.view.menu.MenuItemImpl;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.standin.NavigationMenuPresenter;
import androidx.appcompat.app.standin.AlertController;
import com.google.android.material.datepicker.standin.MaterialCalendar;

public final class FinishClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; any value from 19 upward falls to the default branch, so target must
     * then be a ViewHasilKaryaku.
     */
    public final int kind;
    public final Object target;

    public FinishClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Message positiveMessage;
        switch (this.kind) {
            case 0:
                AlertController controller = (AlertController) this.target;
                // Picks the message for whichever of the positive, negative or neutral button was
                // clicked and has one; a copy made by Message.obtain is sent, leaving the stored
                // message in place for later clicks. Any other view, or a button without a
                // message, sends nothing.
                Message message = (view != controller.buttonPositive || (positiveMessage = controller.buttonPositiveMessage) == null) ? (view != controller.buttonNegative || controller.buttonNegativeMessage == null) ? (view != controller.buttonNeutral || controller.buttonNeutralMessage == null) ? null : Message.obtain(controller.buttonNeutralMessage) : Message.obtain(controller.buttonNegativeMessage) : Message.obtain(positiveMessage);
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs for every click, including ones that matched no button message.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 1:
                Toolbar toolbar = (Toolbar) this.target;
                // Without an expanded action view the click does nothing.
                toolbar.collapseActionView();
                return;
            case 2:
                MaterialCalendar picker = (MaterialCalendar) this.target;
                // Toggles between selector values 1 and 2; any other value leaves the picker
                // unchanged.
                int mode = picker.calendarSelector;
                if (mode == 2) {
                    picker.setSelector(1);
                    return;
                } else {
                    if (mode == 1) {
                        picker.setSelector(2);
                        return;
                    }
                    return;
                }
            case 3:
                // The clicked view must be a NavigationMenuItemView, or the cast fails.
                MenuItemImpl itemData = ((NavigationMenuItemView) view).getItemData();
                NavigationMenuPresenter menuPresenter = (NavigationMenuPresenter) this.target;
                // The item is marked checked only when the menu's performItemAction returns false.
                if (!menuPresenter.menu.performItemAction(itemData, menuPresenter.presenter, 0)) {
                    itemData.setChecked(true);
                    return;
                }
                return;
            // Kinds 4 to 10, 12, 13, 15, 17, 18 and the default only close their activity.
            case 4:
                ((Achievement) this.target).finish();
                return;
            case 5:
                ((Bantuan) this.target).finish();
                return;
            case 6:
                ((Denda) this.target).finish();
                return;
            case 7:
                ((HistoryOmset) this.target).finish();
                return;
            case 8:
                ((KaryawanActivity) this.target).finish();
                return;
            case 9:
                ((Kompetensi) this.target).finish();
                return;
            case 10:
                ((LokasiTerdekat) this.target).finish();
                return;
            case 11:
                MemberProfile memberProfile = (MemberProfile) this.target;
                // The upload screen receives userId and memberClass in both branches below.
                Intent intent = new Intent(memberProfile, UploadImageActivity.class);
                intent.putExtra("ANDROID_USER_ID", memberProfile.userId);
                intent.putExtra("ANDROID_MEMBER_CLASS", memberProfile.memberClass);
                // memberClass must be non-null. For any class other than "KARYAWAN", the member ID
                // is sent as memberId and photoFileName joined by "|". Example: "12" and "m12.jpg" give
                // "12|m12.jpg".
                if (!memberProfile.memberClass.equals("KARYAWAN")) {
                    intent.putExtra("ANDROID_MEMBER_ID", memberProfile.memberId + "|" + memberProfile.photoFileName);
                    memberProfile.startActivity(intent);
                    return;
                }
                intent.putExtra("ANDROID_MEMBER_ID", memberProfile.memberId);
                memberProfile.startActivity(intent);
                // Only the KARYAWAN path finishes the profile screen after starting the upload;
                // other classes leave it open beneath the upload screen.
                memberProfile.finish();
                return;
            case 12:
                ((MessagesActivity) this.target).finish();
                return;
            case 13:
                ((OmsetPerawatan) this.target).finish();
                return;
            case 14:
                PhoneOTP phoneOTP = (PhoneOTP) this.target;
                // Anonymous sign-in is started without waiting for its result before the profile
                // screen opens.
                FirebaseAuth.getInstance().signInAnonymously();
                Intent otpProfileIntent = new Intent(phoneOTP, ProfileOTPActivity.class);
                // NEW_TASK with CLEAR_TASK replaces the whole task with the new activity, so back
                // does not return to the OTP screen.
                otpProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                phoneOTP.startActivity(otpProfileIntent);
                return;
            case 15:
                ((PrintWeb) this.target).finish();
                return;
            case 16:
                // Mirror of kind 14: signs out, then restarts the task at the phone OTP screen
                // with the same flags.
                FirebaseAuth.getInstance().signOut();
                ProfileOTPActivity profileOTPActivity = (ProfileOTPActivity) this.target;
                Intent phoneOtpIntent = new Intent(profileOTPActivity, PhoneOTP.class);
                phoneOtpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                profileOTPActivity.startActivity(phoneOtpIntent);
                return;
            case 17:
                ((SOP) this.target).finish();
                return;
            case 18:
                ((SOPView) this.target).finish();
                return;
            default:
                ((ViewHasilKaryaku) this.target).finish();
                return;
        }
    }
}
