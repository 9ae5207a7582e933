/*
 * System configuration returned by requestInit, mapped from JSON by fastjson field names:
 * contract_url to the agreement link and is_google_login_open to a flag. A missing
 * is_google_login_open leaves the flag false, the boolean default.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class InitConfig implements Serializable {
    private static final long serialVersionUID = -5663586257878944397L;

    /**
     * 顾客服务协议Url
     */
    @JSONField(name = "contract_url")
    private String contractUrl;

    /**
     * 谷歌登录标志
     */
    @JSONField(name = "is_google_login_open")
    private boolean isGoogleLoginOpen;

    public String getContractUrl() {
        return contractUrl;
    }

    public boolean isGoogleLoginOpen() {
        return isGoogleLoginOpen;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setGoogleLoginOpen(boolean googleLoginOpen) {
        isGoogleLoginOpen = googleLoginOpen;
    }
}
