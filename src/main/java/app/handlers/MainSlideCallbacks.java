/*
 * Backs the main carousel with local drawable slides. On pull-to-refresh it schedules
 * DeferredAction 24 two seconds later on a Handler bound to the calling thread's looper.
 */
package app.handlers;

import android.os.Handler;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elsavo.com.MainActivity;
import com.synnapps.carouselview.ImageListener;

public final class MainSlideCallbacks implements ImageListener, SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity mainActivity;

    public MainSlideCallbacks(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void setImageForPosition(int index, ImageView imageView) {
        // index must stay within slideImageIds.
        imageView.setImageResource(this.mainActivity.slideImageIds[index]);
    }

    @Override
    public final void onRefresh() {
        new Handler().postDelayed(new DeferredAction(24, this), 2000L);
    }
}
