/*
 * Shows the account info screen for email binding and password change. After inflating the layout
 * and checking its five views, it opens the email bind screen only while no email is known, and it
 * opens the password screen directly. A successful bind comes back under request code 100. It is
 * passed up as this screen's RESULT_OK and the presenter runs init again. showBindStatus switches
 * between the bound email with its password row and the unbound arrow.
 */
package com.ixtania.gamesdk.ui.account.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;

import layoutbinding.HomeBinding;

import wellavo.BindStatusView;

import presenters.AccountInfoPresenterImpl;

import sdkcore.ErrorMapper;

public class AccountInfoActivity extends BaseActivity implements BindStatusView {
    /**
     * The click lambdas read this field when tapped, so initPresenter must have run before any
     * tap.
     */
    public AccountInfoPresenterImpl presenter;
    public HomeBinding binding;

    @Override
    public void init() {
        View root = getLayoutInflater().inflate(R.layout.gamesdk_activity_account_info, null, false);
        // Each lookup sets id before it runs, so the exception below names the view that is
        // missing.
        int id = R.id.img_back;
        ImageView imgBack = ViewBindings.findChildViewById(root, id);
        if (imgBack != null) {
            id = R.id.iv_email_go;
            ImageView ivEmailGo = ViewBindings.findChildViewById(root, id);
            if (ivEmailGo != null) {
                id = R.id.layout_email;
                LinearLayout layoutEmail = ViewBindings.findChildViewById(root, id);
                if (layoutEmail != null) {
                    id = R.id.layout_upd_pw;
                    LinearLayout layoutUpdPw = ViewBindings.findChildViewById(root, id);
                    if (layoutUpdPw != null) {
                        id = R.id.tv_email_bound;
                        TextView tvEmailBound = ViewBindings.findChildViewById(root, id);
                        if (tvEmailBound != null) {
                            // The root is cast to LinearLayout, so the layout's top element must
                            // be one or this throws ClassCastException.
                            binding = new HomeBinding((LinearLayout) root, imgBack, ivEmailGo, layoutUpdPw, layoutEmail, tvEmailBound);

                            setContentView(root);

                            binding.imgBack.setOnClickListener(v -> presenter.view.finishView());

                            binding.layoutEmail.setOnClickListener(v -> {
                                UserBindInfo bindInfo = GameState.userBindInfo;
                                // Only open the bind screen when no email is bound yet
                                if (bindInfo == null || bindInfo.getEmail() == null) {
                                    Intent intent = new Intent(presenter.context, BindEmailActivity.class);
                                    // Request code 100 must match the check in onActivityResult.
                                    presenter.context.startActivityForResult(intent, 100);
                                }
                            });

                            binding.layoutUpdPw.setOnClickListener(v -> {
                                Intent intent = new Intent(presenter.context, UpdPwActivity.class);
                                // The password screen is started without a request code, so
                                // nothing comes back to onActivityResult from it.
                                presenter.context.startActivity(intent);
                            });
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void initPresenter() {
        presenter = new AccountInfoPresenterImpl(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (presenter == null) return;

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // This screen's own result is set to OK before reloading, so the account center
                // that opened it also runs its presenter init when this screen closes.
                setResult(RESULT_OK);
                presenter.init();
            }
        }
    }

    @Override
    public void showBindStatus(boolean isBind, String email) {
        if (isBind) {
            binding.tvEmailBound.setVisibility(View.VISIBLE);
            binding.tvEmailBound.setText(email);
            binding.ivEmailGo.setVisibility(View.INVISIBLE);
            // The password row is shown only while an email is bound.
            binding.layoutUpdPw.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmailBound.setVisibility(View.INVISIBLE);
            binding.ivEmailGo.setVisibility(View.VISIBLE);
            binding.layoutUpdPw.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMsg(SDKError error) {
        Toast.makeText(this, ErrorMapper.toMessage(this, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishView() {
        // Unlike the account center, closing this screen fires no onClose callback.
        finish();
    }
}
