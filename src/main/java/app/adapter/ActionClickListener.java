package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.handlers.LoginTask;

import com.elsavo.com.Login;
import com.elsavo.com.R;

import app.receiver.h_2;

/**
 * Shared click handler. With kind 0 it asks before deleting a result. Any other kind submits the
 * login form. What context, field and extra hold depends on kind.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object context;
    public final Object field;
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

                h_2 alertDialogBuilder = new h_2(view.getContext());
                alertDialogBuilder.l("KONFIRMASI");
                alertDialogBuilder.h("Yakin akan menghapus hasil karya ini ?");
                // The dialog listener keeps this instance to reach the split payload and the row
                // holder.
                alertDialogBuilder.k(new DeleteResultDialogListener(this, 0));
                alertDialogBuilder.i(new DeleteResultDialogListener(this, 1));
                alertDialogBuilder.a().show();
                return;
            default:

                String[] args = new String[1];
                Login login = (Login) this.context;
                login.email = ((TextView) this.field).getText().toString();
                login.token = ((TextView) login.findViewById(R.id.inputPassword)).getText().toString();

                // The login argument is one "|"-joined string in fixed order: email, password
                // text, machineId, then extra.
                StringBuilder sb = new StringBuilder();
                sb.append(login.email);
                sb.append("|");
                sb.append(login.token);
                sb.append("|");
                sb.append(login.machineId);
                sb.append("|");
                sb.append((String) this.extra);

                args[0] = sb.toString();

                // The request URL is stored in login.password before the task starts.
                login.password = "https://service.example/android/loginNew2.php";
                new LoginTask(login, 1).execute(args);
                return;
        }
    }

}
