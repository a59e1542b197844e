/*
 * Carries only the code and msg of the bank-card bind verification reply, with no data object, so
 * success or failure is read from the code alone.
 */
package com.zallenex.svga.model;

/**
 * 绑定银行卡验证 (trade/lian-pay/bank/bind-verify)
 */
public class SubmitBindBankBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
