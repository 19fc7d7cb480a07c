/*
 * Holds one bank card recognition: the card number, an overall confidence, and a per-character
 * array whose entries pair a character with its own confidence.
 */
package com.megvii.bankcard.model;

/**
 * 银行卡识别结果
 */
public class RecognitionResult {

    /**
     * 识别出的卡号
     */
    public String bankCardNumber;

    /**
     * 整体置信度
     */
    public float confidence;

    /**
     * 每个字符的识别结果
     */
    public CharResult[] chars;

    public static class CharResult {

        /**
         * 字符
         */
        public String value;

        /**
         * 该字符的置信度
         */
        public float confidence;
    }
}
