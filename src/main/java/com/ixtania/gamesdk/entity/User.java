/*
 * Player record returned by the login endpoints, mapped from the JSON keys session_id, token,
 * userid, bindings and is_new. Its sessionId is the value that account and payment calls in Api
 * take as session_id.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 玩家信息
 */
public class User implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID keeps previously serialized users readable after recompilation
     * while the fields stay compatible.
     */
    private static final long serialVersionUID = 2897229092629392740L;

    /**
     * SessionId
     */
    @JSONField(name = "session_id")
    private String sessionId;

    /**
     * 登录身份认证token
     */
    @JSONField(name = "token")
    private String token;

    /**
     * 用户id
     */
    @JSONField(name = "userid")
    private String userid;

    /**
     * 绑定信息
     */
    @JSONField(name = "bindings")
    private List<String> bindings;

    /**
     * 是否新用户
     */
    @JSONField(name = "is_new")
    private boolean isNew;

    /**
     * Shallow copy through Object.clone: the bindings list object is shared, so editing its
     * contents through the copy also changes the original, while calling setBindings on one leaves
     * the other alone. Because User implements Cloneable, the declared CloneNotSupportedException
     * is not thrown here.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    public List<String> getBindings() {
        return bindings;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBindings(List<String> bindings) {
        this.bindings = bindings;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
