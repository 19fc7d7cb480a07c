/*
 * Stands in for the app's server (which cannot be had here): accounts — phone check, SMS codes,
 * login, register, password reset, personal info and feedback.
 */
package travelserver;

import java.util.Map;

class AccountApi extends Api {

    AccountApi(State state, Catalogue catalogue, String base) {
        super(state, catalogue, base);
    }

    @Override
    Map<String, Object> handle(String path, Map<String, String> p) {
        switch (path) {
            case "/user/checkUser":
                return checkUser(p);
            case "/open/sendSms":
                return sendSms(p);
            case "/user/login":
                return login(p);
            case "/user/quickLogin":
                return quickLogin(p);
            case "/user/register":
                return register(p);
            case "/user/resetLoginPwd":
                return resetLoginPwd(p);
            case "/user/userInfo":
                return userInfo(p);
            case "/user/feedback":
                return feedback(p);
            default:
                return null;
        }
    }

    @Override
    String page(String path, Map<String, String> q) {
        if (!"/h5/bankCard".equals(path)) {
            return null;
        }
        State.User u = user(q);
        if (u == null) {
            return htmlPage("我的银行卡", "<p>用户不存在</p>");
        }
        if (u.bankCardNo.length() == 0) {
            return htmlPage("我的银行卡", "<p>未绑定银行卡</p>");
        }
        return htmlPage("我的银行卡", "<p>银行卡：" + html(State.mask(u.bankCardNo, 4, 4)) + "</p>"
                + "<p>预留手机：" + html(State.mask(u.bankMobile, 3, 4)) + "</p>");
    }

    private Map<String, Object> checkUser(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        if (!mobile.matches(PHONE)) {
            return fail(BAD_PARAM, "您输入的手机号码有误，请重新输入");
        }
        return ok(map("registerFlag", state.userByMobile(mobile) != null ? "1" : "0"));
    }

    private Map<String, Object> sendSms(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        String type = arg(p, "type");
        if (!mobile.matches(PHONE)) {
            return fail(BAD_PARAM, "您输入的手机号码有误，请重新输入");
        }
        boolean known = state.userByMobile(mobile) != null;
        if (State.SMS_REGISTER.equals(type)) {
            if (known) {
                return fail(PHONE_REGISTERED, "该手机号已注册，请直接登录");
            }
        } else if (State.SMS_LOGIN.equals(type) || State.SMS_RESET.equals(type)) {
            if (!known) {
                return fail(PHONE_UNKNOWN, "该手机号未注册");
            }
        } else {
            return fail(BAD_PARAM, "短信类型有误");
        }
        state.sendCode(mobile, type);
        return ok(map());
    }

    private Map<String, Object> login(Map<String, String> p) {
        State.User u = state.userByMobile(arg(p, "mobile"));
        if (u == null) {
            return fail(PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!u.loginPwd.equalsIgnoreCase(arg(p, "loginPwd"))) {
            return fail(WRONG_PASSWORD, "您输入的密码不正确，请重新输入");
        }
        return ok(map("userId", u.userId));
    }

    private Map<String, Object> quickLogin(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        State.User u = state.userByMobile(mobile);
        if (u == null) {
            return fail(PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!state.useCode(mobile, State.SMS_LOGIN, arg(p, "checkNo"))) {
            return fail(WRONG_CODE, "验证码输入不正确");
        }
        return ok(map("userId", u.userId));
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        String loginPwd = arg(p, "loginPwd").toLowerCase();
        if (!mobile.matches(PHONE)) {
            return fail(BAD_PARAM, "您输入的手机号码有误，请重新输入");
        }
        if (state.userByMobile(mobile) != null) {
            return fail(PHONE_REGISTERED, "该手机号已注册，请直接登录");
        }
        if (!loginPwd.matches("[0-9a-f]{32}")) {
            return fail(BAD_PARAM, "密码格式不正确");
        }
        if (!state.useCode(mobile, State.SMS_REGISTER, arg(p, "checkNo"))) {
            return fail(WRONG_CODE, "验证码输入不正确");
        }
        State.User u = state.addUser(mobile, loginPwd);
        // The register red packet is handed out with this answer ("0"), once.
        String hdRegFlag = u.hdRegFlag;
        u.hdRegFlag = "1";
        return ok(map("userId", u.userId, "hdRegFlag", hdRegFlag));
    }

    private Map<String, Object> resetLoginPwd(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        String newLoginPwd = arg(p, "newLoginPwd").toLowerCase();
        State.User u = state.userByMobile(mobile);
        if (u == null) {
            return fail(PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!newLoginPwd.matches("[0-9a-f]{32}")) {
            return fail(BAD_PARAM, "密码格式不正确");
        }
        if (!state.useCode(mobile, State.SMS_RESET, arg(p, "checkNo"))) {
            return fail(WRONG_CODE, "验证码输入不正确");
        }
        u.loginPwd = newLoginPwd;
        return done("密码修改成功");
    }

    private Map<String, Object> userInfo(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        return ok(map("realName", u.realName,
                "idCardNo", u.idCardNo.length() == 0 ? "" : State.mask(u.idCardNo, 4, 4),
                "mobile", State.mask(u.mobile, 3, 4),
                "bankCardNumber", u.bankCardNo.length() == 0 ? "" : State.mask(u.bankCardNo, 4, 4),
                "htmlStr", base + "/h5/bankCard?userId=" + u.userId));
    }

    private Map<String, Object> feedback(Map<String, String> p) {
        String userId = arg(p, "userId");
        if (userId.length() > 0 && state.user(userId) == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        String content = arg(p, "content");
        if (content.length() == 0) {
            return fail(BAD_PARAM, "请输入您的意见");
        }
        state.addFeedback(userId, content);
        return done("感谢您的反馈");
    }
}
