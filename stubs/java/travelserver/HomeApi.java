/*
 * Stands in for the app's server (which cannot be had here): the home, activities and me tabs —
 * version check, index data, goods lists, activity banners, user centre and invite link — and the
 * goods and H5 pages its links lead to.
 */
package travelserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeApi extends Api {

    /** Goods per page of findGoodsData and findSubjectGoodsData. */
    static final int PAGE_SIZE = 10;

    HomeApi(State state, Catalogue catalogue, String base) {
        super(state, catalogue, base);
    }

    @Override
    Map<String, Object> handle(String path, Map<String, String> p) {
        switch (path) {
            case "/version/checkVersion":
                return checkVersion(p);
            case "/index/findIndexData":
                return findIndexData(p);
            case "/goods/findGoodsData":
                return goodsPage(catalogue.goods, p);
            case "/goods/findSubjectGoodsData":
                return findSubjectGoodsData(p);
            case "/index/findBannerList":
                return findBannerList();
            case "/my/center/userCenterIndex":
                return userCenterIndex(p);
            case "/my/center/shareLink":
                return shareLink(p);
            default:
                return null;
        }
    }

    /**
     * "0" when the app's version is the current one (or newer), else "2" when the data file forces
     * the update, "1" when it is optional.
     */
    private String isUpdate(Map<String, String> p) {
        if (compareVersions(arg(p, "requestVersion"), catalogue.version.curVersion) >= 0) {
            return "0";
        }
        return catalogue.version.force ? "2" : "1";
    }

    /** Compares dotted versions part by part as numbers: 2.0.6 < 2.0.7 < 2.0.10. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? number(x[i]) : 0;
            int n = i < y.length ? number(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Map<String, Object> checkVersion(Map<String, String> p) {
        return ok(map("isUpdate", isUpdate(p),
                "curVersion", catalogue.version.curVersion,
                "memo", catalogue.version.memo,
                "downUrl", catalogue.version.downUrl));
    }

    private Map<String, Object> findIndexData(Map<String, String> p) {
        List<Object> banners = new ArrayList<Object>();
        for (Catalogue.Banner b : catalogue.banners) {
            banners.add(map("title", b.title, "imgUrl", b.imgUrl, "linkUrl", b.linkUrl));
        }
        List<Object> subjects = new ArrayList<Object>();
        for (Catalogue.Subject s : catalogue.subjects) {
            subjects.add(map("subjectId", s.subjectId, "orders", s.orders, "name", s.name,
                    "pushTitle", s.pushTitle, "imgPath", s.imgPath));
        }
        // "0" offers the visitor's red packet; a known user has none to take.
        String hdRegFlag = user(p) == null ? "0" : "1";
        return ok(map("hdRegFlag", hdRegFlag, "isUpdate", isUpdate(p),
                "listBanner", banners, "listSubject", subjects));
    }

    private Map<String, Object> findSubjectGoodsData(Map<String, String> p) {
        String subjectId = arg(p, "subjectId");
        if (catalogue.subject(subjectId) == null) {
            return fail(BAD_PARAM, "专题不存在", emptyPage());
        }
        return goodsPage(catalogue.goodsOfSubject(subjectId), p);
    }

    private static Map<String, Object> emptyPage() {
        return map("pageNumber", 0, "pageSize", 0, "list", new ArrayList<Object>());
    }

    /**
     * Page pageNumber (from 1) of PAGE_SIZE goods. pageSize is the number of pages, as the app
     * reads it (pageNumber >= pageSize: no more pages); a page past the end is empty.
     */
    private Map<String, Object> goodsPage(List<Catalogue.Goods> goods, Map<String, String> p) {
        int pageNumber;
        try {
            pageNumber = arg(p, "pageNumber").length() == 0 ? 1 : Integer.parseInt(arg(p, "pageNumber"));
        } catch (NumberFormatException e) {
            return fail(BAD_PARAM, "页码有误", emptyPage());
        }
        if (pageNumber < 1) {
            return fail(BAD_PARAM, "页码有误", emptyPage());
        }
        int pages = (goods.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Object> rows = new ArrayList<Object>();
        for (int i = (pageNumber - 1) * PAGE_SIZE; i < Math.min(goods.size(), pageNumber * PAGE_SIZE); i++) {
            Catalogue.Goods g = goods.get(i);
            rows.add(map("goodsId", g.goodsId, "tuanNo", g.tuanNo, "imageLogo", g.imageLogo,
                    "pushName", g.pushName, "levelName", g.levelName, "defFqAmount", g.defFqAmount,
                    "defaultFqstage", g.defaultFqstage, "isFree", g.isFree, "goodsUrl", g.goodsUrl));
        }
        return ok(map("pageNumber", pageNumber, "pageSize", pages, "list", rows));
    }

    private Map<String, Object> findBannerList() {
        List<Object> rows = new ArrayList<Object>();
        for (Catalogue.Activity a : catalogue.activities) {
            rows.add(map("imgUrl", a.imgUrl, "content", a.content, "linkUrl", a.linkUrl));
        }
        return ok(map("listBanner", rows));
    }

    private Map<String, Object> userCenterIndex(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            if (arg(p, "userId").length() > 0) {
                return fail(UNKNOWN_USER, "用户不存在，请重新登录");
            }
            return ok(map("activityUrl", catalogue.activityUrl, "userId", "", "sex", "", "isReal", "",
                    "nickName", "", "stageStep", "", "couponCount", "", "availableCreditAmount", "",
                    "toolCreditAmount", "", "repayment", ""));
        }
        return ok(map("activityUrl", catalogue.activityUrl, "userId", u.userId, "sex", u.sex,
                "isReal", u.isReal, "nickName", u.nickName, "stageStep", u.stageStep,
                "couponCount", String.valueOf(u.unusedCoupons()),
                "availableCreditAmount", u.availableCreditAmount,
                "toolCreditAmount", u.toolCreditAmount, "repayment", u.repayment));
    }

    private Map<String, Object> shareLink(Map<String, String> p) {
        State.User u = user(p);
        if (u == null) {
            return fail(UNKNOWN_USER, "用户不存在，请重新登录");
        }
        Catalogue.Share s = catalogue.share;
        return ok(map("url", s.url + "?inviter=" + u.userId, "title", s.title,
                "subtitle", s.subtitle, "imgUrl", s.imgUrl));
    }

    @Override
    String page(String path, Map<String, String> q) {
        if ("/goods/detail".equals(path)) {
            return goodsDetail(q);
        }
        if ("/h5/invite".equals(path)) {
            // The invite page's button: InvatationWebActivity opens the share sheet on it.
            return htmlPage(catalogue.share.title, "<h1>" + html(catalogue.share.title) + "</h1><p>"
                    + html(catalogue.share.subtitle) + "</p><p><a href=\"jfapp::actionInviteFriend::%7B%7D\">"
                    + "立即邀请</a></p>");
        }
        if (path.startsWith("/h5/")) {
            String name = path.substring("/h5/".length());
            return htmlPage(name, "<h1>" + html(name) + "</h1><p><a href=\"jfapp::actionBack::%7B%7D\">返回首页</a></p>");
        }
        return null;
    }

    /** A goods page: its order links are the app's jfapp::actionPay with travelNumber and tuanNo. */
    private String goodsDetail(Map<String, String> q) {
        Catalogue.Goods g = catalogue.goodsById(arg(q, "goodsId"));
        if (g == null) {
            return htmlPage("商品不存在", "<p>商品不存在</p>");
        }
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(html(g.pushName)).append("</h1>")
                .append("<p>").append(html(g.levelName)).append("</p>")
                .append("<p>出发日期：").append(html(g.ctDate)).append("</p>")
                .append("<p>价格：￥").append(html(g.price)).append("/人，")
                .append(html(g.defFqAmount)).append(html(g.defaultFqstage)).append("</p>")
                .append("<p>单房差：￥").append(html(g.goodsSingleRoom)).append("</p>");
        for (int n = 1; n <= 2; n++) {
            body.append("<p><a href=\"").append(actionPay(n, g.tuanNo)).append("\">")
                    .append(n).append("人出行，立即预订</a></p>");
        }
        return htmlPage(g.pushName, body.toString());
    }

    static String actionPay(int travelNumber, String tuanNo) {
        String json = "{\"travelNumber\":\"" + travelNumber + "\",\"tuanNo\":\"" + tuanNo + "\"}";
        try {
            return "jfapp::actionPay::" + URLEncoder.encode(json, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
