/*
 * Validates the email typed on the forgot-password screen and asks the server to mail a reset
 * code, passing 2 as the code's type. The checks run in order, empty first and format second. Each
 * failed check shows a toast and returns before any dialog or request. Otherwise a progress dialog
 * opens before the request and onComplete closes it. Success opens the verify screen with the
 * address in the "email" extra and finishes this view.
 */
package forgetpwpresenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;

import api.ApiManager;
import callback.ResultCallback;
import forgetpwview.ForgetPwView;
import garmerix.StringResultParser;

/**
 * Presenter of the forgot-password screen: refuses an empty or malformed email, else has a reset
 * code (type 2) mailed and hands over to the verify screen.
 */
public final class ForgetPwPresenter extends BasePresenter<ForgetPwView> {

    /**
     * The activity that owns the progress dialog and starts the verify screen; the request's
     * callbacks call back into it.
     */
    public final ForgetPwActivity context;

    public ForgetPwPresenter(ForgetPwActivity context) {
        this.context = context;
    }

    public void sendCode(String email) {
        if (TextUtils.isEmpty(email)) {
            view.showToast(R.string.gamesdk_toast_please_input_email);
            return;
        }
        // The whole string must match the address pattern, so text around a valid address still
        // fails here.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showToast(R.string.gamesdk_error_email_format);
            return;
        }
        context.showProgressDialog(context.getString(R.string.gamesdk_progress_info));
        ApiManager.getInstance().apiService.requestSystemEmailSendCode(email, 2).enqueue(new StringResultParser(new ResultCallback<String>() {
            @Override
            public void onSuccess(String value, Object... extras) {
                // The verify screen gets the address from the "email" extra; this view finishes
                // only after that screen has been started.
                Intent intent = new Intent(context, ForgetPwVerifyActivity.class);
                intent.putExtra("email", email);
                context.startActivity(intent);
                view.finishView();
            }

            @Override
            public void onError(SDKError error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onComplete() {
                context.dismissProgressDialog();
            }
        }));
    }
}
