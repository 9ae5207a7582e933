/*
 * Shows the account center screen. It inflates the layout, checks that every required view exists,
 * and wires taps to the switch-account screen, the account-info screen, and Facebook or Google
 * binding. Social login helpers are stored on the presenter so that onActivityResult can pass
 * their results back to them. The presenter sets the bound or unbound state of each row through
 * the BindView callbacks. Results from the switch and info screens either close the center or make
 * the presenter run init again.
 */
package com.ixtania.gamesdk.ui.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import wellavo.AbstractBindPresenter;
import wellavo.BindView;

import sdkcore.ErrorMapper;

import layoutbinding.AccountCenterBinding;

import presenters.AccountCenterPresenterImpl;
import presenters.FacebookBindCallback;
import presenters.GoogleBindCallback;

import sociallogin.FacebookLoginHelper;
import sociallogin.GoogleLoginHelper;

public class AccountCenterActivity extends BaseActivity<AbstractBindPresenter,BindView> implements BindView {
    /**
     * These request codes go out with startActivityForResult and are matched again in
     * onActivityResult, so each must stay distinct or a result reaches the wrong branch.
     */
    private static final int ACCOUNT_INFO_REQUEST_CODE = 101;
    private static final int GOOGLE_REQUEST_CODE = 1;
    private static final int SWITCH_ACCOUNT_REQUEST_CODE = 100;
    /**
     * Results with this code go to the Facebook helper's callback manager and are not handled
     * here.
     */
    private static final int FACEBOOK_REQUEST_CODE = 64206;

    /**
     * This is set only in init, once every view is found, and the setXBindInfo methods read it, so
     * calling them before init would hit a null binding.
     */
    private AccountCenterBinding binding;
    private AbstractBindPresenter presenter;

    @Override
    public void init() {
        // Each lookup below sets id before it runs, so if one returns null the exception at the
        // end names that view; for example, a layout without tv_fb_bound reports that id.
        View root = getLayoutInflater().inflate(R.layout.gamesdk_activity_account_center, null, false);
        int id = R.id.img_back;
        ImageView imgBack = ViewBindings.findChildViewById(root, id);
        if (imgBack != null) {
            id = R.id.iv_email_go;
            ImageView ivEmailGo = ViewBindings.findChildViewById(root, id);
            if (ivEmailGo != null) {
                id = R.id.iv_fb_go;
                ImageView ivFbGo = ViewBindings.findChildViewById(root, id);
                if (ivFbGo != null) {
                    id = R.id.iv_google_go;
                    ImageView ivGoogleGo = ViewBindings.findChildViewById(root, id);
                    if (ivGoogleGo != null) {
                        id = R.id.layout_account_fb;
                        LinearLayout layoutAccountFb = ViewBindings.findChildViewById(root, id);
                        if (layoutAccountFb != null) {
                            id = R.id.layout_account_google;
                            LinearLayout layoutAccountGoogle = ViewBindings.findChildViewById(root, id);
                            if (layoutAccountGoogle != null) {
                                id = R.id.layout_account_info;
                                LinearLayout layoutAccountInfo = ViewBindings.findChildViewById(root, id);
                                if (layoutAccountInfo != null) {
                                    id = R.id.layout_google;
                                    LinearLayout layoutGoogle = ViewBindings.findChildViewById(root, id);
                                    if (layoutGoogle != null) {
                                        id = R.id.tv_email_bound;
                                        TextView tvEmailBound = ViewBindings.findChildViewById(root, id);
                                        if (tvEmailBound != null) {
                                            id = R.id.tv_fb_bound;
                                            TextView tvFbBound = ViewBindings.findChildViewById(root, id);
                                            if (tvFbBound != null) {
                                                id = R.id.tv_google_bound;
                                                TextView tvGoogleBound = ViewBindings.findChildViewById(root, id);
                                                if (tvGoogleBound != null) {
                                                    id = R.id.tv_info_uid;
                                                    TextView tvInfoUid = ViewBindings.findChildViewById(root, id);
                                                    if (tvInfoUid != null) {
                                                        id = R.id.tv_info_version;
                                                        TextView tvInfoVersion = ViewBindings.findChildViewById(root, id);
                                                        if (tvInfoVersion != null) {
                                                            id = R.id.tv_switch_account;
                                                            TextView tvSwitchAccount = ViewBindings.findChildViewById(root, id);
                                                            if (tvSwitchAccount != null) {
                                                                // The root is cast to FrameLayout, so the layout's
                                                                // top element must be a FrameLayout or this throws
                                                                // ClassCastException.
                                                                binding = new AccountCenterBinding((FrameLayout) root,
                                                                        imgBack, ivEmailGo, ivFbGo, ivGoogleGo,
                                                                        layoutAccountFb, layoutAccountGoogle,
                                                                        layoutAccountInfo, layoutGoogle,
                                                                        tvEmailBound, tvFbBound, tvGoogleBound,
                                                                        tvInfoUid, tvInfoVersion, tvSwitchAccount);
                                                                // This is reached only when all fourteen child views
                                                                // exist, and returning here skips the exception
                                                                // below.
                                                                setupViews(root);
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
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Puts the inflated root on screen and attaches the click handlers. The handlers read the
     * presenter field when tapped, not when attached.
     */
    private void setupViews(View root) {
        setContentView(root);


        binding.tvSwitchAccount.setOnClickListener(v -> {
            // The presenter is cast to the concrete implementation to reach its context and helper
            // fields; any other AbstractBindPresenter here would throw ClassCastException.
            AccountCenterPresenterImpl centerPresenter = (AccountCenterPresenterImpl) presenter;
            // The launch goes through the presenter's context cast to Activity, and the result
            // comes back under SWITCH_ACCOUNT_REQUEST_CODE.
            Intent intent = new Intent(centerPresenter.context, SwitchCenterActivity.class);
            ((Activity) centerPresenter.context).startActivityForResult(intent, SWITCH_ACCOUNT_REQUEST_CODE);
        });

        binding.layoutAccountInfo.setOnClickListener(v -> {
            AccountCenterPresenterImpl centerPresenter = (AccountCenterPresenterImpl) presenter;
            // A RESULT_OK from this screen is handled in onActivityResult by running
            // presenter.init again.
            Intent intent = new Intent(centerPresenter.context, AccountInfoActivity.class);
            ((Activity) centerPresenter.context).startActivityForResult(intent, ACCOUNT_INFO_REQUEST_CODE);
        });

        binding.layoutAccountFb.setOnClickListener(v -> {
            AccountCenterPresenterImpl centerPresenter = (AccountCenterPresenterImpl) presenter;
            UserBindInfo bindInfo = GameState.userBindInfo;
            // Only start binding when no Facebook account is bound yet
            if (bindInfo == null || TextUtils.isEmpty(bindInfo.getFacebook())) {
                // The context is also cast to AccountCenterActivity to show the progress dialog,
                // so it must be an instance of this class.
                Context context = centerPresenter.context;
                ((AccountCenterActivity) context).showProgressDialog(context.getText(R.string.gamesdk_progress_info).toString());
                // A new helper is made on each tap and kept on the presenter, because
                // onActivityResult looks it up there to deliver the login result.
                centerPresenter.facebookHelper = new FacebookLoginHelper((Activity) centerPresenter.context);
                // The callback is registered before startLogin, so the outcome reaches the
                // presenter through FacebookBindCallback.
                centerPresenter.facebookHelper.setupLogin(new FacebookBindCallback(centerPresenter));
                centerPresenter.facebookHelper.startLogin();
            }
        });

        // Google只在Debug模式開始綁定
        if (GameState.debugMode) {
            // Outside debug mode the whole Google row is GONE and gets no click handler.
            binding.layoutGoogle.setVisibility(View.VISIBLE);
            binding.layoutAccountGoogle.setOnClickListener(v -> {
                AccountCenterPresenterImpl centerPresenter = (AccountCenterPresenterImpl) presenter;
                UserBindInfo bindInfo = GameState.userBindInfo;
                // Only start binding when no Google account is bound yet
                if (bindInfo == null || TextUtils.isEmpty(bindInfo.getGoogle())) {
                    Context context = centerPresenter.context;
                    ((AccountCenterActivity) context).showProgressDialog(context.getText(R.string.gamesdk_progress_info).toString());
                    centerPresenter.googleHelper = new GoogleLoginHelper((Activity) centerPresenter.context);
                    // The client id is set before startSignIn, and the sign-in result comes back
                    // under GOOGLE_REQUEST_CODE.
                    centerPresenter.googleHelper.configureClient(GameState.googleClientId);
                    centerPresenter.googleHelper.startSignIn(GOOGLE_REQUEST_CODE, new GoogleBindCallback(centerPresenter));
                }
            });
        } else {
            binding.layoutGoogle.setVisibility(View.GONE);
        }

        // Back goes through the presenter's view instead of calling finish directly, so the
        // onClose callback in finishView can run.
        binding.imgBack.setOnClickListener(v -> presenter.view.finishView());

        // With no signed-in user the uid label keeps its layout text.
        if (GameState.currentUser != null) {
            binding.tvInfoUid.setText(GameState.currentUser.getUserid());
        }

        binding.tvInfoVersion.setText("v1.4.9");
    }

    @Override
    public void initPresenter() {
        // The click handlers later cast this presenter to AccountCenterPresenterImpl and its
        // context to Activity and AccountCenterActivity.
        presenter = new AccountCenterPresenterImpl(this);
    }

    @Override
    public AbstractBindPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that arrives before the presenter exists is dropped, including login results.
        if (presenter == null) return;

        switch (requestCode) {
            case GOOGLE_REQUEST_CODE:
                // The task is built from whatever intent came back; if no Google sign-in was
                // started from this screen, the helper is null and the task is ignored.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                GoogleLoginHelper helper = ((AccountCenterPresenterImpl) presenter).googleHelper;

                if (helper != null) {
                    helper.handleSignInResult(task);
                }
                break;
            case FACEBOOK_REQUEST_CODE:
                FacebookLoginHelper fbHelper = ((AccountCenterPresenterImpl) presenter).facebookHelper;
                if (fbHelper != null) {
                    // The request and result codes are passed on unchanged so the callback manager
                    // gets the full result.
                    fbHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
                break;

            case SWITCH_ACCOUNT_REQUEST_CODE:
                // RESULT_OK from the switch screen closes the center, and code 1 runs
                // presenter.init again; any other code, such as a cancel, changes nothing.
                if (resultCode == RESULT_OK) {
                    presenter.view.finishView();
                } else if (resultCode == 1) {
                    presenter.init();
                }
                break;
            case ACCOUNT_INFO_REQUEST_CODE:
                // AccountInfoActivity sets RESULT_OK after a successful email bind, and that lands
                // here to run presenter.init again.
                if (resultCode == RESULT_OK) {
                    presenter.init();
                }
                break;
        }
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This overload takes ready-made text, and showErrorMsg uses it after mapping the error to a
     * message.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMsg(SDKError error)
    {
        showToast(ErrorMapper.toMessage(this, error));
    }

    /**
     * INVISIBLE, not GONE, keeps the space of both views, so the row does not shift when the state
     * flips.
     */
    @Override
    public void setEmailBindInfo(boolean isBind) {
        if (isBind) {
            binding.tvEmailBound.setVisibility(View.VISIBLE);
            binding.ivEmailGo.setVisibility(View.INVISIBLE);
        } else {
            binding.tvEmailBound.setVisibility(View.INVISIBLE);
            binding.ivEmailGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFacabookBindInfo(boolean isBind) {
        // Same toggle as the email row, for the Facebook row.
        if (isBind) {
            binding.tvFbBound.setVisibility(View.VISIBLE);
            binding.ivFbGo.setVisibility(View.INVISIBLE);
        } else {
            binding.tvFbBound.setVisibility(View.INVISIBLE);
            binding.ivFbGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setGoogleBindInfo(boolean isBind) {
        // Same toggle again, for the Google row, which is shown only in debug mode.
        if (isBind) {
            binding.tvGoogleBound.setVisibility(View.VISIBLE);
            binding.ivGoogleGo.setVisibility(View.INVISIBLE);
        } else {
            binding.tvGoogleBound.setVisibility(View.INVISIBLE);
            binding.ivGoogleGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishView() {
        // The activity finishes first, then onClose runs, and only when a callback is registered.
        finish();
        if (GameState.accountCenterCallback != null) {
            GameState.accountCenterCallback.onClose();
        }
    }
}
