/*
 * Asks for consent to the privacy policy and user agreement in a dialog that cannot be dismissed,
 * then reports the answer through the callback as two booleans. If a stored flag shows earlier
 * consent, the callback runs at once with stored values and no dialog appears. Agreeing saves the
 * answer before the callback runs; declining saves nothing.
 */
package com.ss.fire.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AgreementUtil {

    public interface AgreementCallback {
        void finishAgreement(boolean isAgreePrivacy, boolean isAgreeUserAgreement);
    }

    /**
     * Asks once: when the privacy policy was agreed to before, it calls back at once without a
     * dialog.
     */
    public static void checkPrivacy(Activity activity, final AgreementCallback callback) {
        // The early exit reads the key "isAgreePrivacy". Its second argument comes from
        // StoreInfo.isUserAgree, which reads KEY_USER_AGREE.
        if (SPUtils.getinstance().getBoolean("isAgreePrivacy", false)) {
            callback.finishAgreement(true, StoreInfo.isUserAgree());
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage("请您阅读并同意《隐私政策》和《用户协议》，同意后即可开始游戏。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so code in the callback that reads
                        // isUserAgree already sees true.
                        SPUtils.getinstance().putBooleanCommit(StoreInfo.KEY_USER_AGREE, true);
                        callback.finishAgreement(true, true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored, so the next call shows the dialog again.
                        callback.finishAgreement(false, false);
                    }
                })
                .create();
        // With back and outside taps disabled, the callback only comes from one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
