/*
 * Handles a click in one of two ways chosen by kind: kind 0 asks for confirmation before deleting
 * the right entry of a result row, and any other kind gathers login input and starts a login
 * request. The three Object fields change meaning with kind, so each branch casts them to what its
 * caller passed.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.handlers.LoginTask;

import com.elsavo.com.Login;
import com.elsavo.com.R;

import app.receiver.AlertDialogBuilder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Kind 0: the ResultAdapter. Other kinds: the Login activity, which also receives the entered
     * username and password.
     */
    public final Object context;
    /**
     * Kind 0: the row's payload split at "@" into sides. Other kinds: the username TextView.
     */
    public final Object field;
    /**
     * Kind 0: the row's ResultItemHolder. Other kinds: a String appended as the fourth login
     * field.
     */
    public final Object extra;
    public final int kind;

    public ActionClickListener(Object context, Object field, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.field = field;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(view.getContext());
                alertDialogBuilder.setTitle("KONFIRMASI");
                alertDialogBuilder.setMessage("Yakin akan menghapus hasil karya ini ?");
                // The yes button gets kind 0, which performs the delete; the no button gets kind
                // 1, which only dismisses.
                alertDialogBuilder.setYesButton(new DeleteResultDialogListener(this, 0));
                alertDialogBuilder.setNoButton(new DeleteResultDialogListener(this, 1));
                alertDialogBuilder.create().show();
                return;
            default:

                String[] args = new String[1];
                Login login = (Login) this.context;
                login.username = ((TextView) this.field).getText().toString();
                login.password = ((TextView) login.findViewById(R.id.inputPassword)).getText().toString();

                StringBuilder sb = new StringBuilder();
                sb.append(login.username);
                sb.append("|");
                sb.append(login.password);
                sb.append("|");
                sb.append(login.machineId);
                sb.append("|");
                // E.g. user "ana", password "pw", machineId "m1" and extra "x" give "ana|pw|m1|x".
                sb.append((String) this.extra);

                args[0] = sb.toString();

                // The url is stored on the activity before the task is built with it.
                login.url = "https://service.example/android/loginNew2.php";
                new LoginTask(login, 1).execute(args);
                return;
        }
    }

}
