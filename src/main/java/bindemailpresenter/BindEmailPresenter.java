/*
 * Drives the first bind-email step. sendCode validates locally, then asks the server whether the
 * email is taken, and calls mailCode only for a free one; mailCode mails the code and swaps this
 * screen for the verify screen. The progress dialog spans both requests and closes on a taken
 * email, on a failed check, or in mailCode's onComplete.
 */
package bindemailpresenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

import api.ApiManager;
import bindemailview.BindEmailView;
import callback.ResultCallback;
import garmerix.StringResultParser;
import network.JsonCallbackBase;

/**
 * Presenter of the bind-email screen: refuses an empty, malformed or used email, else has a bind
 * code (type 1) mailed and hands over to the verify screen.
 */
public final class BindEmailPresenter extends BasePresenter<BindEmailView> {

    public final BindEmailActivity context;

    public BindEmailPresenter(BindEmailActivity context) {
        this.context = context;
    }

    public void sendCode(String email) {
        // Local checks come first and send no request: empty input, then a pattern mismatch.
        if (TextUtils.isEmpty(email)) {
            view.showToast(R.string.gamesdk_toast_please_input_email);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showToast(R.string.gamesdk_error_email_format);
        } else {
            // Left up when the email is free, so it covers both requests.
            context.showProgressDialog(context.getString(R.string.gamesdk_progress_info));
            ApiManager.getInstance().apiService.requestSystemEmailCheckMail(email).enqueue(new JsonCallbackBase() {
                @Override
                public Object parse(JSONObject data) {
                    // true means taken; fastjson's getBooleanValue reads a missing key as false,
                    // so the code is then mailed.
                    return data.getBooleanValue("result");
                }

                @Override
                public void onResult(Object used) {
                    // This callback has no onComplete, so each branch that stops here dismisses
                    // the dialog itself.
                    if ((Boolean) used) {
                        context.dismissProgressDialog();
                        view.showToast(R.string.gamesdk_toast_email_used);
                    } else {
                        mailCode(email);
                    }
                }

                @Override
                public void onError(SDKError error) {
                    context.dismissProgressDialog();
                    view.showErrorMsg(error);
                }
            });
        }
    }

    /** The verify screen passes its RESULT_OK on to this screen's caller. */
    private void mailCode(String email) {
        ApiManager.getInstance().apiService.requestSystemEmailSendCode(email, 1).enqueue(new StringResultParser(new ResultCallback<String>() {
            @Override
            public void onSuccess(String value, Object... extras) {
                Intent intent = new Intent(context, BindEmailVerifyActivity.class);
                intent.putExtra("email", email);
                // FORWARD_RESULT sends the verify screen's setResult to whoever started this
                // screen, so finishing this screen right away loses no result.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                context.startActivity(intent);
                view.finishView();
            }

            @Override
            public void onError(SDKError error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onComplete() {
                // Dismisses the dialog opened in sendCode, after success or error.
                context.dismissProgressDialog();
            }
        }));
    }
}
