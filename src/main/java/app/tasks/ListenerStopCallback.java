/*
 * Ties task listeners to a UI lifecycle. The constructor registers itself on the given
 * LifecycleFragment under the key "TaskOnStopCallback". When the fragment stops, every listener
 * that is still held is canceled and the list is emptied. The weak references let listeners be
 * collected before that stop happens.
 */
package app.tasks;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ListenerStopCallback extends LifecycleCallback {
  public final ArrayList<WeakReference<TaskListener>> listeners = new ArrayList<>();

  public ListenerStopCallback(LifecycleFragment fragment) {
    super(fragment);
    fragment.addCallback("TaskOnStopCallback", this);
  }

  // Cancels every listener that is still reachable, then forgets them all.
  @Override
  public final void onStop() {
    // Holding the list's monitor keeps the cancel pass and the clear together with respect to
    // other code that locks the same list.
    synchronized (listeners) {
      int size = listeners.size();
      for (int i = 0; i < size; i++) {
        WeakReference<TaskListener> weakReference = listeners.get(i);
        TaskListener listener = weakReference.get();
        if (listener != null) {
          listener.cancel();
        }
      }
      listeners.clear();
    }
  }
}
