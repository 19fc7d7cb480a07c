package com.megvii.bankcard;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.bankcard.model.RecognitionResult;
import com.megvii.bankcard.impl.RecognitionImpl;

import java.security.InvalidParameterException;

/**
 * 银行卡识别类
 */
public class CardRecognizer {
    private RecognitionImpl recognizer;

    /**
     * initialization
     */
    public CardRecognizer(Context context) {
        if (context == null) {
            throw new InvalidParameterException("context could not be null");
        }

        // Only the application context is handed on, so the recognizer keeps no reference to a
        // short-lived context such as an activity.
        recognizer = new RecognitionImpl(context.getApplicationContext());
    }

    /**
     * 识别YVU格式图片
     *
     * @param yuv     YUV数据
     * @param width   图片宽
     * @param height  图片高度
     * @param roi     识别区域，为 null 时使用整张图片
     * @return can be null for failure
     */
    public synchronized RecognitionResult recognize(byte[] yuv, int width,
                                                    int height, Rect roi) {
        return recognizer.recognize(yuv, width, height, roi);
    }

    /**
     * release all resources 释放资源
     */
    public synchronized void release() {
        recognizer.release();
        // After release the field is null, so any later call on this object throws
        // NullPointerException.
        recognizer = null;
    }

    /**
     * 初始化
     *
     * @param license 授权数据
     */
    public void initialize(byte[] license) {
        // Call this before recognize.
        recognizer.initialize(license);
    }

}
