/*
 * Holds a payload as nested plain beans: a top-level code and message, plus a DataBean that
 * carries one fqGoods item and three lists (listBw, listBanner, listSubject). Each method only
 * reads or writes one field, so every rule about content, ordering or defaults lies with whoever
 * fills and reads the beans. Unset object and list fields stay null and unset int fields stay 0,
 * so readers must check for null before they iterate or dereference.
 */
package com.welnotra.bean;

import java.util.List;

public class Home {

    /**
     * An int here, while ToPayOrder and UserCenter keep code as a String, so the same reply value
     * is compared as a number in one place and as text in the others; it reads 0 when it was never
     * set.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, and all content sits below it, so check it before reaching any
     * list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four parts of the payload. Each getter returns the stored reference itself, so
     * editing a returned list changes this bean too.
     */
    public static class DataBean {

        /**
         * A single item, not a list, though FqGoodsBean has the same fields as each ListBwBean
         * element.
         */
        private FqGoodsBean fqGoods;

        /**
         * Null when unset. Its elements have the same fields as fqGoods, but their tags are a
         * different ListTagBean type that has no fields.
         */
        private List<ListBwBean> listBw;

        /**
         * Banner list stored in whatever order the setter was given; nothing here sorts it by the
         * orders field.
         */
        private List<ListBannerBean> listBanner;

        /**
         * Subject list, kept in the order it was set, like the banner list.
         */
        private List<ListSubjectBean> listSubject;

        public FqGoodsBean getFqGoods() {
            return fqGoods;
        }

        public void setFqGoods(FqGoodsBean fqGoods) {
            this.fqGoods = fqGoods;
        }

        public List<ListBwBean> getListBw() {
            return listBw;
        }

        public void setListBw(List<ListBwBean> listBw) {
            this.listBw = listBw;
        }

        public List<ListBannerBean> getListBanner() {
            return listBanner;
        }

        public void setListBanner(List<ListBannerBean> listBanner) {
            this.listBanner = listBanner;
        }

        public List<ListSubjectBean> getListSubject() {
            return listSubject;
        }

        public void setListSubject(List<ListSubjectBean> listSubject) {
            this.listSubject = listSubject;
        }



        /**
         * Field for field the same as FqGoodsBean except for listTag, which uses
         * ListBwBean.ListTagBean. The two classes are unrelated types, so neither an item nor its
         * tags can be passed where the other is expected.
         */
        public static class ListBwBean {
            private String goodsId;
            /**
             * defFqAmount, price and defAmount are kept as Strings, so any arithmetic needs
             * parsing by the caller, and null or non-numeric text fails only at that point, not
             * here.
             */
            private String defFqAmount;
            private String fromcity;
            private String price;
            private String goodsCategoryId;
            /**
             * productPeriod reads 0 when never set, which can't be told apart from an explicit 0.
             */
            private int productPeriod;
            private String imageLogo;
            /**
             * isFree is an int here but a String in ToPayOrder.DataBean, so the same flag is
             * compared as a number here and as text there.
             */
            private int isFree;
            private String goodsUrl;
            private String levelName;
            private String pushName;
            private String defAmount;
            /**
             * Null when unset; its elements are the field-less ListTagBean declared below, so no
             * tag text can be read from them.
             */
            private List<ListTagBean> listTag;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getDefFqAmount() {
                return defFqAmount;
            }

            public void setDefFqAmount(String defFqAmount) {
                this.defFqAmount = defFqAmount;
            }

            public String getFromcity() {
                return fromcity;
            }

            public void setFromcity(String fromcity) {
                this.fromcity = fromcity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodsCategoryId() {
                return goodsCategoryId;
            }

            public void setGoodsCategoryId(String goodsCategoryId) {
                this.goodsCategoryId = goodsCategoryId;
            }

            public int getProductPeriod() {
                return productPeriod;
            }

            public void setProductPeriod(int productPeriod) {
                this.productPeriod = productPeriod;
            }

            public String getImageLogo() {
                return imageLogo;
            }

            public void setImageLogo(String imageLogo) {
                this.imageLogo = imageLogo;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getPushName() {
                return pushName;
            }

            public void setPushName(String pushName) {
                this.pushName = pushName;
            }

            public String getDefAmount() {
                return defAmount;
            }

            public void setDefAmount(String defAmount) {
                this.defAmount = defAmount;
            }

            public List<ListTagBean> getListTag() {
                return listTag;
            }

            public void setListTag(List<ListTagBean> listTag) {
                this.listTag = listTag;
            }

            /**
             * Declares no fields or methods, so its instances carry no readable data. Despite the
             * shared name, it is a separate type from FqGoodsBean.ListTagBean.
             */
            public static class ListTagBean {
            }
        }

        /**
         * Type of the single fqGoods item. Its tags use FqGoodsBean.ListTagBean, which, unlike
         * ListBwBean's tag type, has tagName, tagId and icon.
         */
        public static class FqGoodsBean {
            private String goodsId;
            private String defFqAmount;
            private String fromcity;
            private String price;
            private String goodsCategoryId;
            private int productPeriod;
            private String imageLogo;
            private int isFree;
            private String goodsUrl;
            private String levelName;
            private String pushName;
            private String defAmount;
            /**
             * Null when unset; it holds the tag type declared just below, not ListBwBean's.
             */
            private List<ListTagBean> listTag;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getDefFqAmount() {
                return defFqAmount;
            }

            public void setDefFqAmount(String defFqAmount) {
                this.defFqAmount = defFqAmount;
            }

            public String getFromcity() {
                return fromcity;
            }

            public void setFromcity(String fromcity) {
                this.fromcity = fromcity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodsCategoryId() {
                return goodsCategoryId;
            }

            public void setGoodsCategoryId(String goodsCategoryId) {
                this.goodsCategoryId = goodsCategoryId;
            }

            public int getProductPeriod() {
                return productPeriod;
            }

            public void setProductPeriod(int productPeriod) {
                this.productPeriod = productPeriod;
            }

            public String getImageLogo() {
                return imageLogo;
            }

            public void setImageLogo(String imageLogo) {
                this.imageLogo = imageLogo;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getPushName() {
                return pushName;
            }

            public void setPushName(String pushName) {
                this.pushName = pushName;
            }

            public String getDefAmount() {
                return defAmount;
            }

            public void setDefAmount(String defAmount) {
                this.defAmount = defAmount;
            }

            public List<ListTagBean> getListTag() {
                return listTag;
            }

            public void setListTag(List<ListTagBean> listTag) {
                this.listTag = listTag;
            }

            /**
             * Tag entry with three text fields, all null until set; nothing checks that icon or
             * tagId are filled.
             */
            public static class ListTagBean {
                private String tagName;
                private String tagId;
                private String icon;

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }

        /**
         * Banner entry; imgUrl and linkUrl are plain text, and nothing here checks that they are
         * well formed.
         */
        public static class ListBannerBean {
            private String id;
            private String title;
            /**
             * An int, so 0 when absent; no code here orders banners by it.
             */
            private int orders;
            private String imgUrl;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }
        }

        /**
         * Subject entry whose imgPath, name and pushTitle are text and whose orders is an int that
         * defaults to 0.
         */
        public static class ListSubjectBean {
            private String subjectId;
            private String imgPath;
            private String name;
            /**
             * As with banners, nothing here derives the list order from this value.
             */
            private int orders;
            private String pushTitle;

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public String getPushTitle() {
                return pushTitle;
            }

            public void setPushTitle(String pushTitle) {
                this.pushTitle = pushTitle;
            }
        }
    }
}
