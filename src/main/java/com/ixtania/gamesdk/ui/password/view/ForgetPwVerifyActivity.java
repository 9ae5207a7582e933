/*
 * Second step of password recovery: the user enters the code mailed to the address from the
 * "email" extra and a new password, and can resend the code or toggle password visibility. init()
 * builds a RegisterFormBinding and attaches handlers that use the presenter's public fields
 * (context, email, passwordVisible, view). Those handlers enqueue ApiManager requests whose second
 * argument is 2. The check-code response goes through the same BindEmailCheckCodeObserver used for
 * email binding, but into a ForgetPwCheckCodeCallback. The ForgetPwVerifyView setters below update
 * the info text and the resend label and its clickability. onDestroy cancels the presenter's
 * timer.
 */
package com.ixtania.gamesdk.ui.password.view;

import callback.Callback;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import api.ApiManager;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import layoutbinding.RegisterFormBinding;

import forgetpwview.ForgetPwVerifyView;

import bindemailmodel.BindEmailCheckCodeObserver;

import garmerix.StringResultParser;

import forgetpwpresenter.ForgetPwCheckCodeCallback;
import forgetpwpresenter.ForgetPwSendCodeCallback;
import forgetpwpresenter.ForgetPwVerifyPresenter;

import sdkcore.ErrorMapper;

/**
 * Screen for entering the emailed code and a new password, with a resend action and a password eye
 * toggle.
 */
public class ForgetPwVerifyActivity extends BaseActivity implements ForgetPwVerifyView {

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        // The layout is inflated without a parent; the root becomes the content view only after
        // all seven lookups succeed.
        View rootView = getLayoutInflater().inflate(R.layout.gamesdk_activity_forget_pw_verify, null, false);
        // Views are looked up by hand; a missing one aborts with its resource name.
        int id = R.id.et_code;
        EditText codeInput = ViewBindings.findChildViewById(rootView, id);
        if (codeInput != null) {
            // Storing each id before its lookup means a null result leaves that id for the
            // exception at the end.
            id = R.id.et_password;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput != null) {
                id = R.id.img_back;
                ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
                if (backIcon != null) {
                    id = R.id.iv_pw_eye;
                    ImageView passwordEyeIcon = ViewBindings.findChildViewById(rootView, id);
                    if (passwordEyeIcon != null) {
                        id = R.id.tv_info;
                        TextView infoText = ViewBindings.findChildViewById(rootView, id);
                        if (infoText != null) {
                            id = R.id.tv_resend;
                            TextView resendText = ViewBindings.findChildViewById(rootView, id);
                            if (resendText != null) {
                                id = R.id.tv_submit;
                                TextView resetPasswordText = ViewBindings.findChildViewById(rootView, id);
                                if (resetPasswordText != null) {
                                    // The root view must be a LinearLayout for this cast to
                                    // succeed.
                                    LinearLayout root = (LinearLayout) rootView;
                                    binding = new RegisterFormBinding(root, codeInput, passwordInput,
                                            backIcon, passwordEyeIcon, infoText, resendText, resetPasswordText);
                                    setContentView(root);

                                    // Resend shows the progress dialog and asks the server to mail
                                    // a new code. StringResultParser handles the response and
                                    // forwards it to a ForgetPwSendCodeCallback that holds this
                                    // presenter.
                                    binding.resendText.setOnClickListener(v-> {
                                        ForgetPwVerifyPresenter verifyPresenter = presenter;
                                        ForgetPwVerifyActivity context = verifyPresenter.context;
                                        context.showProgressDialog(
                                                context.getText(R.string.gamesdk_progress_info).toString());
                                        // This is the email initPresenter took from the intent,
                                        // which is null if the extra was missing.
                                        String email = verifyPresenter.email;
                                        ForgetPwSendCodeCallback sendCodeCallback = new ForgetPwSendCodeCallback(verifyPresenter);
                                        ApiManager.getInstance().apiService.requestSystemEmailSendCode(email, 2)
                                                .enqueue(new StringResultParser(sendCodeCallback));
                                    });
                                    binding.passwordEyeIcon.setOnClickListener(v-> {
                                        ForgetPwVerifyPresenter verifyPresenter = presenter;
                                        // XOR with true toggles the flag and returns the new
                                        // state; for example, true becomes false and the view
                                        // masks the password again.
                                        boolean visible = verifyPresenter.passwordVisible ^= true;
                                        verifyPresenter.view.setPasswordVisible(visible);
                                    });
                                    // The code is validated before the password. An empty code
                                    // shows the code toast whatever the password is, an empty
                                    // password shows the password toast, and only two filled
                                    // fields lead to a request.
                                    binding.resetPasswordText.setOnClickListener(v-> {
                                        String code = binding.codeInput.getText().toString();
                                        String password = binding.passwordInput.getText().toString();
                                        ForgetPwVerifyPresenter verifyPresenter = presenter;
                                        Callback baseView;
                                        int messageId;
                                        if (TextUtils.isEmpty(code)) {
                                            baseView = verifyPresenter.view;
                                            messageId = R.string.gamesdk_toast_please_input_code;
                                        } else {
                                            if (!TextUtils.isEmpty(password)) {
                                                ForgetPwVerifyActivity context = verifyPresenter.context;
                                                context.showProgressDialog(
                                                        context.getText(R.string.gamesdk_progress_info).toString());
                                                String email = verifyPresenter.email;
                                                // The new password stays in the callback and is not
                                                // sent with the code check; the callback receives
                                                // the check result.
                                                ForgetPwCheckCodeCallback checkCodeCallback =
                                                        new ForgetPwCheckCodeCallback(verifyPresenter, password);
                                                // The second argument 2 matches the resend request
                                                // in this screen, and the observer relays the
                                                // response to the callback.
                                                ApiManager.getInstance().apiService.requestSystemEmailCheckCode(email, 2, code)
                                                        .enqueue(new BindEmailCheckCodeObserver(checkCodeCallback));
                                                // Returning skips the shared toast used by both
                                                // validation failures.
                                                return;
                                            }
                                            baseView = verifyPresenter.view;
                                            messageId = R.string.gamesdk_toast_please_input_pw;
                                        }
                                        baseView.showToast(messageId);
                                    });
                                    binding.backIcon.setOnClickListener(v-> presenter.view.finishView());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so it stops after the activity is destroyed; the null check
        // covers a timer that was never created.
        CountDownTimer timer = presenter.timer;
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public final void setResendText(String text) {
        binding.resendText.setText(text);
    }

    /**
     * Index 0 is the open-eye icon shown when the password is visible, and index 1 is the closed
     * eye shown when it is masked.
     */
    public int[] eyeIcons = new int[]{R.drawable.gamesdk_ic_eye,R.drawable.gamesdk_ic_eye_close};

    @Override
    public final void setPasswordVisible(boolean visible) {
        // For example, visible=false picks index 1 and applies PasswordTransformationMethod, while
        // true picks index 0 and shows plain text.
        binding.passwordEyeIcon.setImageResource(eyeIcons[visible?0:1]);
        if(visible) {
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void setInfoText(String text) {
        binding.infoText.setText(text);
    }

    @Override
    public final void setResendClickable(boolean clickable) {
        // Because setOnClickListener in init sets the view clickable, a false value here only
        // lasts if it is applied after init.
        binding.resendText.setClickable(clickable);
    }

    @Override
    public final void finishView() {
        finish();
    }

    /**
     * Public so the click lambdas read it when tapped; it is null before initPresenter.
     */
    public ForgetPwVerifyPresenter presenter;

    @Override
    public final void initPresenter() {
        // A missing extra yields null, which is passed to the presenter as its email.
        String email = getIntent().getStringExtra("email");
        presenter = new ForgetPwVerifyPresenter(this, email);
    }

    public RegisterFormBinding binding;

    @Override
    public final void showErrorMsg(SDKError error) {
        // ErrorMapper converts the SDKError to text with this activity as the context.
        Toast.makeText(this, ErrorMapper.toMessage(this, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

}
