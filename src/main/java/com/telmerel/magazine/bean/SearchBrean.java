/*
 * Holds one search term, readable through getSearchName but with no setter.
 */
package com.telmerel.magazine.bean;

public class SearchBrean {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }
}
