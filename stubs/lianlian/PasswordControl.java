// Stands in for LianLian's payment-password control (its password keyboard, not served here): a plain
// dialog with a password field (and the old password's field when changing). For the scenes that set,
// change or confirm a password it hands back what is typed (type "0000", no random key: the control's
// encryption is not here); paying ("pay_password") is never confirmed: it answers cancelled ("1111"),
// as does the dialog's 取消, unless test code sets confirmPayments. Answers come on the main thread.
package lianlian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class PasswordControl {

    public interface Answer {
        void typed(String type, String password, String oldPassword);
    }

    /** Whether paying asks for the password too; only test code sets it. */
    public static boolean confirmPayments;

    private PasswordControl() {
    }

    public static void ask(Context context, String scene, String title, Answer answer) {
        if ("pay_password".equals(scene) && !confirmPayments || !(context instanceof Activity)) {
            new Handler(Looper.getMainLooper()).post(() -> answer.typed("1111", "", ""));
            return;
        }
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText old = field(context, "原支付密码");
        EditText password = field(context, "支付密码");
        if ("change_password".equals(scene)) {
            fields.addView(old);
        }
        fields.addView(password);
        new AlertDialog.Builder(context).setTitle(title).setView(fields)
                .setPositiveButton("确定", (d, w) -> answer.typed("0000", password.getText().toString(), old.getText().toString()))
                .setNegativeButton("取消", (d, w) -> answer.typed("1111", "", ""))
                .setCancelable(false).show();
    }

    private static EditText field(Context context, String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return field;
    }
}
