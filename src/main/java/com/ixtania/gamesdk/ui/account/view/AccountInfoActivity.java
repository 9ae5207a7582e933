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

/**
 * Account info screen. It shows the bound email and links to email binding and password change. It
 * reports a successful bind back to its caller.
 */
public class AccountInfoActivity extends BaseActivity implements BindStatusView {
    public AccountInfoPresenterImpl presenter;
    public HomeBinding binding;

    @Override
    public void init() {
        // Same lookup pattern as the account center. id names the missing view in the exception
        // below.
        View root = getLayoutInflater().inflate(R.layout.gamesdk_activity_account_info, null, false);
        int id = R.id.img_back;
        ImageView leftImage = ViewBindings.findChildViewById(root, id);
        if (leftImage != null) {
            id = R.id.iv_email_go;
            ImageView rightImage = ViewBindings.findChildViewById(root, id);
            if (rightImage != null) {
                id = R.id.layout_email;
                LinearLayout layoutTop = ViewBindings.findChildViewById(root, id);
                if (layoutTop != null) {
                    id = R.id.layout_upd_pw;
                    LinearLayout layoutBottom = ViewBindings.findChildViewById(root, id);
                    if (layoutBottom != null) {
                        id = R.id.tv_email_bound;
                        TextView titleText = ViewBindings.findChildViewById(root, id);
                        if (titleText != null) {
                            // Binding field names differ from the ids. layoutTop is the email row,
                            // layoutBottom is the change-password row, and titleText shows the
                            // bound email.
                            binding = new HomeBinding((LinearLayout) root, leftImage, rightImage, layoutBottom, layoutTop, titleText);

                            setContentView(root);

                            binding.leftImage.setOnClickListener(v -> ((BindStatusView)presenter.view).finishView());

                            binding.layoutTop.setOnClickListener(v -> {
                                UserBindInfo bindInfo = GameState.userBindInfo;
                                // Only open the bind screen when no email is bound yet
                                if (bindInfo == null || bindInfo.getEmail() == null) {
                                    Intent intent = new Intent(presenter.context, BindEmailActivity.class);
                                    ((AccountInfoActivity) presenter.context).startActivityForResult(intent, 100);
                                }
                            });

                            binding.layoutBottom.setOnClickListener(v -> {
                                Intent intent = new Intent(presenter.context, UpdPwActivity.class);
                                // Started without a result, so nothing is refreshed when the
                                // password screen returns.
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
                // Passes RESULT_OK on to the account center so it reloads its bind rows, then
                // reloads this screen.
                setResult(RESULT_OK);
                presenter.init();
            }
        }
    }

    @Override
    public void showBindStatus(boolean isBind, String email) {
        if (isBind) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(email);
            binding.rightImage.setVisibility(View.INVISIBLE);
            binding.layoutBottom.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.rightImage.setVisibility(View.VISIBLE);
            binding.layoutBottom.setVisibility(View.INVISIBLE);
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
        // Unlike the account center, this does not fire any close callback.
        finish();
    }
}
