/*
 * Holds seven view references for a RecyclerView row, two buttons and five text views, all public
 * and null until assigned after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageHolder extends RecyclerView.ViewHolder {
    public Button firstButton;
    public TextView firstText;
    public TextView fourthText;
    public TextView fifthText;
    public Button secondButton;
    public TextView secondText;
    public TextView thirdText;

    public MessageHolder(View view) {
        super(view);
    }
}
