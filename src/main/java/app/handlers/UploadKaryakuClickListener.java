/*
 * Drives the upload screen. caseId 0 opens the gallery picker. Any other id requires a caption and
 * a procedure, then encodes the chosen bitmap and starts BackgroundTask with id 20.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import app.adapter.BackgroundTask;
import com.elsavo.com.UploadKaryaku;

public final class UploadKaryakuClickListener implements View.OnClickListener {
    public final int caseId;
    public final UploadKaryaku uploadActivity;

    public UploadKaryakuClickListener(UploadKaryaku uploadActivity, int caseId) {
        this.caseId = caseId;
        this.uploadActivity = uploadActivity;
    }

    @Override
    public final void onClick(View view) {
        UploadKaryaku activity = this.uploadActivity;
        switch (this.caseId) {
            case 0:
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.galleryRequest);
                break;
            default:
                // Emptiness is checked on untrimmed text, so whitespace-only input passes and is
                // later trimmed to an empty field.
                if (activity.captionView.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Caption wajib diisi.", Toast.LENGTH_SHORT).show();
                } else if (activity.prosedurView.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Prosedur kerja wajib diisi.", Toast.LENGTH_SHORT).show();
                } else {
                    // tagValue becomes 'imageData|caption|procedure' with both texts trimmed. The
                    // bitmap is then written as JPEG at quality 40 and Base64-encoded into
                    // responseBody, all before the task is started with the activity.
                    activity.tagValue = activity.imageData + "|" + activity.captionView.getText().toString().trim() + "|" + activity.prosedurView.getText().toString().trim();
                    activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 40, activity.imageBytes);
                    activity.responseBody = Base64.encodeToString(activity.imageBytes.toByteArray(), Base64.DEFAULT);
                    new BackgroundTask(20, activity).execute(new Void[0]);
                }
                break;
        }
    }
}
