/*
 * Immutable title and image URL pair. Both values are fixed by the constructor and have no
 * setters.
 */
package com.welnotra.bean;

/**
 * 轮播图数据
 */
public class Info {

    private String title;
    private String imageUrl;

    public Info(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
