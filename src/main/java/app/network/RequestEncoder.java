package app.network;

import app.tasks.SuccessListener;
import app.tasks.Task;
import app.token.TokenResult;

import com.elsavo.com.SignUpBaru;
import com.elsavo.com.UploadKaryaku;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One class for two kinds, chosen by the owner: 9 keeps the push token for the sign-up screen, 10
 * builds the upload body of the work-result screen.
 */
public final class RequestEncoder implements SuccessListener {
    public final int kind;
    public final Object owner;

    public RequestEncoder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 10. The ampersand is skipped only while activity.ready is true, and the flag is cleared
     * on the first pair, so pairs join as a=1&b=2.
     */
    public final String encode(HashMap<String, String> params) throws UnsupportedEncodingException {
        UploadKaryaku activity = (UploadKaryaku) this.owner;
        activity.response = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (activity.ready) {
                activity.ready = false;
            } else {
                activity.response.append("&");
            }
            activity.response.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            activity.response.append("=");
            activity.response.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return activity.response.toString();
    }

    /**
     * Kind 9. An unsuccessful task keeps nothing.
     */
    @Override
    public final void onSuccess(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        ((SignUpBaru) this.owner).registrationId = ((TokenResult) task.getResult()).token;
    }
}
