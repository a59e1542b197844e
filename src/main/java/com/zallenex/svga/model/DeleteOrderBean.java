package com.zallenex.svga.model;

/**
 * 订单删除 (getOrderDeleteOrder). It is no BaseBean: callers test is BaseBean first.
 */
public class DeleteOrderBean {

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
