/*
 * Declares one callback method that receives a ResultListener to act on.
 */
package app.listener;

import app.tasks.ResultListener;

public interface ResultCallback {
    void notify(ResultListener listener);
}
