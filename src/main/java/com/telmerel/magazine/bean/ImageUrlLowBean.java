/*
 * Holds two image URLs, a full one and a low one, set by setters; only the full URL has a getter.
 */
package com.telmerel.magazine.bean;

public class ImageUrlLowBean {
    private String imageUrl;
    private String imageUrlLow;

    public ImageUrlLowBean() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlLow(String imageUrlLow) {
        this.imageUrlLow = imageUrlLow;
    }
}
