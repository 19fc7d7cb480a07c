/*
 * Stands in for the app's server (which cannot be had here): its in-memory records of users, SMS
 * codes, orders, feedback and issued Zhima parameters.
 */
package travelserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server remembers while it runs. All methods are synchronized on this object; the
 * server also holds this lock for the whole of each request.
 */
public class State {

    /** How long a code sent by SMS stays valid. */
    public static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    /** SMS code types of the app (1 register, 2 login, 3 reset password) and of the server. */
    public static final String SMS_REGISTER = "1";
    public static final String SMS_LOGIN = "2";
    public static final String SMS_RESET = "3";
    public static final String SMS_PAY = "4";
    public static final String SMS_BIND_CARD = "5";

    public static class User {
        public String userId;
        public String mobile;
        /** 32 lowercase hex characters: the MD5 the app sends. */
        public String loginPwd;
        /** "0" unknown, "1" man, "2" woman. */
        public String sex = "0";
        public String nickName = "";
        public String realName = "";
        public String idCardNo = "";
        /** "1" once name and ID number are verified. */
        public String isReal = "0";
        /** 0 not verified, 1 real name, 2 credit card, 3 ID card upload, 4 authorised, 10 credit line. */
        public String stageStep = "0";
        public boolean creditCard;
        public String creditCardNo = "";
        public boolean zhima;
        public String bankCardNo = "";
        public String bankMobile = "";
        public String toolCreditAmount = "0";
        public String availableCreditAmount = "0";
        public String repayment = "0";
        public String applyDate = "";
        /** "0" until the register red packet has been handed out. */
        public String hdRegFlag = "0";
        public List<Coupon> coupons = new ArrayList<Coupon>();
        public String urgentName = "";
        public String urgentMobile = "";
        public String peerName = "";
        public String peerIdcardNo = "";
        public String peerMobile = "";
        public List<InvestOrder> investOrders = new ArrayList<InvestOrder>();

        public int step() {
            return Integer.parseInt(stageStep);
        }

        public int unusedCoupons() {
            int n = 0;
            for (Coupon c : coupons) {
                if (!c.used) {
                    n++;
                }
            }
            return n;
        }

        public Coupon coupon(String couponId) {
            for (Coupon c : coupons) {
                if (c.couponId.equals(couponId)) {
                    return c;
                }
            }
            return null;
        }

        /** The phone payment and card codes go to: the bank card's phone, else the login phone. */
        public String payMobile() {
            return bankMobile.length() > 0 ? bankMobile : mobile;
        }
    }

    public static class Coupon {
        public String couponId;
        public double amount;
        public boolean used;
    }

    public static class InvestOrder {
        public String goodsProductName;
        public String redemptionTime;
        public String expctedEarning;
        public String amount;
        public String orderUrl;
        /** true while held ("0" 持有中), false once exited ("1" 已退出). */
        public boolean held = true;
    }

    public static class Order {
        public static final String PENDING = "0";
        public static final String PAID = "1";
        public static final String CANCELLED = "5";

        public String orderNo;
        public String userId;
        public String goodsId;
        public String tuanNo;
        public String goodsName;
        public String goodsDistributor;
        public String ctDate;
        public int travelNumber;
        public double orderAmount;
        public double discount;
        public double payAmount;
        public String couponIds = "";
        public String status = PENDING;
        /** "fq" paid by instalments, "card" paid by bank card, "" not paid. */
        public String payType = "";
        public String stagesId = "";
        public String userName = "";
        public String userIdCard = "";
        public String contactName = "";
        public String contactTel = "";
        public String peerName = "";
        public String peerIdCard = "";
        public String peerMobile = "";
        public String recommendMobile = "";
        public String ctTime;
    }

    public static class Feedback {
        public String userId;
        public String content;
        public String time;
    }

    private static class Code {
        String code;
        long expires;
    }

    private final Catalogue catalogue;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<Feedback> feedback = new ArrayList<Feedback>();
    private final Map<String, Set<String>> zhimaIssued = new HashMap<String, Set<String>>();
    private int nextUserId = 10001;
    private int nextOrder = 1;

    public State(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    /** Creates a user with the catalogue's welcome coupons; the nickname is the masked phone. */
    public synchronized User addUser(String mobile, String md5Password) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.loginPwd = md5Password;
        u.nickName = mask(mobile, 3, 4);
        for (Catalogue.CouponSpec spec : catalogue.coupons) {
            Coupon c = new Coupon();
            c.couponId = spec.couponId;
            c.amount = Double.parseDouble(spec.amount);
            u.coupons.add(c);
        }
        users.put(u.userId, u);
        return u;
    }

    public synchronized User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByIdCard(String idCardNo) {
        for (User u : users.values()) {
            if (u.idCardNo.equals(idCardNo)) {
                return u;
            }
        }
        return null;
    }

    public synchronized void setStageStep(String userId, String stageStep) {
        users.get(userId).stageStep = stageStep;
    }

    /** Sets the credit line: total and what is still available. */
    public synchronized void setCredit(String userId, String total, String available) {
        User u = users.get(userId);
        u.toolCreditAmount = total;
        u.availableCreditAmount = available;
    }

    /** The catalogue the answers are made from (tests change its data). */
    public Catalogue catalogue() {
        return catalogue;
    }

    /** Makes a random 6-digit code for this phone and type and "delivers" it on the console. */
    public synchronized String sendCode(String phone, String type) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        codes.put(phone + "|" + type, c);
        System.out.println("SMS to " + phone + ": " + c.code + " (type " + type + ")");
        return c.code;
    }

    /** The code last sent to this phone for this type, or null (for tests). */
    public synchronized String lastCode(String phone, String type) {
        Code c = codes.get(phone + "|" + type);
        return c == null ? null : c.code;
    }

    /** True if the code matches and has not expired; a matching code is used up. */
    public synchronized boolean useCode(String phone, String type, String code) {
        String key = phone + "|" + type;
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    public synchronized Order addOrder(User u, Catalogue.Goods g, int travelNumber) {
        Order o = new Order();
        o.orderNo = "TO" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%04d", nextOrder++);
        o.userId = u.userId;
        o.goodsId = g.goodsId;
        o.tuanNo = g.tuanNo;
        o.goodsName = g.pushName;
        o.goodsDistributor = g.goodsDistributor;
        o.ctDate = g.ctDate;
        o.travelNumber = travelNumber;
        o.orderAmount = Double.parseDouble(g.price) * travelNumber;
        o.payAmount = o.orderAmount;
        o.ctTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.put(o.orderNo, o);
        return o;
    }

    public synchronized Order order(String orderNo) {
        return orderNo == null ? null : orders.get(orderNo);
    }

    public synchronized List<Order> orders(String userId) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized void addFeedback(String userId, String content) {
        Feedback f = new Feedback();
        f.userId = userId;
        f.content = content;
        f.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        feedback.add(f);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<Feedback>(feedback);
    }

    /** New Zhima params for this user, remembered until they come back. */
    public synchronized String issueZhimaParams(String userId) {
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        String params = "userId=" + userId + "&nonce=" + hex(nonce);
        params = java.util.Base64.getEncoder().encodeToString(params.getBytes());
        Set<String> set = zhimaIssued.get(userId);
        if (set == null) {
            set = new HashSet<String>();
            zhimaIssued.put(userId, set);
        }
        set.add(params);
        return params;
    }

    /** True (once) if these params were issued to this user. */
    public synchronized boolean acceptZhimaParams(String userId, String params) {
        Set<String> set = zhimaIssued.get(userId);
        return set != null && params != null && set.remove(params);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Keeps the first and last characters, e.g. 13812345678 → 138****5678. */
    static String mask(String s, int head, int tail) {
        if (s.length() <= head + tail) {
            return s;
        }
        return s.substring(0, head) + "****" + s.substring(s.length() - tail);
    }
}
