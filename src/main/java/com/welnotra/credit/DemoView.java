package com.welnotra.credit;

/**
 * 信用业务自由切换接口类方案
 */
public interface DemoView {
    /**
     * 信用业务提示信息
     * @param content 提示消息
     */
    void toastMessage(String content);
}
