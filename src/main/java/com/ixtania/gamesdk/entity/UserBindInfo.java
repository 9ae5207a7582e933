/*
 * fastjson fills it from the "email", "facebook" and "google" keys named in @JSONField. The fixed
 * serialVersionUID keeps stored copies readable while the fields stay compatible.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 账号绑定信息: the bound email and social ids, null or empty when not bound.
 */
public class UserBindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "email")
    private String email;

    @JSONField(name = "facebook")
    private String facebook;

    @JSONField(name = "google")
    private String google;

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(String google) {
        this.google = google;
    }
}
