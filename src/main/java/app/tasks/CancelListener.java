/*
 * Callback interface invoked when an observed task ends canceled.
 */
package app.tasks;

public interface CancelListener {
  void onCanceled();
}
