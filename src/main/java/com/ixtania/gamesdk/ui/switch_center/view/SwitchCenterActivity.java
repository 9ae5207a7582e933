/*
 * Lets a user log in by email and password or through Facebook, and through Google only when
 * GameState.debugMode is set. init wraps the inflated layout in an AccountCenterBinding2 and wires
 * each control. The login button passes the typed email and password to the presenter, the social
 * containers call the presenter's login methods, and the eye icon flips a presenter flag and
 * remasks the password field. The view methods at the end only change widgets: they reveal the
 * password area and the forgot-password link, lock the email field or relabel the login button.
 * Results from the social sign-in activities come back through onActivityResult and are routed by
 * request code to the presenter's helpers.
 */
package com.ixtania.gamesdk.ui.switch_center.view;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import layoutbinding.AccountCenterBinding2;

import sociallogin.GoogleLoginHelper;

import p0.SwitchCenterView;

import r0.SwitchCenterPresenter;

import sdkcore.ErrorMapper;

public class SwitchCenterActivity extends BaseActivity implements SwitchCenterView {

    /**
     * Set in init only after all required views are found; the view setters below use it, so they
     * assume init has run.
     */
    public AccountCenterBinding2 binding;

    /**
     * Null until initPresenter runs, which is why onActivityResult checks it. Holds the password
     * visibility flag and the Google and Facebook login helpers.
     */
    public SwitchCenterPresenter presenter;

    // Eye icons: index 0 when the password is shown, 1 when it is hidden
    public int[] eyeIcons = {R.drawable.gamesdk_ic_eye, R.drawable.gamesdk_ic_eye_close};

    @Override
    public final BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void init() {
        View rootView = getLayoutInflater().inflate(R.layout.gamesdk_activity_switch_center, null, false);
        // id follows each lookup, so the exception below names whichever view was missing first.
        int id = R.id.et_mail;
        EditText et_mail = ViewBindings.findChildViewById(rootView, id);
        if (et_mail != null) {
            id = R.id.et_password;
            EditText et_password = ViewBindings.findChildViewById(rootView, id);
            if (et_password != null) {
                id = R.id.img_back;
                ImageView img_back = ViewBindings.findChildViewById(rootView, id);
                if (img_back != null) {
                    id = R.id.iv_pw_eye;
                    ImageView iv_pw_eye = ViewBindings.findChildViewById(rootView, id);
                    if (iv_pw_eye != null) {
                        id = R.id.layout_login_fb;
                        FrameLayout layout_login_fb = ViewBindings.findChildViewById(rootView, id);
                        if (layout_login_fb != null) {
                            id = R.id.layout_login_google;
                            FrameLayout layout_login_google = ViewBindings.findChildViewById(rootView, id);
                            if (layout_login_google != null) {
                                id = R.id.layout_password;
                                LinearLayout layout_password = ViewBindings.findChildViewById(rootView, id);
                                if (layout_password != null) {
                                    id = R.id.tv_forget_pw;
                                    TextView tv_forget_pw = ViewBindings.findChildViewById(rootView, id);
                                    if (tv_forget_pw != null) {
                                        id = R.id.tv_login;
                                        TextView tv_login = ViewBindings.findChildViewById(rootView, id);
                                        if (tv_login != null) {
                                            // The arguments follow the binding constructor's
                                            // order, which takes the Google container before the
                                            // Facebook one, unlike the lookup order above.
                                            this.binding = new AccountCenterBinding2((LinearLayout) rootView, et_mail, et_password, img_back, iv_pw_eye, layout_login_google, layout_login_fb, layout_password, tv_forget_pw, tv_login);
                                            setContentView(rootView);
                                            this.binding.backIcon.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    closeView(view);
                                                }
                                            });
                                            this.binding.passwordEyeIcon.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    togglePasswordVisible(view);
                                                }
                                            });
                                            this.binding.loginText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    // Both strings are read when login is tapped and
                                                    // passed on unchecked; this activity does no empty
                                                    // or format check before presenter.login.
                                                    String email = binding.accountInput.getText().toString();
                                                    String password = binding.passwordInput.getText().toString();
                                                    presenter.login(email, password);
                                                }
                                            });
                                            this.binding.forgetPasswordText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    openForgetPassword(view);
                                                }
                                            });
                                            this.binding.facebookContainer.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    presenter.loginWithFacebook();
                                                }
                                            });
                                            // Google sign-in is offered only in debug mode;
                                            // otherwise the container is hidden and gets no
                                            // listener. Both branches return, so the throw below
                                            // is reached only after a failed lookup.
                                            if (GameState.debugMode) {
                                                this.binding.googleContainer.setVisibility(View.VISIBLE);
                                                this.binding.googleContainer.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        presenter.loginWithGoogle();
                                                    }
                                                });
                                                return;
                                            }
                                            this.binding.googleContainer.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public void closeView(View view) {
        this.presenter.view.finishView();
    }

    public void togglePasswordVisible(View view) {
        // Flips the presenter's flag and applies the new value: true unmasks the password and
        // shows the open eye.
        boolean visible = presenter.passwordVisible ^= true;
        presenter.view.setPasswordVisible(visible);
    }

    public void openForgetPassword(View view) {
        // Unlike the password-change screen, this leaves the current screen open and sends no
        // email extra.
        Intent intent = new Intent(presenter.context, ForgetPwActivity.class);
        presenter.context.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the presenter exists are dropped.
        if (presenter == null) {
            return;
        }
        // Request code 1 goes to the Google helper, and 64206 goes to the Facebook callback
        // manager when that helper exists. Any other code, or 64206 without a Facebook helper, is
        // ignored.
        if (requestCode != 1) {
            if (requestCode == 64206 && presenter.facebookLoginHelper != null) {
                presenter.facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                return;
            }
            return;
        }
        // Result of the Google sign-in intent
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // The sign-in task is built even when the helper is null; in that case the result is
        // dropped.
        GoogleLoginHelper googleLoginHelper = this.presenter.googleLoginHelper;
        if (googleLoginHelper != null) {
            googleLoginHelper.handleSignInResult(task);
        }
    }

    @Override
    public final void setLoginButtonText(int resId) {
        // resId is a string resource id.
        this.binding.loginText.setText(resId);
    }

    @Override
    public final void setPasswordVisible(boolean isVisible) {
        // isVisible false selects index 1 and masks the field with PasswordTransformationMethod;
        // true selects index 0 and HideReturnsTransformationMethod shows the text.
        this.binding.passwordEyeIcon.setImageResource(this.eyeIcons[!isVisible ? 1 : 0]);
        if (isVisible) {
            this.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void showPasswordLayout() {
        // This and the next two methods only move the screen forward: nothing in this activity
        // hides the password area again, re-enables the email field or hides the link.
        this.binding.passwordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void disableEmailInput() {
        this.binding.accountInput.setEnabled(false);
    }

    @Override
    public final void showForgetPasswordLink() {
        this.binding.forgetPasswordText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void finishView() {
        finish();
    }

    @Override
    public final void initPresenter() {
        // Built with this activity; until then presenter is null, and getPresenter returns null.
        this.presenter = new SwitchCenterPresenter(this);
    }

    @Override
    public final void showErrorMsg(SDKError error) {
        // ErrorMapper gives the display text for the SDKError, using this activity as the context.
        String msg = ErrorMapper.toMessage(this, error);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(int msgId) {
        // msgId is a string resource id that Toast resolves.
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }
}
