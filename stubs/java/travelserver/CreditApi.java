/*
 * Stands in for the app's server (which cannot be had here): the credit steps — real name, ID card
 * upload, credit card and Zhima authorisation, bank card binding, the credit line and the list of
 * supported banks.
 */
package travelserver;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class CreditApi extends Api {

    static final String ZHIMA_APP_ID = "1000000";
    private static final String ZHIMA_KEY = "travelserver-zhima";

    static final String ALREADY_BOUND_PAY = "3017";
    static final String ALREADY_BOUND_FQ = "3008";
    static final String NO_AUTHORISATION = "3020";
    static final String NO_BANK_CARD = "3021";

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    CreditApi(State state, Catalogue catalogue, String base) {
        super(state, catalogue, base);
    }

    @Override
    Map<String, Object> handle(String path, Map<String, String> p) {
        switch (path) {
            case "/credit/peopleAuth":
                return peopleAuth(p);
            case "/authentication/uploadFile":
                return uploadFile(p);
            case "/credit/creditCard":
                return creditCard(p);
            case "/credit/zhimaParams":
                return zhimaParams(p);
            case "/credit/beforeBindBankCard":
                return beforeBindBankCard(p);
            case "/credit/zaSendBindCardCode":
                return zaSendBindCardCode(p);
            case "/credit/bindBankCard":
                return bindBankCard(p);
            case "/credit/getQuota":
                return getQuota(p);
            case "/user/supportBankCard":
                return supportBankCard();
            default:
                return null;
        }
    }

    /** 18 characters: 17 digits and the GB 11643 check character. */
    static boolean idCardNumber(String id) {
        if (id.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /** A bank card number: 15 to 19 digits with a valid Luhn digit. */
    static boolean bankCardNumber(String number) {
        return number.matches("\\d{15,19}") && luhn(number);
    }

    /** data.isReal "0" is a pass here (the app reads it so); data.message says why not. */
    private Map<String, Object> peopleAuth(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        String realName = arg(p, "realName");
        String idCardNo = arg(p, "idCardNo").toUpperCase();
        if (realName.length() == 0) {
            return ok(map("isReal", "1", "message", "请输入真实姓名"));
        }
        if (!idCardNumber(idCardNo)) {
            return ok(map("isReal", "1", "message", "您输入的身份证号码有误，请重新输入"));
        }
        if ("1".equals(u.isReal)) {
            if (u.realName.equals(realName) && u.idCardNo.equals(idCardNo)) {
                return ok(map("isReal", "0", "message", "认证成功"));
            }
            return ok(map("isReal", "1", "message", "您已完成实名认证"));
        }
        State.User other = state.userByIdCard(idCardNo);
        if (other != null) {
            return ok(map("isReal", "1", "message", "该身份证号已被其他账号认证"));
        }
        u.realName = realName;
        u.idCardNo = idCardNo;
        u.isReal = "1";
        u.nickName = realName;
        if (u.step() < 1) {
            u.stageStep = "1";
        }
        return ok(map("isReal", "0", "message", "认证成功"));
    }

    /** data.code "1" when both sides decode as images, else "0"; data.msg always. */
    private Map<String, Object> uploadFile(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录", map("code", "0", "msg", "用户不存在，请重新登录"));
        }
        if (!"1".equals(u.isReal)) {
            return ok(map("code", "0", "msg", "请先完成实名认证"));
        }
        if (!isImage(arg(p, "idCardA"))) {
            return ok(map("code", "0", "msg", "身份证正面照片无法识别，请重新拍摄"));
        }
        if (!isImage(arg(p, "idCardB"))) {
            return ok(map("code", "0", "msg", "身份证反面照片无法识别，请重新拍摄"));
        }
        if (u.step() < 3) {
            u.stageStep = u.creditCard || u.zhima ? "4" : "3";
        }
        return ok(map("code", "1", "msg", "身份证上传成功"));
    }

    static boolean isImage(String base64) {
        if (base64.length() == 0) {
            return false;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** An authorisation recorded at the hub (step 3) moves the user on to the bank card (step 4). */
    private static void authorised(State.User u) {
        if (u.step() == 3) {
            u.stageStep = "4";
        }
    }

    private Map<String, Object> creditCard(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        String number = arg(p, "creditCardNo").replace(" ", "");
        if (!number.matches("\\d{13,19}") || !luhn(number)) {
            return fail(BAD_PARAM, "信用卡号有误，请重新输入");
        }
        u.creditCard = true;
        u.creditCardNo = number;
        if (u.step() == 1) {
            u.stageStep = "2";
        }
        authorised(u);
        return done("信用卡授权成功");
    }

    /** "encryp" issues params and sign for this user; "decryp" accepts only params so issued. */
    private Map<String, Object> zhimaParams(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        String crypto = arg(p, "crypto");
        if ("encryp".equals(crypto)) {
            String params = state.issueZhimaParams(u.userId);
            return ok(map("appId", ZHIMA_APP_ID, "params", params, "sign", md5(params + ZHIMA_KEY)));
        }
        if ("decryp".equals(crypto)) {
            if (!state.acceptZhimaParams(u.userId, arg(p, "params"))) {
                return fail(BAD_PARAM, "芝麻信用授权无效，请重新授权");
            }
            u.zhima = true;
            authorised(u);
            return done("芝麻信用授权成功");
        }
        return fail(BAD_PARAM, "参数有误");
    }

    private Map<String, Object> beforeBindBankCard(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录", map("bankCardNo", "", "mobile", "", "modify", "0"));
        }
        boolean bound = u.bankCardNo.length() > 0;
        return ok(map("bankCardNo", bound ? State.mask(u.bankCardNo, 4, 4) : "",
                "mobile", bound ? u.bankMobile : u.mobile,
                "modify", bound ? "1" : "0"));
    }

    private Map<String, Object> zaSendBindCardCode(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        String mobile = arg(p, "mobile");
        if (!mobile.matches(PHONE)) {
            return fail(BAD_PARAM, "您输入的手机号码有误，请重新输入");
        }
        if (!bankCardNumber(arg(p, "bankCardNo").replace(" ", ""))) {
            return fail(BAD_PARAM, "银行卡号有误，请重新输入");
        }
        state.sendCode(mobile, State.SMS_BIND_CARD);
        return ok(map());
    }

    /**
     * type "1" (credit steps) checks the code zaSendBindCardCode sent; an already bound card
     * answers 3008 there and 3017 for type "0" (card payment), which has no code.
     */
    private Map<String, Object> bindBankCard(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        boolean fq = "1".equals(arg(p, "type"));
        if (u.bankCardNo.length() > 0) {
            return fail(fq ? ALREADY_BOUND_FQ : ALREADY_BOUND_PAY, "您已绑定银行卡");
        }
        String bankCardNo = arg(p, "bankCardNo").replace(" ", "");
        String mobile = arg(p, "mobile");
        if (!bankCardNumber(bankCardNo)) {
            return fail(BAD_PARAM, "银行卡号有误，请重新输入");
        }
        if (!mobile.matches(PHONE)) {
            return fail(BAD_PARAM, "您输入的手机号码有误，请重新输入");
        }
        if (fq && !state.useCode(mobile, State.SMS_BIND_CARD, arg(p, "verificationCode"))) {
            return fail(WRONG_CODE, "验证码输入不正确");
        }
        u.bankCardNo = bankCardNo;
        u.bankMobile = mobile;
        return done("银行卡绑定成功");
    }

    /** Opens the credit line (step 10) once an authorisation and a bank card are recorded. */
    private Map<String, Object> getQuota(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        if ("10".equals(u.stageStep) && u.applyDate.length() > 0) {
            return ok(map("applyDate", u.applyDate));
        }
        if (!u.creditCard && !u.zhima) {
            return fail(NO_AUTHORISATION, "暂无授权信息，额度申请未通过");
        }
        if (u.bankCardNo.length() == 0) {
            return fail(NO_BANK_CARD, "请先绑定银行卡");
        }
        u.stageStep = "10";
        u.toolCreditAmount = catalogue.creditLine;
        u.availableCreditAmount = catalogue.creditLine;
        u.applyDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return ok(map("applyDate", u.applyDate));
    }

    /** Both shapes the app reads: list[].pushName and bankCardList[]. */
    private Map<String, Object> supportBankCard() {
        List<Object> list = new ArrayList<Object>();
        List<Object> cards = new ArrayList<Object>();
        for (Catalogue.Bank b : catalogue.banks) {
            list.add(map("pushName", b.bankName));
            cards.add(map("bankName", b.bankName, "bankCode", b.bankCode,
                    "singleQuota", b.singleQuota, "singleDayLimit", b.singleDayLimit));
        }
        return ok(map("list", list, "bankCardList", cards));
    }
}
