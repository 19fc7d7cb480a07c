/*
 * Holds the server addresses the app calls, each built by appending a path to one of two base
 * addresses: NET for the JSON API and NETH5 for web pages. Every field is static, so callers read
 * them without creating an instance. Fields built from NET and declared final are compile-time
 * constants. Fields built from NETH5, and the non-final fields at the end, are set when the class
 * is initialized, in the order they are declared.
 */
package com.welnotra.net;

public class TravelApi {
    /**
     * Because NET is a static final String set from a literal, each static final field
     * concatenated from it is also a constant, and that value is copied into the classes that read
     * it, so changing NET only takes effect once those classes are recompiled too.
     */
    public final static String NET = "https://api.travelapp.example";
    /**
     * NETH5 is not final, so links built from it are computed once, at class initialization;
     * assigning NETH5 afterwards leaves XIEYI, HELPCENTER and the other links unchanged. It must
     * stay declared above them, or they would be built while it is still null.
     */
    public static String NETH5 = "https://www.travelapp.example";

    //用户相关接口
    public static final String LOGIN_QUICKLOGIN = NET+"/user/quickLogin";
    public static final String REGISTER = NET+"/user/register";
    //首页数据
    public static final String FIND_INDEXDATA = NET+"/index/findIndexData";
    //首页banner列表
    public static final String MAIN_ACTIVE = NET+"/index/findBannerList";
    //用户中心
    public static final String USERCENTER_INDEX = NET+"/my/center/userCenterIndex";
    //用户精选商品列表
    public static final String FIND_SUBJECTGOODS = NET+"/goods/findChoiceGoodsData";
    //全部商品列表
    public static final String FIND_GOODSDATA = NET+"/goods/findGoodsData";
    //小编精选列表
    public static final String FIND_SUBJECTGOODS_DATA = NET+"/goods/findSubjectGoodsData";

    //绑定银行卡是否支持
    public static final String SUPPORT_BANKCARD = NET+"/user/supportBankCard";
    //支付宝人脸识别
    public static final String PEOPLE_AUTH = NET+"/credit/peopleAuth";

    //绑定银行卡之前   获取验证码
    public static final String BIND_BANKCARD_BEFORE = NET+"/credit/beforeBindBankCard";
    //绑定银行卡
    public static final String BIND_BANKCARD = NET+"/credit/bindBankCard";
    //订单下单及支付接口  金融
    public static final String ORDERAND_PAY = NET+"/order/orderAndPay";
    //我的金融订单列表
    public static final String TRIP_ORDER = NET+"/my/center/tripOrder";
    //我的电商订单列表
    public static final String PRODUC_TORDER = NET+"/my/center/productOrder";
    //重置登录密码
    public static final String RESETLOGINPWD = NET+"/user/resetLoginPwd";
    //银行api分期（阿里）
    public static final String CREDITCARD = NET+"/credit/creditCard";
    //蚂蚁重复认证
    public static final String GETQUOTA = NET+"/credit/getQuota";
    //获得芝麻参数
    public static final String ZHIMAAUTH = NET+"/credit/zhimaParams";
    //获取用户信息  --   判断是否绑定身份
    public static final String USERINFO = NET+"/user/userInfo";
    /**
     * 首页订单支付请求
     */
    public static final String SYT_TOPAY = NET+"/order/toPayOrder";
    /**
     * 订单信息查询接口
     */
    public static final String SYT_ORDERINFO = NET+"/order/findUserOrderInfo";
    /**
     * 订单支付接口
     */
    public static final String SYT_ORDERPAY = NET+"/order/placeOrder";
    /**
     * 首页轮训短信
     */
    public static final String SYT_FQSMS = NET+"/order/toPayNote";
    /**
     * 信用分期接口
     */
    public static final String SYT_PAYORDER = NET+"/order/payOrder";
    /**
     * 意见反馈
     */
    public static final String FEEDBACK = NET+"/user/feedback";

    //h5协议链接和注册页面链接
    public static final String XIEYI = NETH5+"/bwOrder/findAgreement";
    public static final String JFAGREEMENT = NETH5+"/agreement/jfAgreementList";
    /**
     * Like the other NETH5 links, this is a final field whose value is fixed when the class loads.
     */
    public static final String HELPCENTER = NETH5 + "/app/helpCenter";
    /**
     * Built from the path "/app/aboutUs", joined with no separator added, so each path must begin
     * with "/".
     */
    public static final String ABOUTUS = NETH5 + "/app/aboutUs";
    //账单详情
    public static final String MEDETAIL = NETH5+"/app/appBill";
    //已完成账单详情
    public static final String MEDETAIL_YQDH = NETH5+"/app/myBillList";
    //邀请好友
    public static final String INVATATIONSHARE = NETH5+"/invitation/invationShare";
    //邀请信息
    public static final String COUPONINFO = NETH5+"/invitation/couponInfo";
    //邀请记录列表
    public static final String COUPONLIST = NETH5+"/invitation/couponList";
    //福利 兑换优惠劵
    public static final String CENTER_DYYH = NETH5+"/app/monthBill";
    //福利 我的账单
    public static final String CENTER_WDZD = NETH5+"/app/myBill";

    // 蚂蚁ocr图片识别
    public static String OCR = NET + "/authentication/uploadFile";
    //发送短信接口
    public static String SENDSMS = NET + "/open/sendSms";
    //版本升级
    public static String VERSIONCHECK = NET + "/version/checkVersion";
    //验证手机状态(新用户or老用户）
    public static String VERIFY_MOBILE = NET + "/user/checkUser";
    //登录
    public static String LOGIN_PASSWORD = NET + "/user/login";
    //招行绑定卡
    public static String ZABK_SMS = NET + "/credit/zaSendBindCardCode";
    //邀请好友
    public static String INVATATIONLINK = NET + "/my/center/shareLink";

}
