/*
 * Serializable record of one purchase: the user id, the cp order id, the platform order id, the
 * Google order id, the product id and the purchase token, all as Strings. Its fields match the
 * parameters of requestVerifyGoogle and requestConsumeGoogle in Api, so a stored instance carries
 * everything those calls need apart from session_id.
 */
package com.ixtania.gamesdk.entity;

import java.io.Serializable;

/**
 * 缓存的订单信息
 */
public class CacheOrder implements Serializable {
    /**
     * A fixed serialVersionUID lets data serialized earlier deserialize after recompilation, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = -6004188782094338950L;

    /**
     * 用户id
     */
    private String uid;

    /**
     * cp订单号
     */
    private String cpOrderId;

    /**
     * 平台订单号
     */
    private String orderId;

    /**
     * Google订单号
     */
    private String gOrderId;

    /**
     * productId
     */
    private String productId;

    /**
     * purchaseToken
     */
    private String purchaseToken;

    /**
     * Leaves every field null, so an instance can be built empty and filled through the setters.
     */
    public CacheOrder() {
    }

    /**
     * Arguments come in the order uid, cpOrderId, orderId, gOrderId, productId, purchaseToken;
     * since all are Strings, swapped arguments still compile.
     */
    public CacheOrder(String uid, String cpOrderId, String orderId, String gOrderId, String productId, String purchaseToken) {
        this.uid = uid;
        this.cpOrderId = cpOrderId;
        this.orderId = orderId;
        this.gOrderId = gOrderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getUid() {
        return uid;
    }

    public String getgOrderId() {
        return gOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setgOrderId(String gOrderId) {
        this.gOrderId = gOrderId;
    }
}
