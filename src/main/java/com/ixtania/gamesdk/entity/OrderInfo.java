/*
 * Plain holder for a purchase request: the cp order id, the product id and user pass-through data.
 * Unlike the cached and server entities, it has no JSON annotations and is not Serializable.
 */
package com.ixtania.gamesdk.entity;

public class OrderInfo {
    /**
     * CP订单号
     */
    private String cpOrderId;

    /**
     * 物品ID
     */
    private String productId;

    /**
     * 用户透传数据
     */
    private String extData;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExtData() {
        return extData;
    }

    public String getProductId() {
        return productId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
