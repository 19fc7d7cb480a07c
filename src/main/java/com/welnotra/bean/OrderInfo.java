/*
 * Carries the user and contact details for one order as thirteen String fields with plain getters
 * and setters. It implements Serializable, so an instance can be written with Java serialization.
 * Because no field is transient, every value is written, including the peer ID card and the phone
 * numbers. Nothing validates or formats the values.
 */
package com.welnotra.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * Every field starts null, and a setter stores exactly what it is given, including null or
     * empty text.
     */
    private String userId;
    private String recommendMobile;
    /**
     * orderType is free text; no method here limits it to a set of values.
     */
    private String orderType;
    private String selfMobile;
    private String peerName;
    private String peerIdCard;
    private String peerMobile;
    /**
     * couponId has no default, so readers must treat null as not set.
     */
    private String couponId;
    private String contactName;
    private String contactTel;
    /**
     * tuanNo and tuanId are separate fields; setting one never updates the other.
     */
    private String tuanNo;
    private String tuanId;
    /**
     * One String field with no companion that records which kind of id it holds.
     */
    private String stageOrFinancialId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSelfMobile() {
        return selfMobile;
    }

    public void setSelfMobile(String selfMobile) {
        this.selfMobile = selfMobile;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerIdCard() {
        return peerIdCard;
    }

    public void setPeerIdCard(String peerIdCard) {
        this.peerIdCard = peerIdCard;
    }

    public String getPeerMobile() {
        return peerMobile;
    }

    public void setPeerMobile(String peerMobile) {
        this.peerMobile = peerMobile;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getTuanNo() {
        return tuanNo;
    }

    public void setTuanNo(String tuanNo) {
        this.tuanNo = tuanNo;
    }

    public String getTuanId() {
        return tuanId;
    }

    public void setTuanId(String tuanId) {
        this.tuanId = tuanId;
    }

    public String getStageOrFinancialId() {
        return stageOrFinancialId;
    }

    public void setStageOrFinancialId(String stageOrFinancialId) {
        this.stageOrFinancialId = stageOrFinancialId;
    }
}
