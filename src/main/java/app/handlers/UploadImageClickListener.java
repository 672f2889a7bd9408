/*
 * Drives the image screen. caseId 0 opens the gallery picker, and any other id encodes the
 * activity's current bitmap and starts BackgroundTask with id 19.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import app.adapter.BackgroundTask;
import com.elsavo.com.UploadImageActivity;

public final class UploadImageClickListener implements View.OnClickListener {
    public final int caseId;
    public final UploadImageActivity uploadActivity;

    public UploadImageClickListener(UploadImageActivity uploadActivity, int caseId) {
        this.caseId = caseId;
        this.uploadActivity = uploadActivity;
    }

    @Override
    public final void onClick(View view) {
        UploadImageActivity activity = this.uploadActivity;
        switch (this.caseId) {
            case 0:
                // The picked image comes back to the activity's onActivityResult under
                // galleryRequest.
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.galleryRequest);
                break;
            default:
                activity.tagValue = activity.ownerId;
                // The bitmap must already be set. It is written as JPEG at quality 40 into
                // imageBytes, then Base64 DEFAULT (which inserts line breaks) encodes those bytes
                // into responseBody before the task starts.
                activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 40, activity.imageBytes);
                activity.responseBody = Base64.encodeToString(activity.imageBytes.toByteArray(), Base64.DEFAULT);
                new BackgroundTask(19, activity).execute(new Void[0]);
                break;
        }
    }
}
