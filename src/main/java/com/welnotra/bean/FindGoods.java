/*
 * Read-only holders nested three deep. ListBean holds one goods entry with a logo image, push
 * name, level name, defFqAmount, an isFree flag and a goods URL.
 */
package com.welnotra.bean;

public class FindGoods {

    public static class DataBean {

        public static class ListBean {

            private String imageLogo;
            private String pushName;
            private String levelName;
            /**
             * The amount and the flag are text, so callers parse or compare them as strings and
             * guard against null.
             */
            private String defFqAmount;
            private String isFree;
            private String goodsUrl;

            public String getImageLogo() {
                return imageLogo;
            }

            public String getPushName() {
                return pushName;
            }

            public String getLevelName() {
                return levelName;
            }

            public String getDefFqAmount() {
                return defFqAmount;
            }

            public String getIsFree() {
                return isFree;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            /**
             * Holds a single tagName.
             */
            public static class ListTagBean {

                private String tagName;

                public String getTagName() {
                    return tagName;
                }
            }
        }
    }
}
