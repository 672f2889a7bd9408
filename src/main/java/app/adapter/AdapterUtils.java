package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small static helpers shared by the adapters and handlers.
 */
public final class AdapterUtils {

    public static View inflate(ViewGroup parent, int res, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(res, root, attach);
    }

    /**
     * Appends the trimmed text of the view, e.g. one four-digit group of the member number.
     */
    public static void appendTo(TextView textView, StringBuilder sb) {
        sb.append(textView.getText().toString().trim());
    }

    public static String format(Object value) {
        return String.valueOf(value);
    }
}
