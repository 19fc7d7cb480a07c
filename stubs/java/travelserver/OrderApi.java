/*
 * Stands in for the app's server (which cannot be had here): orders — order form data, placing an
 * order, the instalment cashier, SMS payment, card payment, the order lists and the order page.
 */
package travelserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OrderApi extends Api {

    static final String ORDER_EXISTS = "6666";
    static final String NO_CREDIT_LINE = "3030";
    static final String CREDIT_TOO_LOW = "3031";

    OrderApi(State state, Catalogue catalogue, String base) {
        super(state, catalogue, base);
    }

    @Override
    Map<String, Object> handle(String path, Map<String, String> p) {
        switch (path) {
            case "/order/findUserOrderInfo":
                return findUserOrderInfo(p);
            case "/order/placeOrder":
                return placeOrder(p);
            case "/order/toPayOrder":
                return toPayOrder(p);
            case "/order/toPayNote":
                return toPayNote(p);
            case "/order/payOrder":
                return payOrder(p);
            case "/my/center/tripOrder":
                return tripOrder(p);
            case "/my/center/productOrder":
                return productOrder(p);
            case "/order/orderAndPay":
                return orderAndPay(p);
            default:
                return null;
        }
    }

    /** travelNumber as a count of 1 to 10, or 0 when it is not one. */
    private static int travellers(String travelNumber) {
        try {
            int n = Integer.parseInt(travelNumber);
            return n >= 1 && n <= 10 ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Map<String, Object> findUserOrderInfo(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        Catalogue.Goods g = catalogue.goodsByTuanNo(arg(p, "tuanNo"));
        if (g == null) {
            return fail(BAD_PARAM, "该团期不存在");
        }
        int n = travellers(arg(p, "travelNumber"));
        if (n == 0) {
            return fail(BAD_PARAM, "出行人数有误");
        }
        String amount = money(Double.parseDouble(g.price) * n);
        return ok(map("goodsName", g.pushName, "goodsPrice", g.price, "ctDate", g.ctDate,
                "travelNumber", String.valueOf(n), "goodsSingleRoom", g.goodsSingleRoom,
                "orderAmount", amount, "couponCount", String.valueOf(u.unusedCoupons()),
                "payAmount", amount, "financingStep", "0", "stageStep", u.stageStep,
                "userName", u.realName, "userIdcardNo", u.idCardNo, "userMobile", u.mobile,
                "urgentName", u.urgentName, "urgentMobile", u.urgentMobile,
                "peerName", u.peerName, "peerIdcardNo", u.peerIdcardNo, "peerMobile", u.peerMobile));
    }

    /** Creates a pending order; 6666 when this user already has one pending for the same group. */
    private Map<String, Object> placeOrder(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        Catalogue.Goods g = catalogue.goodsByTuanNo(arg(p, "tuanNo"));
        if (g == null) {
            return fail(BAD_PARAM, "该团期不存在");
        }
        int n = travellers(arg(p, "travelNumber"));
        if (n == 0) {
            return fail(BAD_PARAM, "出行人数有误");
        }
        String userName = arg(p, "userName");
        String userIdCard = arg(p, "userIdCard").toUpperCase();
        String contactName = arg(p, "contactName");
        String contactTel = arg(p, "contactTel");
        if (userName.length() == 0 || !CreditApi.idCardNumber(userIdCard)) {
            return fail(BAD_PARAM, "请完善出行人信息");
        }
        if (contactName.length() == 0 || !contactTel.matches(PHONE)) {
            return fail(BAD_PARAM, "请完善紧急联系人信息");
        }
        String peerName = arg(p, "peerName");
        String peerIdCard = arg(p, "peerIdCard").toUpperCase();
        String peerMobile = arg(p, "peerMobile");
        if (n > 1 && (peerName.length() == 0 || !CreditApi.idCardNumber(peerIdCard)
                || !peerMobile.matches(PHONE))) {
            return fail(BAD_PARAM, "请完善同行人信息");
        }
        for (State.Order o : state.orders(u.userId)) {
            if (o.tuanNo.equals(g.tuanNo) && State.Order.PENDING.equals(o.status)) {
                return fail(ORDER_EXISTS, "您已有该团期的待支付订单");
            }
        }
        List<State.Coupon> coupons = new ArrayList<State.Coupon>();
        double discount = 0;
        for (String id : arg(p, "couponId").split(",")) {
            if (id.trim().length() == 0) {
                continue;
            }
            State.Coupon c = u.coupon(id.trim());
            if (c == null || c.used || coupons.contains(c)) {
                return fail(BAD_PARAM, "优惠券不可用");
            }
            coupons.add(c);
            discount += c.amount;
        }
        State.Order o = state.addOrder(u, g, n);
        StringBuilder ids = new StringBuilder();
        for (State.Coupon c : coupons) {
            c.used = true;
            ids.append(ids.length() > 0 ? "," : "").append(c.couponId);
        }
        o.couponIds = ids.toString();
        o.discount = discount;
        o.payAmount = Math.max(0, o.orderAmount - discount);
        o.userName = userName;
        o.userIdCard = userIdCard;
        o.contactName = contactName;
        o.contactTel = contactTel;
        o.peerName = peerName;
        o.peerIdCard = peerIdCard;
        o.peerMobile = peerMobile;
        o.recommendMobile = arg(p, "recommendMobile");
        u.urgentName = contactName;
        u.urgentMobile = contactTel;
        if (n > 1) {
            u.peerName = peerName;
            u.peerIdcardNo = peerIdCard;
            u.peerMobile = peerMobile;
        }
        return ok(map("orderNo", o.orderNo));
    }

    /** The user's pending order of this number, or null. */
    private State.Order pendingOrder(State.User u, String orderNo) {
        State.Order o = state.order(orderNo);
        if (o == null || !o.userId.equals(u.userId) || !State.Order.PENDING.equals(o.status)) {
            return null;
        }
        return o;
    }

    /**
     * The instalment plans of an order: a down payment, then the rest (plus the service charge
     * unless the goods are interest-free) in equal monthly payments.
     */
    private List<Map<String, Object>> plans(State.Order o) {
        Catalogue.Goods g = catalogue.goodsById(o.goodsId);
        boolean free = "1".equals(g.isFree);
        int defaultPeriods = Integer.parseInt("0" + g.defaultFqstage.replaceAll("\\D", ""));
        if (!catalogue.periods.contains(defaultPeriods)) {
            defaultPeriods = catalogue.periods.get(catalogue.periods.size() - 1);
        }
        double down = Math.round(o.payAmount * Double.parseDouble(catalogue.downPaymentRate));
        double financed = o.payAmount - down;
        List<Map<String, Object>> plans = new ArrayList<Map<String, Object>>();
        for (int periods : catalogue.periods) {
            double charge = free ? 0 : round2(financed * Double.parseDouble(catalogue.monthlyRate) * periods);
            plans.add(map("stagesId", "ST" + periods, "periods", String.valueOf(periods),
                    "amount", money(financed), "downPayment", money(down),
                    "serviceCharge", money(charge), "stagesPay", money(round2((financed + charge) / periods)),
                    "isDefault", periods == defaultPeriods ? "1" : "0"));
        }
        return plans;
    }

    private Map<String, Object> toPayOrder(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        State.Order o = pendingOrder(u, arg(p, "orderNo"));
        if (o == null) {
            return fail(BAD_PARAM, "订单不存在或已支付");
        }
        boolean free = "1".equals(catalogue.goodsById(o.goodsId).isFree);
        List<Map<String, Object>> plans = plans(o);
        Map<String, Object> chosen = plans.get(0);
        for (Map<String, Object> plan : plans) {
            if ("1".equals(plan.get("isDefault"))) {
                chosen = plan;
            }
        }
        return ok(map("orderNo", o.orderNo, "userId", u.userId, "orderAmount", money(o.payAmount),
                "availableAmount", u.availableCreditAmount, "downPayment", chosen.get("downPayment"),
                "stagesId", chosen.get("stagesId"), "stageStep", u.stageStep, "financingStep", "0",
                "isFree", free ? "1" : "0",
                "freeDes", free ? "本产品分期免息，0服务费"
                        : "分期服务费：月费率" + money(Double.parseDouble(catalogue.monthlyRate) * 100) + "%",
                "payDes", "每月10日还款", "userType", "JFFQ", "stageChannel", "JF", "financingChannel", "",
                "bankMobile", State.mask(u.payMobile(), 3, 4), "fqFu", plans));
    }

    /** Sends the payment code to the bank card's phone (or the login phone). */
    private Map<String, Object> toPayNote(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        state.sendCode(u.payMobile(), State.SMS_PAY);
        return ok(map());
    }

    /** Pays a pending order by instalments out of the credit line; htmlStr is the order page URL. */
    private Map<String, Object> payOrder(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        State.Order o = pendingOrder(u, arg(p, "orderNo"));
        if (o == null) {
            return fail(BAD_PARAM, "订单不存在或已支付");
        }
        Map<String, Object> plan = null;
        for (Map<String, Object> each : plans(o)) {
            if (each.get("stagesId").equals(arg(p, "stageOrFinancialId"))) {
                plan = each;
            }
        }
        if (plan == null) {
            return fail(BAD_PARAM, "分期方案不存在");
        }
        if (!"10".equals(u.stageStep)) {
            return fail(NO_CREDIT_LINE, "请先开通分期额度");
        }
        double available = Double.parseDouble(u.availableCreditAmount);
        if (available < o.payAmount) {
            return fail(CREDIT_TOO_LOW, "您的可用额度不足，请确认后下单");
        }
        if (!state.useCode(u.payMobile(), State.SMS_PAY, arg(p, "smsCode"))) {
            return fail(WRONG_CODE, "验证码输入不正确");
        }
        o.status = State.Order.PAID;
        o.payType = "fq";
        o.stagesId = (String) plan.get("stagesId");
        u.availableCreditAmount = money(round2(available - o.payAmount));
        u.repayment = money(round2(Double.parseDouble(u.repayment)
                + Double.parseDouble((String) plan.get("stagesPay"))));
        return ok(map("orderNo", o.orderNo, "htmlStr", base + "/h5/order?orderNo=" + o.orderNo));
    }

    /**
     * orderStateType "0" 待处理 (pending and cancelled), "1" 待出行 (paid, departure to come),
     * "2" 已出行 (paid, departure passed); newest first.
     */
    private Map<String, Object> tripOrder(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录", map("orderList", new ArrayList<Object>()));
        }
        String type = arg(p, "orderStateType");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Object> rows = new ArrayList<Object>();
        for (State.Order o : state.orders(u.userId)) {
            boolean paid = State.Order.PAID.equals(o.status);
            boolean in;
            if ("0".equals(type)) {
                in = !paid;
            } else if ("1".equals(type)) {
                in = paid && o.ctDate.compareTo(today) >= 0;
            } else if ("2".equals(type)) {
                in = paid && o.ctDate.compareTo(today) < 0;
            } else {
                return fail(BAD_PARAM, "订单类型有误", map("orderList", new ArrayList<Object>()));
            }
            if (in) {
                rows.add(map("orderNo", o.orderNo, "goodsName", o.goodsName,
                        "goodsAmount", money(o.payAmount), "ctDate", o.ctDate,
                        "goodsDistributor", o.goodsDistributor, "status", o.status,
                        "orderUrl", base + "/h5/order?orderNo=" + o.orderNo));
            }
        }
        Collections.reverse(rows);
        return ok(map("orderList", rows));
    }

    /** orderStateType "0" 持有中, "1" 已退出. */
    private Map<String, Object> productOrder(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录", map("orderList", new ArrayList<Object>()));
        }
        String type = arg(p, "orderStateType");
        if (!"0".equals(type) && !"1".equals(type)) {
            return fail(BAD_PARAM, "订单类型有误", map("orderList", new ArrayList<Object>()));
        }
        List<Object> rows = new ArrayList<Object>();
        for (State.InvestOrder o : u.investOrders) {
            if (o.held == "0".equals(type)) {
                rows.add(map("goodsProductName", o.goodsProductName, "redemptionTime", o.redemptionTime,
                        "expctedEarning", o.expctedEarning, "amount", o.amount, "orderUrl", o.orderUrl));
            }
        }
        return ok(map("orderList", rows));
    }

    /**
     * Pays a group's order with the bound bank card (the user's pending order of that group, or a
     * new one); htmlStr is the HTML of the payment result.
     */
    private Map<String, Object> orderAndPay(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        if (u.bankCardNo.length() == 0) {
            return fail(CreditApi.NO_BANK_CARD, "请先绑定银行卡");
        }
        Catalogue.Goods g = catalogue.goodsByTuanNo(arg(p, "tuanNo"));
        if (g == null) {
            return fail(BAD_PARAM, "该团期不存在");
        }
        State.Order o = null;
        for (State.Order each : state.orders(u.userId)) {
            if (each.tuanNo.equals(g.tuanNo) && State.Order.PENDING.equals(each.status)) {
                o = each;
            }
        }
        if (o == null) {
            o = state.addOrder(u, g, 1);
            o.userName = u.realName;
            o.userIdCard = u.idCardNo;
            o.contactName = arg(p, "contactName");
            o.contactTel = arg(p, "contactTel");
        }
        o.status = State.Order.PAID;
        o.payType = "card";
        o.stagesId = arg(p, "stageOrFinancialId");
        return ok(map("orderNo", o.orderNo, "htmlStr", orderHtml(o)));
    }

    @Override
    String page(String path, Map<String, String> q) {
        if (!"/h5/order".equals(path)) {
            return null;
        }
        State.Order o = state.order(arg(q, "orderNo"));
        if (o == null) {
            return htmlPage("订单详情", "<p>订单不存在</p>");
        }
        return orderHtml(o);
    }

    private String orderHtml(State.Order o) {
        String status = State.Order.PAID.equals(o.status) ? "已支付"
                : State.Order.CANCELLED.equals(o.status) ? "已取消" : "待支付";
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(html(o.goodsName)).append("</h1>")
                .append("<p>订单号：").append(html(o.orderNo)).append("</p>")
                .append("<p>出发日期：").append(html(o.ctDate)).append("</p>")
                .append("<p>出行人数：").append(o.travelNumber).append("</p>")
                .append("<p>订单金额：￥").append(money(o.orderAmount)).append("</p>")
                .append("<p>优惠：-￥").append(money(o.discount)).append("</p>")
                .append("<p>实付金额：￥").append(money(o.payAmount)).append("</p>")
                .append("<p>订单状态：").append(status).append("</p>");
        if ("fq".equals(o.payType)) {
            body.append("<p>支付方式：分期</p>");
        } else if ("card".equals(o.payType)) {
            body.append("<p>支付方式：银行卡</p>");
        }
        if (State.Order.PAID.equals(o.status)) {
            body.append("<p><a href=\"jfapp::actionPayBack::%7B%7D\">查看我的订单</a></p>");
        }
        return htmlPage("订单详情", body.toString());
    }
}
