/*
 * Handles the confirm button of the withdrawal dialog in EarningsActivity. It reads the amount,
 * account and name fields and stops with a toast at the first invalid one. Otherwise it converts
 * the amount to hundredths and picks the payout channel from the radio button. It then starts an
 * ExportTask with the order id, these values and the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.veyra.EarningsActivity;

public final class WithdrawClickListener implements DialogInterface.OnClickListener {
    public final EditText accountField;
    public final EarningsActivity activity;
    public final EditText amountField;
    public final EditText nameField;
    public final String orderId;
    public final RadioButton wechatButton;

    public WithdrawClickListener(EditText amountField, EditText accountField, EditText nameField, EarningsActivity earningsActivity, RadioButton radioButton, String orderId) {
        this.amountField = amountField;
        this.accountField = accountField;
        this.nameField = nameField;
        this.activity = earningsActivity;
        this.wechatButton = radioButton;
        this.orderId = orderId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = EarningsActivity.requestCode;
        String amountText = StringUtils.trim(this.amountField.getText().toString()).toString();
        // parse the amount only when it is a valid decimal number
        Double amt;
        try {
            SerializablePattern floatRegex = FloatLiteralRegex.VALUE;
            // Only text matching FloatLiteralRegex reaches parseDouble; anything else leaves amt
            // null and leads to the amount toast.
            if (floatRegex.pattern.matcher(amountText).matches()) {
                amt = Double.parseDouble(amountText);
            } else {
                amt = null;
            }
        } catch (NumberFormatException e) {
            amt = null;
        }
        String textOf = JsonArrayUtil.textOf(this.accountField);
        String textOf2 = JsonArrayUtil.textOf(this.nameField);
        // Unparsable, zero and negative amounts all fail here, before the other fields are
        // checked.
        if (amt == null || amt.doubleValue() <= 0.0) {
            this.activity.showToast("请输入正确的提现金额");
            return;
        }
        if (textOf.length() == 0) {
            this.activity.showToast("请填写收款账号");
            return;
        }
        if (textOf2.length() == 0) {
            this.activity.showToast("请填写实名");
            return;
        }
        // Example: 12.5 gives 1250, and 1.006 gives 100.6, which Math.round takes to 101.
        long round = Math.round(amt.doubleValue() * 100);
        // The channel is wechat only when that button is checked; any other state picks alipay.
        String str = this.wechatButton.isChecked() ? "wechat" : "alipay";
        // The progress toast is shown before the task starts, so it appears whatever the task
        // later reports.
        this.activity.showToast("提交中...");
        KotlinSupport.startThread(31, null, new ExportTask(this.orderId, round, str, textOf, textOf2, this.activity));
    }
}
