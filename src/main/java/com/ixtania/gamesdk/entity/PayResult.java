/*
 * Response of requestVerifyGoogle, mapped from the JSON keys result, environment, ext_data and
 * msg. The values of result and environment are plain ints that are not interpreted here; absent
 * keys leave them 0 and leave the Strings null.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PayResult {
    @JSONField(name = "result")
    private int result;

    @JSONField(name = "environment")
    private int environment;

    @JSONField(name = "ext_data")
    private String extData;

    @JSONField(name = "msg")
    private String msg;


    public int getEnvironment() {
        return environment;
    }

    public String getExtData() {
        return extData;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
