/*
 * Lets a signed-in user change their password using three password fields, each with an eye icon
 * that toggles masking, plus a submit button, a back button and a forgot-password link. init wraps
 * the inflated layout in an UpdPwBinding, and each click listener hands off to a method that works
 * through the presenter's view and context. The visibility flags live on the UpdPwPresenter: a
 * toggle flips a flag, and the matching setter redraws the icon and the masking. Submit checks the
 * input locally, then sends MD5 hashes of the old and new passwords with the session id and bound
 * email; the asynchronous reply is parsed by a StringResultParser that feeds an
 * UpdPwResultListener built on the presenter.
 */
package com.ixtania.gamesdk.ui.password.view;

import android.content.Intent;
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
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.utils.Md5Util;

import layoutbinding.UpdPwBinding;

import m0.UpdPwView;

import garmerix.StringResultParser;

import o0.UpdPwPresenter;
import o0.UpdPwResultListener;

import sdkcore.ErrorMapper;

public class UpdPwActivity extends BaseActivity implements UpdPwView {

    /**
     * Set only in init, once every required view has been found; the setters below dereference it,
     * so they must not run before init.
     */
    public UpdPwBinding binding;

    /**
     * Null until initPresenter runs. Holds the three visibility flags and the view and context
     * that the click handlers go through.
     */
    public UpdPwPresenter presenter;

    // Eye icons: index 0 when the password is shown, 1 when it is hidden
    public int[] eyeIcons = {R.drawable.gamesdk_ic_eye, R.drawable.gamesdk_ic_eye_close};

    /**
     * Finishes this screen before opening ForgetPwActivity, so backing out of that screen does not
     * return here. The current user's bound email goes in the "email" extra, so
     * GameState.userBindInfo must be set when this is tapped.
     */
    private void openForgetPassword(View view) {
        presenter.view.finishView();
        Intent intent = new Intent(presenter.context, ForgetPwActivity.class);
        intent.putExtra("email", GameState.userBindInfo.getEmail());
        presenter.context.startActivity(intent);
    }

    @Override
    public final BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void init() {
        // Inflated with no parent and not attached, so the returned root is the layout's own root;
        // it is cast to LinearLayout for the binding and then passed to setContentView as is.
        View rootView = getLayoutInflater().inflate(R.layout.gamesdk_activity_upd_pw, null, false);
        // id is reassigned before each lookup, so when a check fails it still holds the missing
        // view's id; if et_old_pw is absent, for example, the exception names that resource.
        int id = R.id.et_new_pw;
        EditText et_new_pw = ViewBindings.findChildViewById(rootView, id);
        if (et_new_pw != null) {
            id = R.id.et_new_pw_again;
            EditText et_new_pw_again = ViewBindings.findChildViewById(rootView, id);
            if (et_new_pw_again != null) {
                id = R.id.et_old_pw;
                EditText et_old_pw = ViewBindings.findChildViewById(rootView, id);
                if (et_old_pw != null) {
                    id = R.id.img_back;
                    ImageView img_back = ViewBindings.findChildViewById(rootView, id);
                    if (img_back != null) {
                        id = R.id.iv_pw_eye_new;
                        ImageView iv_pw_eye_new = ViewBindings.findChildViewById(rootView, id);
                        if (iv_pw_eye_new != null) {
                            id = R.id.iv_pw_eye_new_again;
                            ImageView iv_pw_eye_new_again = ViewBindings.findChildViewById(rootView, id);
                            if (iv_pw_eye_new_again != null) {
                                id = R.id.iv_pw_eye_old;
                                ImageView iv_pw_eye_old = ViewBindings.findChildViewById(rootView, id);
                                if (iv_pw_eye_old != null) {
                                    id = R.id.tv_forget_pw;
                                    TextView tv_forget_pw = ViewBindings.findChildViewById(rootView, id);
                                    if (tv_forget_pw != null) {
                                        id = R.id.tv_submit;
                                        TextView tv_submit = ViewBindings.findChildViewById(rootView, id);
                                        if (tv_submit != null) {
                                            // Reached only when all nine views exist; the
                                            // arguments must follow the order of UpdPwBinding's
                                            // constructor.
                                            this.binding = new UpdPwBinding((LinearLayout) rootView, et_new_pw, et_new_pw_again, et_old_pw, img_back, iv_pw_eye_new, iv_pw_eye_new_again, iv_pw_eye_old, tv_forget_pw, tv_submit);
                                            setContentView(rootView);
                                            // Listeners are attached after setContentView. Each
                                            // one only forwards to a method of this activity, and
                                            // none of those methods uses the view argument.
                                            this.binding.ivPwEyeOld.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    UpdPwActivity.this.toggleOldPwVisible(view);
                                                }
                                            });
                                            this.binding.ivPwEyeNew.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    UpdPwActivity.this.toggleNewPwVisible(view);
                                                }
                                            });
                                            this.binding.ivPwEyeNewAgain.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    UpdPwActivity.this.toggleNewPwAgainVisible(view);
                                                }
                                            });
                                            this.binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    UpdPwActivity.this.submit(view);
                                                }
                                            });
                                            this.binding.imgBack.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    UpdPwActivity.this.closeView(view);
                                                }
                                            });
                                            this.binding.tvForgetPw.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    UpdPwActivity.this.openForgetPassword(view);
                                                }
                                            });
                                            // Returning here skips the throw below, which is
                                            // reached only when some lookup returned null.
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
        // getResourceName turns the int id into its full resource name, so the crash identifies
        // the view that is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void setNewPwAgainVisible(boolean isVisible) {
        // isVisible true picks index 0 and HideReturnsTransformationMethod, which shows the text;
        // false picks index 1 and PasswordTransformationMethod, which masks it. The other two
        // setters follow the same rule for their own field and icon.
        this.binding.ivPwEyeNewAgain.setImageResource(this.eyeIcons[!isVisible ? 1 : 0]);
        if (isVisible) {
            this.binding.etNewPwAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.binding.etNewPwAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void setNewPwVisible(boolean isVisible) {
        this.binding.ivPwEyeNew.setImageResource(this.eyeIcons[!isVisible ? 1 : 0]);
        if (isVisible) {
            this.binding.etNewPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.binding.etNewPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void setOldPwVisible(boolean isVisible) {
        this.binding.ivPwEyeOld.setImageResource(this.eyeIcons[!isVisible ? 1 : 0]);
        if (isVisible) {
            this.binding.etOldPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.binding.etOldPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void showErrorMsg(SDKError error) {
        // ErrorMapper turns the SDKError into display text, using this activity as the context for
        // resources.
        String msg = ErrorMapper.toMessage(this, error);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(int msgId) {
        // msgId is a string resource id, not message text; Toast resolves it.
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void initPresenter() {
        // The presenter is built with this activity; getPresenter returns null until this runs.
        this.presenter = new UpdPwPresenter(this);
    }

    @Override
    public final void finishView() {
        finish();
    }

    public void toggleOldPwVisible(View view) {
        // The compound ^= true flips the presenter's flag and yields the new value: false becomes
        // true and the field is unmasked. The stored flag, not the field's current masking,
        // decides the next state.
        boolean visible = presenter.oldPwVisible ^= true;
        presenter.view.setOldPwVisible(visible);
    }

    public void toggleNewPwVisible(View view) {
        // Same flip-then-apply step, for the new password field.
        boolean visible = presenter.newPwVisible ^= true;
        presenter.view.setNewPwVisible(visible);
    }

    public void toggleNewPwAgainVisible(View view) {
        // Same flip-then-apply step, for the confirmation field.
        boolean visible = presenter.newPwAgainVisible ^= true;
        presenter.view.setNewPwAgainVisible(visible);
    }

    public void submit(View view) {
        // Text is read at tap time and not trimmed, so a field holding only spaces counts as
        // filled.
        String oldPassword = this.binding.etOldPw.getText().toString();
        String newPw = this.binding.etNewPw.getText().toString();
        String newPwAgain = this.binding.etNewPwAgain.getText().toString();
        // All three fields must be non-empty before the match check; any empty field shows the
        // please-input toast instead. For example, a blank old password never reaches the request
        // even when the two new ones match.
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPw) && !TextUtils.isEmpty(newPwAgain)) {
            // Only the new password and its repeat are compared; the old password is not compared
            // with the new one here.
            if (!TextUtils.equals(newPw, newPwAgain)) {
                presenter.view.showToast(R.string.gamesdk_toast_twice_pw_not_match);
            } else {
                UpdPwActivity context = presenter.context;
                // The progress text is loaded through the presenter's context, which is typed as
                // UpdPwActivity.
                context.showProgressDialog(context.getText(R.string.gamesdk_progress_info).toString());
                // Needs a signed-in user with a bound email in GameState. The result comes back
                // through an UpdPwResultListener bound to the presenter.
                String sessionId = GameState.currentUser.getSessionId();
                String email = GameState.userBindInfo.getEmail();
                UpdPwResultListener listener = new UpdPwResultListener(presenter);
                // Only the MD5 hashes of the old and new passwords go into the request. enqueue
                // runs the call asynchronously, so this method returns before any result arrives,
                // and the listener handles success or failure.
                ApiManager.getInstance().apiService.requestUserAccountUdpPassword(sessionId, email, Md5Util.md5(oldPassword), Md5Util.md5(newPw)).enqueue(new StringResultParser(listener));
            }
        } else {
            presenter.view.showToast(R.string.gamesdk_toast_please_input_pw);
        }
    }

    public void closeView(View view) {
        this.presenter.view.finishView();
    }
}
