/*
 * Public singleton entry point for login, social bind and switch, email switch, new-game, billing
 * and account-center flows. Each guarded method first stores the caller's callback in the static
 * GameState. It then throws NotInitException until mControl reports initialized. After that it
 * attaches a fresh presenter to a view and starts an API request, a social sign-in or a billing
 * connection. GameState.currentUser gates bind, switch, pay, account center, replenishment and
 * bind info. SdkStartupHelper.loginMode, together with the bind or switch view kept in mControl,
 * tells onActivityResult which flow gets sign-in results, so the host activity must forward its
 * results here.
 */
package com.ixtania.gamesdk;

import app.startup.SdkStartupHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import api.ApiManager;

import billing.BillingClientHolder;
import billing.BillingStartListener;
import billing.ReplenishmentConnectCallback;
import billing.ReplenishmentPresenter;

import bindpresenter.AppStateHolder;
import bindpresenter.BindFacebookTask;
import bindpresenter.BindGoogleTask;

import login.LoginController;

import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.account.view.AccountCenterActivity;
import com.ixtania.gamesdk.utils.NotInitException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import loginmodel.LoginUserListener;

import loginpresenter.LoginPresenter;
import loginpresenter.LoginResultCallback;

import loginview.LoginView;

import newgamepresenter.StartNewGameCallbackWrapper;
import newgamepresenter.StartNewGamePresenter;

import paypresenter.PayConnectCallback;
import paypresenter.PayPresenter;

import payview.PayView;

import sdkcore.CacheHolder;
import sdkcore.ErrorMapper;
import sdkcore.LocalStore;

import switchemail.SwitchEmailPresenter;

import switchpresenter.AdManager;
import switchpresenter.SwitchFacebookTask;
import switchpresenter.SwitchGoogleTask;

import switchview.EventTracker;

import java.util.List;

public class GameSDK {
    private static GameSDK gameSDK;

    /**
     * Holds the initialized flag that every guarded method checks. It also keeps the bind and
     * switch views and presenters that onActivityResult reads after the sign-in screen returns.
     */
    private SdkStartupHelper mControl;
    private GameSDK() {
        mControl = new SdkStartupHelper();
    }

    /**
     * Takes the class lock only while no instance exists. The second null check inside the lock
     * stops two racing callers from each building one.
     */
    public static GameSDK getInstance() {
        if (gameSDK == null) {
            synchronized (GameSDK.class) {
                if (gameSDK == null) {
                    gameSDK = new GameSDK();
                }
            }
        }
        return gameSDK;
    }

    /**
     * Saves the init callback and language in GameState before handing the activity to
     * mControl.init. The other methods learn whether initialization finished from
     * mControl.initialized, not from this method.
     */
    public void init(Activity activity, String language, GameSDKCallback.InitCallback initCallback) {
        GameState.initCallback = initCallback;
        GameState.language = language;
        mControl.init(activity);
    }

    /**
     * Only replaces GameState.language. It needs no prior init and starts no work.
     */
    public void setLanguage(String language) {
        GameState.language = language;
    }

    /**
     * login
     *
     * @param activity  activity
     * @param loginCallback login callback
     */
    public void login( Activity activity, GameSDKCallback.LoginCallback loginCallback) throws NotInitException {
        // The callback is stored before the init check, here and in every other guarded method. So
        // even a call that throws NotInitException replaces the earlier callback.
        GameState.loginCallback = loginCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        LoginView loginView = new LoginView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(loginView);
        // a locally stored user is preferred, then the cached one
        User user = LocalStore.getUser();
        // The cache lookup needs a non-empty GameState.uuid.
        if (user == null && !TextUtils.isEmpty(GameState.uuid)) {
            user = CacheHolder.loadUser(GameState.uuid);
        }
        // A found user resumes its stored session id. With none, the server is asked for a user,
        // and the reply passes through LoginUserListener to a LoginResultCallback that holds this
        // presenter.
        if (user != null) {
            presenter.loginWithSession(user.getSessionId());
        } else {
            LoginResultCallback resultCallback = new LoginResultCallback(presenter);
            ApiManager.getInstance().apiService.requestLoginGetUser().enqueue(new LoginUserListener(resultCallback));
        }
    }

    /**
     * email login
     *
     * @param activity  activity
     * @param email     email
     * @param password  password
     * @param loginCallback login callback
     */
    public void emailLogin(Activity activity, String email, String password, GameSDKCallback.LoginCallback loginCallback)  throws NotInitException {
        GameState.loginCallback = loginCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        LoginView loginView = new LoginView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(loginView);
        // Email and password reach the presenter unchanged; this method checks neither emptiness
        // nor format.
        presenter.emailLogin(email, password);
    }

    /**
     * accountType must be non-null, because a switch on a null String throws NullPointerException.
     * Any value other than the two AccountType constants starts nothing and calls no callback.
     */
    public void bindAccount(Activity activity, String accountType, GameSDKCallback.BindCallback bindCallback)  throws NotInitException {
        GameState.bindCallback = bindCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        // 1: bind account, 2: switch account
        SdkStartupHelper.loginMode = 1;
        // Every call replaces the LoginController and AppStateHolder pair, so onActivityResult
        // delivers results to the most recent bind attempt only.
        mControl.bindView = new LoginController(activity);
        (mControl.bindPresenter = new AppStateHolder()).attachView(mControl.bindView);
        AppStateHolder bindPresenter = mControl.bindPresenter;
        // Without a logged-in user, the bind callback, if set, gets the mapped NOT_LOGGED_IN code
        // and no sign-in starts.
        if (GameState.currentUser == null) {
            GameSDKCallback.BindCallback callback = GameState.bindCallback;
            if (callback != null) {
                callback.onFailure(ErrorMapper.toErrorCode(new SDKError(ErrorCode.NOT_LOGGED_IN, "")));
            }
        } else {
            switch (accountType) {
                case AccountType.FACEBOOK:
                    if (bindPresenter.isViewAttached()) {
                        bindPresenter.view.loginFacebook(new BindFacebookTask(bindPresenter));
                    }
                    break;
                case AccountType.GOOGLE:
                    if (bindPresenter.isViewAttached()) {
                        // Google sign-in reads GameState.googleClientId, which this class never
                        // sets.
                        bindPresenter.view.loginGoogle(GameState.googleClientId, new BindGoogleTask(bindPresenter));
                    }
                    break;
            }
        }
    }

    /**
     * Same shape as bindAccount, but it sets loginMode 2 and uses EventTracker and AdManager as
     * view and presenter. The sign-in starts only while a user is logged in.
     */
    public void switchAccount(Activity activity, String accountType, GameSDKCallback.SwitchAccountCallback switchAccountCallback)  throws NotInitException {
        GameState.switchAccountCallback = switchAccountCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        SdkStartupHelper.loginMode = 2;
        mControl.switchView = new EventTracker(activity);
        (mControl.switchPresenter = new AdManager()).attachView(mControl.switchView);
        AdManager switchPresenter = mControl.switchPresenter;
        if (GameState.currentUser != null) {
            switch (accountType) {
                case AccountType.FACEBOOK:
                    if (switchPresenter.isViewAttached()) {
                        switchPresenter.view.requestFacebookLogin(new SwitchFacebookTask(switchPresenter));
                    }
                    break;
                case AccountType.GOOGLE:
                    if (switchPresenter.isViewAttached()) {
                        switchPresenter.view.requestGoogleLogin(GameState.googleClientId, new SwitchGoogleTask(switchPresenter));
                    }
                    break;
            }
        }
    }

    /**
     * Takes no activity and builds no view; a new SwitchEmailPresenter submits the credentials.
     */
    public void switchEmail(String email, String password, GameSDKCallback.SwitchEmailCallback switchEmailCallback)  throws NotInitException {
        GameState.switchEmailCallback = switchEmailCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }

        SwitchEmailPresenter switchEmailPresenter = new SwitchEmailPresenter();
        switchEmailPresenter.submit(email, password);
    }

    /**
     * Both error cases, not logged in and view unattached, end in presenter.payFailed below. A
     * ready billing client launches the purchase at once; an unready one is connected first, with
     * PayConnectCallback holding this presenter.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameSDKCallback.PayCallback payCallback)  throws NotInitException {
        GameState.payCallback = payCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        PayView payView = new PayView();
        PayPresenter presenter = new PayPresenter();
        presenter.attachView(payView);
        SDKError error;
        if (GameState.currentUser == null) {
            error = new SDKError(ErrorCode.NOT_LOGGED_IN, "账号未登录");
        } else {
            if (presenter.isViewAttached()) {
                presenter.orderInfo = orderInfo;
                // One BillingClientHolder is shared by pay and replenishmentOrder. It is built
                // with the activity of whichever call comes first and reused afterwards.
                if (BillingClientHolder.instance == null) {
                    BillingClientHolder.instance = new BillingClientHolder(activity);
                }
                if ((presenter.billingClientHolder = BillingClientHolder.instance).billingClient.isReady()) {
                    presenter.launchPurchase();
                    return;
                }
                // connected is set false before the connection attempt starts. The returns on both
                // billing branches keep payFailed from also running.
                presenter.connected = false;
                BillingClientHolder holder = presenter.billingClientHolder;
                PayConnectCallback connectCallback = new PayConnectCallback(presenter);
                holder.billingClient.startConnection(new BillingStartListener(connectCallback));
                return;
            }
            // Reached only when a user exists but the presenter reports no attached view.
            error = new SDKError(ErrorCode.SDK_INTERNAL_ERROR, "view unattached");
        }
        presenter.payFailed(error);
    }

    /**
     * Needs no logged-in user. The server reply goes through LoginUserListener to a wrapper around
     * a fresh StartNewGamePresenter.
     */
    public void startNewGame(GameSDKCallback.StartNewGameCallback newGameCallback)  throws NotInitException {
        GameState.startNewGameCallback = newGameCallback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        StartNewGamePresenter presenter = new StartNewGamePresenter();
        StartNewGameCallbackWrapper callbackWrapper = new StartNewGameCallbackWrapper(presenter);
        ApiManager.getInstance().apiService.requestNewUserLogin().enqueue(new LoginUserListener(callbackWrapper));
    }

    /**
     * Starts AccountCenterActivity from the given context only while a user is logged in.
     */
    public void showAccountCenter(Context context, GameSDKCallback.AccountCenterCallback callback)  throws NotInitException {
        GameState.accountCenterCallback = callback;
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        if (GameState.currentUser == null) {
            ErrorMapper.toErrorCode(new SDKError(ErrorCode.NOT_LOGGED_IN, ""));
        } else {
            context.startActivity(new Intent(context, AccountCenterActivity.class));
        }
    }

    /**
     * Takes no callback; the matching one is set separately through setReplenishmentOrderCallback.
     * It follows the same ready-or-connect billing path as pay, passing the activity on to
     * replenish.
     */
    public void replenishmentOrder(Activity activity)  throws NotInitException {
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        if (GameState.currentUser == null) {
            ErrorMapper.toErrorCode(new SDKError(ErrorCode.NOT_LOGGED_IN, ""));
        } else {
            ReplenishmentPresenter presenter = new ReplenishmentPresenter();
            if (BillingClientHolder.instance == null) {
                BillingClientHolder.instance = new BillingClientHolder(activity);
            }
            if ((presenter.billingClientHolder = BillingClientHolder.instance).billingClient.isReady()) {
                presenter.replenish(activity);
            } else {
                BillingClientHolder holder = presenter.billingClientHolder;
                ReplenishmentConnectCallback connectCallback = new ReplenishmentConnectCallback(presenter, activity);
                holder.billingClient.startConnection(new BillingStartListener(connectCallback));
            }
        }
    }

    /**
     * Routes results by SdkStartupHelper.loginMode. In bind mode (1), request code 0 is a Google
     * sign-in and 64206 goes to the bind view's Facebook callback manager. In switch mode (2),
     * Google uses code 1 instead. For example, requestCode 1 while loginMode is 1 matches neither
     * branch and is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginController bindView = mControl.bindView;
        if (bindView != null && SdkStartupHelper.loginMode == 1) {
            if (requestCode != 0) {
                // Facebook login request code
                if (requestCode == 64206) {
                    bindView.facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                bindView.googleHelper.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
            }
        }
        // The guard tests switchPresenter but reads switchView. switchAccount assigns switchView
        // just before switchPresenter, so a non-null presenter implies a view.
        if (mControl.switchPresenter != null && SdkStartupHelper.loginMode == 2) {
            EventTracker switchView = mControl.switchView;
            if (requestCode != 1) {
                if (requestCode == 64206) {
                    switchView.facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                switchView.googleSignInHelper.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
            }
        }
    }

    /**
     * Returns null, not an empty list, when no user is logged in.
     */
    public List<String> getUserBindInfo()  throws NotInitException {
        if (!mControl.initialized) {
            throw new NotInitException("please initialize first");
        }
        User user = GameState.currentUser;
        List<String> list = null;
        if (user == null) {
            ErrorMapper.toErrorCode(new SDKError(ErrorCode.NOT_LOGGED_IN, ""));
        } else {
            list = user.getBindings();
        }
        return list;
    }

    /**
     * Only stores the callback; it needs no init and stays until replaced.
     */
    public void setReplenishmentOrderCallback(GameSDKCallback.ReplenishmentOrderCallback replenishmentOrderCallback) {
        GameState.replenishmentOrderCallback = replenishmentOrderCallback;
    }

}
