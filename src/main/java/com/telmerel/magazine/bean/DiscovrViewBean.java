/*
 * Pairs a section name and int id with a list of BookInfoBean; the constructor sets only name and
 * id, leaving the list null here.
 */
package com.telmerel.magazine.bean;

import java.util.List;

public class DiscovrViewBean {
    private String name;
    private int id;
    private List<BookInfoBean> list;

    public DiscovrViewBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public List<BookInfoBean> getList() {
        return list;
    }
}
