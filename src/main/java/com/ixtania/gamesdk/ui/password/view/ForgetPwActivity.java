/*
 * First screen of password recovery: the user enters an email address and the presenter is asked
 * to send a code to it. init() inflates the layout, binds the input, back icon and submit text
 * into a PhoneInputBinding, and wires the submit and back clicks to the presenter. The handlers
 * read the presenter field on each tap, so initPresenter() must have run first. An "email" intent
 * extra that is not empty fills in the address and disables editing. Failures and resource
 * messages appear as short toasts.
 */
package com.ixtania.gamesdk.ui.password.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import layoutbinding.PhoneInputBinding;

import forgetpwview.ForgetPwView;

import forgetpwpresenter.ForgetPwPresenter;

import sdkcore.ErrorMapper;

public class ForgetPwActivity extends BaseActivity implements ForgetPwView {

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        // The layout is inflated with no parent and is attached only after all three views are
        // found.
        View rootView = getLayoutInflater().inflate(R.layout.gamesdk_activity_forget_pw, null, false);
        // Views are looked up by hand; a missing one aborts with its resource name.
        int id = R.id.et_mail;
        EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField != null) {
            // id is updated before each lookup, so the exception below names whichever view was
            // absent.
            id = R.id.img_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon != null) {
                id = R.id.tv_submit;
                TextView submitText = ViewBindings.findChildViewById(rootView, id);
                if (submitText != null) {
                    // This cast requires the layout root to be a LinearLayout.
                    LinearLayout root = (LinearLayout) rootView;
                    binding = new PhoneInputBinding(root, inputField, backIcon, submitText);
                    setContentView(root);

                    // The field is read when submit is tapped, and an empty string is passed along
                    // as is.
                    binding.submitText.setOnClickListener(v-> presenter.sendCode(binding.inputField.getText().toString()));
                    binding.backIcon.setOnClickListener(v-> presenter.view.finishView());

                    String email = getIntent().getStringExtra("email");
                    // With a null or empty extra the user types the address; otherwise it is
                    // filled in and the field is disabled.
                    if(!TextUtils.isEmpty(email)){
                        binding.inputField.setText(email);
                        binding.inputField.setEnabled(false);
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void finishView() {
        finish();
    }

    public ForgetPwPresenter presenter;

    @Override
    public final void initPresenter() {
        presenter = new ForgetPwPresenter(this);
    }

    public PhoneInputBinding binding;

    @Override
    public final void showErrorMsg(SDKError error) {
        Toast.makeText(this, ErrorMapper.toMessage(this, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }
}
