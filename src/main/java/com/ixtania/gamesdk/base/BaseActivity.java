/*
 * Base Android activity that connects a presenter to the activity and builds its context with a
 * fixed font scale and a chosen locale. On create, initPresenter runs, then attachView, then the
 * subclass init, then the presenter's own init. On destroy, the progress dialog is dismissed
 * before detachView. Subclasses must implement Callback themselves, because the activity casts
 * itself to Callback when attaching. One progress dialog is kept per activity, and later calls
 * only change its text.
 */
package com.ixtania.gamesdk.base;

import callback.Callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.R;

import java.util.Locale;

public abstract class BaseActivity<P extends BasePresenter, V extends Callback> extends Activity {
    /**
     * Created on the first showProgressDialog call and reused after that; it stays null until
     * then.
     */
    private Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must run first so that getPresenter returns the presenter that attachView
        // and init use; if it returns null, both presenter calls are skipped.
        initPresenter();
        if (getPresenter() != null) {
            getPresenter().attachView((Callback) this);
        }
        // Subclass init runs after the view is attached and before the presenter's init, so
        // anything set up here is already in place when the presenter's init runs.
        init();
        if (getPresenter() != null) {
            getPresenter().init();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if(newBase == null) {
            return;
        }
        // The font scale is pinned to 1.0 and the locale is set on this configuration, then a new
        // context is built from it, so resources resolved through this activity ignore the system
        // font size.
        Configuration configuration = newBase.getResources().getConfiguration();
        //保持字体大小正常
        configuration.fontScale = 1.0f;

        //切换多语言
        // With no language set yet (the process was restarted), the current locale stays.
        Locale locale = GameState.language == null ? Locale.getDefault() : Locale.forLanguageTag(GameState.language);
        // Setting the default locale as well keeps Locale.getDefault()-based formatting in step
        // with the resources; for example, with GameState.language "fr", both resources and
        // default formatting use French.
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        Context updatedContext = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(updatedContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing first releases the dialog window tied to this activity; detachView then tells
        // the presenter the view is gone.
        dismissProgressDialog();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    public abstract P getPresenter();

    public abstract void initPresenter();

    public abstract void init();

    public void showProgressDialog(String text) {
        // A dialog cannot be shown on a finishing or destroyed activity, so the call is ignored in
        // that state.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The first call inflates the layout and builds an untitled, non-cancelable dialog with no
        // background dimming, then keeps it. Later calls only replace the tv_text text and show it
        // again, so "Loading" followed by "Paying" reuses one dialog.
        if(progressDialog == null) {
            View newView = LayoutInflater.from(this).inflate(R.layout.gamesdk_layout_progress_bar, null);
            TextView tvText = newView.findViewById(R.id.tv_text);
            tvText.setText(text);
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(newView);
            dialog.setCancelable(false);
            //去除弹框背景变暗
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();
            progressDialog = dialog;
        } else {
            TextView tvText = progressDialog.findViewById(R.id.tv_text);
            tvText.setText(text);
            progressDialog.show();
        }
    }

    /**
     * Hides the dialog but keeps the instance, so the next showProgressDialog reuses it; does
     * nothing if no dialog was ever shown.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
