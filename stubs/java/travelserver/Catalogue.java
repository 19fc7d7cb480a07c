/*
 * Stands in for the app's server (which cannot be had here): the catalogue of goods, banners,
 * subjects, activities, banks, coupons and the current app version, read from a data file.
 */
package travelserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The data file's content. Every "{base}" in the file is replaced by the server's base URL when it
 * is loaded, so images and pages point at the server itself.
 */
public class Catalogue {

    public Version version;
    public String activityUrl;
    public String creditLine;
    public String downPaymentRate;
    public String monthlyRate;
    public List<Integer> periods;
    public Share share;
    public List<Banner> banners;
    public List<Subject> subjects;
    public List<Activity> activities;
    public List<Goods> goods;
    public List<Bank> banks;
    public List<CouponSpec> coupons;

    public static class Version {
        public String curVersion;
        public String memo;
        public boolean force;
        public String downUrl;
    }

    public static class Share {
        public String url;
        public String title;
        public String subtitle;
        public String imgUrl;
    }

    public static class Banner {
        public String title;
        public String imgUrl;
        public String linkUrl;
    }

    public static class Subject {
        public String subjectId;
        public int orders;
        public String name;
        public String pushTitle;
        public String imgPath;
    }

    public static class Activity {
        public String imgUrl;
        public String content;
        public String linkUrl;
    }

    public static class Goods {
        public String goodsId;
        public String subjectId;
        public String tuanNo;
        public String pushName;
        public String levelName;
        public String price;
        public String defFqAmount;
        public String defaultFqstage;
        public String isFree;
        public String imageLogo;
        public String goodsUrl;
        public String ctDate;
        public String goodsSingleRoom;
        public String goodsDistributor;
    }

    public static class Bank {
        public String bankName;
        public String bankCode;
        public String singleQuota;
        public String singleDayLimit;
    }

    public static class CouponSpec {
        public String couponId;
        public String amount;
    }

    /**
     * Reads the file named by the system property travelserver.catalogue, or
     * stubs/data/catalogue.json under the working directory.
     */
    public static Catalogue load(String baseUrl) throws IOException {
        String path = System.getProperty("travelserver.catalogue", "stubs/data/catalogue.json");
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        String text = new String(bytes, StandardCharsets.UTF_8).replace("{base}", baseUrl);
        return new Gson().fromJson(text, Catalogue.class);
    }

    public Goods goodsById(String goodsId) {
        for (Goods g : goods) {
            if (g.goodsId.equals(goodsId)) {
                return g;
            }
        }
        return null;
    }

    public Goods goodsByTuanNo(String tuanNo) {
        for (Goods g : goods) {
            if (g.tuanNo.equals(tuanNo)) {
                return g;
            }
        }
        return null;
    }

    public Subject subject(String subjectId) {
        for (Subject s : subjects) {
            if (s.subjectId.equals(subjectId)) {
                return s;
            }
        }
        return null;
    }

    public List<Goods> goodsOfSubject(String subjectId) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods) {
            if (subjectId.equals(g.subjectId)) {
                list.add(g);
            }
        }
        return list;
    }
}
