/*
 * Declares only an empty nested DataBean with no fields or methods.
 */
package com.telmerel.magazine.bean;

public class ArticleListBean {

    public static class DataBean {
    }
}
