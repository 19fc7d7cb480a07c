package com.welnotra.constant;

/**
 * 存储信息得Key定义
 */
public class AccountInfo {
    /**
     * Each value is the name an entry is saved under, so changing a string leaves entries saved
     * under the old name unread. Only COUNT_DOWN is a number rather than a key.
     */
    public static final String LOGINPWD = "loginPwd";
    public static final String MOBILE = "mobile";
    public static final String USERID = "userId";
    public static final String ISOPEN = "true"; // 手势密码开关， 默认false
    public static final String HASLOCK ="hasLock"; // 是否已设置手势密码， 默认false
    public static final String FIRSTIN = "first"; // 默认true 用于判断是否第一次进入引导页
    public static final String REALNAME = "realName"; // 姓名
    public static final String IDCARDNO = "idCardNo"; // 身份证号
    public static final String ISAUTONYM = "isAutonym"; // 1：不用实名；2：实名
    public static final String ZHIMAANTH = "zhimaanth"; // 5：芝麻没有授权；7：芝麻已经授权；
    public static final String FINANCINGSTEP = "financingStep"; // 按步骤显示 1、活体检测 2、姓名 3、身份证号 4、完成
    public static final String STAGESTEP = "stageStep"; // 1、不显示 2：显示 快借卡信息 3：显示现金贷信息
    public static final String CREDITAUTH = "creditauth"; // 0：不用认证；1：需要认证
    public static final String SEX = "sex"; // 性别
    public static final String QUOTA = "quota"; // 额度
    public static final int COUNT_DOWN = 90;// 验证码发送有效时间
}
