/*
 * Runs one of several unrelated jobs chosen by kind, casting target and payload to whatever that
 * kind expects. Kinds 0–3 deliver a completed task to a ListenerWrapper's listener or
 * continuation, and kind 4 runs a Callable into a task. Kind 5 starts a FirebaseAuth token
 * refresh, and kind 7 routes the Splash screen to its next activity. Kinds 8 and above end by
 * throwing. The first two constructors store the same fields and differ only in argument order.
 */
package app.tasks;

import android.content.Intent;
import android.os.Message;

import com.google.android.gms.internal.firebase_auth_api.RefreshTokenRequest;
import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;
import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.android.gms.internal.firebase_auth_api.AuthApiRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.elsavo.com.Login;
import com.elsavo.com.MainActivity;
import com.elsavo.com.MainKaryawanActivity;
import com.elsavo.com.Splash;

import app.adapter.BackgroundTask;
import app.adapter.AdapterUtils;

import com.google.firebase.FirebaseApp;

import com.google.firebase.auth.internal.AuthCallback;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.auth.internal.AuthUser;
import com.google.firebase.auth.internal.TokenRefresher;

import com.google.android.gms.common.internal.Preconditions;

import app.state.AppHelper;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * Receiver the kind acts on: a ListenerWrapper, a Callable, a TokenRefresher or a
     * BackgroundTask.
     */
    public final Object target;
    /**
     * Data for the kind: a Task, an app name, a FirebaseAuth, a "type|id" string, a Message or an
     * exception.
     */
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    /**
     * Same fields as the other constructor, with payload taken first.
     */
    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 5 token refresh; payload names a FirebaseApp and must not be empty.
     */
    public TaskRunnable(TokenRefresher target, String payload) {
        this.kind = 5;
        this.target = target;
        // The name is checked before it is assigned, so a null or empty name fails at construction
        // rather than when the runnable runs.
        Preconditions.checkNotEmpty(payload);
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                // The check runs under the lock that cancel() also takes. Once cancel() returns,
                // no success callback can start, and a callback that is already running holds the
                // lock, so cancel() waits for it.
                synchronized (((ListenerWrapper) target).lock) {
                    if (((ListenerWrapper) target).listener != null) {
                        ((SuccessListener)  ((ListenerWrapper) target).listener).onSuccess((Task)payload);
                    }
                }
                break;
            case 1:
                synchronized (((ListenerWrapper) target).lock) {
                    if (((ListenerWrapper) target).listener != null) {
                        FailureListener failureListener = (FailureListener)  ((ListenerWrapper) target).listener;
                        Exception exception = ((Task) payload).getException();
                        // ListenerWrapper posts this kind only for tasks that are neither
                        // successful nor canceled, so an exception is expected; if it is null,
                        // checkNotNull throws instead of passing null on.
                        Preconditions.checkNotNull(exception);
                        failureListener.onFailure(exception);
                    }
                }
                break;
            case 2:
                synchronized (((ListenerWrapper) target).lock) {
                    if (((ListenerWrapper) target).listener != null) {
                        ((ResultListener)  ((ListenerWrapper) target).listener).onSuccess(((Task) payload).getResult());
                    }
                }
                break;
            case 3:
                Task resultTask;
                try {
                    // For kind 4 wrappers the lock field carries the continuation. getResult()
                    // runs inside the try, so its exceptions are routed the same way as the
                    // continuation's.
                    resultTask = ((TaskContinuation) ((ListenerWrapper) target).lock).continueWith(((Task) payload).getResult());
                } catch (TaskExecutionException e) {
                    // A TaskExecutionException is unwrapped so the dependent task fails with the
                    // underlying Exception; a cause that is not an Exception leaves the wrapper
                    // exception itself as the failure.
                    if (e.getCause() instanceof Exception) {
                        ((ListenerWrapper) target).onFailure((Exception) e.getCause());
                    } else {
                        ((ListenerWrapper) target).onFailure(e);
                    }
                    return;
                } catch (CancellationException e) {
                    ((ListenerWrapper) target).onCanceled();
                    // A CancellationException cancels the dependent task instead of failing it. It
                    // must be caught before the general Exception clause, which would otherwise
                    // absorb it.
                    return;
                } catch (Exception e) {
                    ((ListenerWrapper) target).onFailure(e);
                    return;
                }

                // A continuation must return a task; null is not followed but fails the dependent
                // task with a NullPointerException.
                if (resultTask == null) {
                    ((ListenerWrapper) target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }

                ListenerWrapper wrapper = (ListenerWrapper) this.target;
                MainExecutor executor = Tasks.mainExecutor;
                // The dependent task follows the returned task's result, failure and cancellation
                // on mainExecutor.
                resultTask.addOnSuccessListener(executor, wrapper);
                resultTask.addFailureListener(executor, wrapper);
                resultTask.addCancelListener(executor, wrapper);
                ListenerWrapper cancelWrapper = new ListenerWrapper(executor, (CancelListener) wrapper);
                resultTask.queue.enqueue(cancelWrapper);
                resultTask.flush();
                break;
            case 4:
                // Any Exception from call() fails the task. Other Throwables, such as Errors, are
                // wrapped in a RuntimeException because setException takes an Exception.
                try {
                    ((Task)payload).setResult(
                            ((Callable<?>) target).call());
                } catch (Exception e) {
                    ((Task)payload).setException(e);
                } catch (Throwable e) {
                    ((Task)payload).setException(new RuntimeException(e));
                }
                break;
            case 5:
                // When no user is signed in the refresh is skipped and nothing is sent.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance((String) payload));
                FirebaseUser currentUser = firebaseAuth.currentUser;
                if (currentUser != null) {
                    // The user's stored token response supplies the refresh token sent in the
                    // request.
                    GetTokenResponse token = ((AuthUser) currentUser).token;
                    token.checkRefreshToken();
                    String refreshToken = token.refreshToken;
                    // One AuthCallback serves as both the result callback and the error callback
                    // for the request.
                    AuthCallback callback = new AuthCallback(firebaseAuth, 0);
                    AuthApiClient authApi = firebaseAuth.api;
                    AuthApiRequest request = new RefreshTokenRequest(refreshToken);
                    // Before sending, the request is bound to the same FirebaseApp and to the
                    // current user.
                    request.setFirebaseApp(firebaseAuth.app);
                    request.user = currentUser;
                    request.resultCallback = callback;
                    request.errorCallback = callback;
                    Task task = authApi.send(request);
                    TokenRefresher.logger.d("Token refreshing started");
                    // The refresh call's outcome is observed through AppHelper on
                    // serialExecutor.
                    task.addFailureListener(Tasks.serialExecutor, new AppHelper(this));
                }
                break;
            case 6:
                FirebaseAuth auth = (FirebaseAuth) payload;
                Iterator authStateIterator = auth.authStateListeners.iterator();
                if (authStateIterator.hasNext()) {
                    AdapterUtils.format(authStateIterator.next());
                    throw null;
                }
                Iterator idTokenIterator = auth.idTokenListeners.iterator();
                if (idTokenIterator.hasNext()) {
                    AdapterUtils.format(idTokenIterator.next());
                    throw null;
                }
                break;
            case 7:
                ((Splash)((BackgroundTask)target).target).karyawanId = ((Splash)((BackgroundTask)target).target).userIdText.getText().toString();
                if (((Splash)((BackgroundTask)target).target).karyawanId.equals("-1")) {
                    Intent loginIntent = new Intent((Splash)((BackgroundTask)target).target,Login.class);
                    loginIntent.putExtra("ANDROID_MACHINE_ID", ((Splash)((BackgroundTask)target).target).userId);
                    ((Splash)((BackgroundTask)target).target).startActivity(loginIntent);
                    ((Splash)((BackgroundTask)target).target).finish();
                } else if(((Splash)((BackgroundTask)target).target).karyawanId.equals("500")){
                    ((Splash)((BackgroundTask)target).target).finishAffinity();
                }else {
                    // payload must look like "type|id": "U|42" opens MainActivity with
                    // ANDROID_USER_ID "42", and "K|7" opens MainKaryawanActivity. Without '|',
                    // typeAndId[1] throws ArrayIndexOutOfBoundsException.
                    String[] typeAndId = ((String) payload).split("\\|");
                    Intent intent;
                    // Only an exact "U" opens MainActivity; any other type, for example "X|3",
                    // opens MainKaryawanActivity with ANDROID_USER_ID "3".
                    if (typeAndId[0].equals("U")) {
                        intent = new Intent((Splash)((BackgroundTask)target).target,MainActivity.class);
                    }else{
                        intent = new Intent((Splash)((BackgroundTask)target).target,MainKaryawanActivity.class);
                    }
                    intent.putExtra("ANDROID_USER_ID",typeAndId[1]);
                    ((Splash)((BackgroundTask)target).target).startActivity(intent);
                    ((Splash)((BackgroundTask)target).target).finish();

                }
                break;
            case 8:
                AdapterUtils.format(payload);
                throw null;
            // Kind 9, and every kind not listed, rejects a Message by throwing an AssertionError
            // that quotes its what code, so payload must be a Message there.
            case 9:
                throw new AssertionError("Unknown handler message received: " + ((Message) payload).what);
            case 10:
                // Kind 10 rethrows its payload exception wrapped in an unchecked RuntimeException.
                throw new RuntimeException((Exception) payload);
            default:
                throw new AssertionError("Unhandled stats message." + ((Message) payload).what);

        }
    }
}
