package app.handlers;

import android.os.Handler;
import android.widget.ImageView;

import com.elsavo.com.MainActivity;

public final class MainSlideCallbacks implements q6.g_2, m1.j_2 {
    public final MainActivity mainActivity;

    public MainSlideCallbacks(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void a(int index, ImageView imageView) {
        imageView.setImageResource(this.mainActivity.slideImageIds[index]);
    }

    @Override
    public final void b() {
        new Handler().postDelayed(new androidx.activity.i_2(24, this), 2000L);
    }
}
