/*
 * Declares the SDK's server endpoints as annotated methods. Each method carries a GET or POST path
 * and each parameter a Query name, and each returns an ApiCall typed with the response entity,
 * such as User, InitConfig or PayResult. Both annotations are retained at runtime, so they can be
 * read by reflection when a request is built. Endpoints cover system config, login, email
 * verification, account binding, password changes and the Google purchase order flow. Binding,
 * password update and payment calls pass the session_id carried by User.
 */
package com.ixtania.gamesdk.config;

import com.ixtania.gamesdk.entity.GET;
import com.ixtania.gamesdk.entity.InitConfig;
import com.ixtania.gamesdk.entity.POST;
import com.ixtania.gamesdk.entity.PayResult;
import com.ixtania.gamesdk.entity.Query;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;

import d0.ApiCall;

/**
 * Purchase flow: requestPayTradeOrderId returns the platform order id as a String. That order_id,
 * together with Google's order id, the product id and the purchase token, goes to
 * requestVerifyGoogle, which yields a PayResult. requestConsumeGoogle takes the same values except
 * order_id. Email code calls take an int type, and checkCode returns a String. bindMail and
 * resetPassword take an email_code_key. Social login and social bind take pass plus an int type.
 */
public interface Api {

    /**
     * 获取系统配置属性
     */
    @POST("/system/config")
    ApiCall<InitConfig> requestInit();

    /**
     * 新用户登录
     */
    @POST("/user/login/newUser")
    ApiCall<User> requestNewUserLogin();

    /**
     * 使用 session_id 登录
     */
    @POST("/user/login")
    ApiCall<User> requestUserLogin(@Query("session_id") String session_id);

    /**
     * 获取用户
     */
    @POST("/user/login/getUser")
    ApiCall<User> requestLoginGetUser();

    /**
     * 获取邮箱用户
     */
    @POST("/user/login/getMailUser")
    ApiCall<User> requestUserLoginGetMailUser(@Query("email") String email, @Query("password") String password);

    /**
     * 获取社交账号用户
     */
    @GET("/user/login/getSocialId")
    ApiCall<User> requestUserLoginGetSocialId(@Query("pass") String password, @Query("type") int type);

    /**
     * 检查邮箱是否已经使用
     */
    @POST("/system/email/checkMail")
    ApiCall<Boolean> requestSystemEmailCheckMail(@Query("email") String email);

    /**
     * 获取邮箱验证码
     */
    @POST("/system/email/sendCode")
    ApiCall<String> requestSystemEmailSendCode(@Query("email") String email, @Query("type") int type);

    /**
     * 校验邮箱验证码
     */
    @POST("/system/email/checkCode")
    ApiCall<String> requestSystemEmailCheckCode(@Query("email") String email, @Query("type") int type, @Query("code") String code);

    /**
     * 游戏内获取账号绑定信息
     */
    @POST("/user/account/getBindInfo")
    ApiCall<UserBindInfo> requestUserAccountGetBindInfo(@Query("session_id") String session_id);

    /**
     * 游戏内绑定社交账号
     */
    @POST("/user/account/bind")
    ApiCall<String> requestUserAccountBind(@Query("session_id") String session_id, @Query("pass") String pass, @Query("type") int type);

    /**
     * 绑定邮箱
     */
    @POST("/user/account/bindMail")
    ApiCall<String> requestUserAccountMailBind(@Query("session_id") String session_id, @Query("email") String email, @Query("password") String md5, @Query("email_code_key") String email_code_key);

    /**
     * 更新密码
     */
    @POST("/user/account/udpPassword")
    ApiCall<String> requestUserAccountUdpPassword(@Query("session_id") String session_id, @Query("email") String email,
                                                  @Query("password") String password, @Query("new_password") String new_password);

    /**
     * 忘记密码重置密码
     */
    @POST("/user/account/resetPassword")
    ApiCall<String> requestUserAccountResetPassword(@Query("email") String email, @Query("password") String password, @Query("email_code_key") String email_code_key);

    /**
     * 申请订单ID
     */
    @POST("/pay/trade/orderId")
    ApiCall<String> requestPayTradeOrderId(@Query("session_id") String session_id, @Query("cp_order_id") String cp_order_id, @Query("goods") String goods, @Query("currency") String currency, @Query("amount") String amount, @Query("product_id") String product_id, @Query("ext_data") String ext_data);

    /**
     * 验证Google订单
     */
    @POST("/pay/trade/verifyGoogle")
    ApiCall<PayResult> requestVerifyGoogle(@Query("session_id") String session_id, @Query("g_order_id") String g_order_id, @Query("order_id") String order_id, @Query("product_id") String product_id, @Query("order_token") String order_token);

    /**
     * 消耗Google订单
     */
    @POST("/pay/trade/consumeGoogle")
    ApiCall<String> requestConsumeGoogle(@Query("session_id") String session_id, @Query("g_order_id") String g_order_id, @Query("product_id") String product_id, @Query("order_token") String order_token);
}
