package com.welnotra.credit;

/**
 * 信用业务自由切换接口类方案
 */
public interface DemoPresenter {

    /**
     * 跳转到信用请求接口
     */
    public void doCreditRequest();
}
