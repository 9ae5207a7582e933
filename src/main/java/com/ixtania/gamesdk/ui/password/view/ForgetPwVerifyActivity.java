package com.ixtania.gamesdk.ui.password.view;

import callback.Callback;

import android.content.Context;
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
 * toggle. The binding field names differ from the views they hold: accountInput is et_code,
 * showPasswordIcon is img_back, clearIcon is iv_pw_eye, termsText is tv_resend, loginText is
 * tv_submit and submitText is tv_info.
 */
public class ForgetPwVerifyActivity extends BaseActivity implements ForgetPwVerifyView {

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        View inflate = getLayoutInflater().inflate(R.layout.gamesdk_activity_forget_pw_verify, null, false);
        // Views are looked up by hand; a missing one aborts with its resource name.
        int id = R.id.et_code;
        EditText accountInput = (EditText) ViewBindings.findChildViewById(inflate, id);
        if (accountInput != null) {
            id = R.id.et_password;
            EditText passwordInput = (EditText) ViewBindings.findChildViewById(inflate, id);
            if (passwordInput != null) {
                id = R.id.img_back;
                ImageView showPasswordIcon = (ImageView) ViewBindings.findChildViewById(inflate, id);
                if (showPasswordIcon != null) {
                    id = R.id.iv_pw_eye;
                    ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(inflate, id);
                    if (clearIcon != null) {
                        id = R.id.tv_info;
                        TextView infoText = (TextView) ViewBindings.findChildViewById(inflate, id);
                        if (infoText != null) {
                            id = R.id.tv_resend;
                            TextView termsText = (TextView) ViewBindings.findChildViewById(inflate, id);
                            if (termsText != null) {
                                id = R.id.tv_submit;
                                TextView loginText = (TextView) ViewBindings.findChildViewById(inflate, id);
                                if (loginText != null) {
                                    LinearLayout root = (LinearLayout) inflate;
                                    binding = new RegisterFormBinding(root, accountInput, passwordInput,
                                            showPasswordIcon, clearIcon, infoText, termsText, loginText);
                                    setContentView(root);

                                    // Resend shows the progress dialog first, then asks for a new
                                    // code for the presenter's email. It passes 2, the same value
                                    // the check request below passes, so the two requests agree.
                                    binding.termsText.setOnClickListener(v-> {
                                        ForgetPwVerifyPresenter verifyPresenter = presenter;
                                        Context context = verifyPresenter.context;
                                        ((ForgetPwVerifyActivity) context).showProgressDialog(
                                                context.getText(R.string.gamesdk_progress_info).toString());
                                        String email = verifyPresenter.email;
                                        ForgetPwSendCodeCallback sendCodeCallback = new ForgetPwSendCodeCallback(verifyPresenter);
                                        ApiManager.getInstance().apiService.requestSystemEmailSendCode(email, 2)
                                                .enqueue(new StringResultParser(sendCodeCallback));
                                    });
                                    binding.clearIcon.setOnClickListener(v-> {
                                        ForgetPwVerifyPresenter verifyPresenter = presenter;
                                        // ^= flips the stored flag and yields the new value. For
                                        // example, false becomes true, and the eye icon then
                                        // switches to index 0.
                                        boolean visible = verifyPresenter.passwordVisible ^= true;
                                        verifyPresenter.view.setPasswordVisible(visible);
                                    });
                                    binding.loginText.setOnClickListener(v-> {
                                        String code = binding.accountInput.getText().toString();
                                        String password = binding.passwordInput.getText().toString();
                                        ForgetPwVerifyPresenter verifyPresenter = presenter;
                                        Callback baseView;
                                        int messageId;
                                        // The code is checked before the password, so with both
                                        // fields empty only the code prompt appears. No request is
                                        // sent until both are non-empty.
                                        if (TextUtils.isEmpty(code)) {
                                            baseView = verifyPresenter.view;
                                            messageId = R.string.gamesdk_toast_please_input_code;
                                        } else {
                                            if (!TextUtils.isEmpty(password)) {
                                                Context context = verifyPresenter.context;
                                                ((ForgetPwVerifyActivity) context).showProgressDialog(
                                                        context.getText(R.string.gamesdk_progress_info).toString());
                                                String email = verifyPresenter.email;
                                                ForgetPwCheckCodeCallback checkCodeCallback =
                                                        new ForgetPwCheckCodeCallback(verifyPresenter, password);
                                                ApiManager.getInstance().apiService.requestSystemEmailCheckCode(email, 2, code)
                                                        .enqueue(new BindEmailCheckCodeObserver(checkCodeCallback));
                                                // Returns early so no toast follows a request that
                                                // was sent.
                                                return;
                                            }
                                            baseView = verifyPresenter.view;
                                            messageId = R.string.gamesdk_toast_please_input_pw;
                                        }
                                        baseView.showToast(messageId);
                                    });
                                    binding.showPasswordIcon.setOnClickListener(v-> presenter.view.finishView());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is reassigned before every lookup, so it holds the ID of the view that came back
        // null.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter.timer may be null, so it is checked before cancelling. Cancelling stops
        // further ticks once the screen is destroyed.
        CountDownTimer timer = presenter.timer;
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public final void setSubmitText(String back) {
        // Writes to tv_resend (termsText), not to the submit view.
        binding.termsText.setText(back);
    }

    /**
     * Index 0 is shown while the password is visible and index 1 while it is masked.
     */
    public int[] eyeIcons = new int[]{R.drawable.gamesdk_ic_eye,R.drawable.gamesdk_ic_eye_close};

    @Override
    public final void setPasswordVisible(boolean visible) {
        binding.clearIcon.setImageResource(eyeIcons[visible?0:1]);
        if(visible) {
            // HideReturnsTransformationMethod shows the text as typed;
            // PasswordTransformationMethod masks it with dots.
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void setTermsText(String back) {
        // Writes to tv_info (submitText).
        binding.submitText.setText(back);
    }

    @Override
    public final void setTermsClickable(boolean clickable) {
        // Tapping tv_resend triggers the resend request, so passing false blocks resending until
        // it is enabled again.
        binding.termsText.setClickable(clickable);
    }

    @Override
    public final void finishView() {
        finish();
    }

    public ForgetPwVerifyPresenter presenter;

    @Override
    public final void initPresenter() {
        // The extra is read before the presenter exists; when it is missing, null is passed to the
        // presenter.
        String email = getIntent().getStringExtra("email");
        presenter = new ForgetPwVerifyPresenter(this, email);
    }

    public RegisterFormBinding binding;

    @Override
    public final void showErrorMsg(SDKError error) {
        Toast.makeText(this, ErrorMapper.toMessage(this, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

}
