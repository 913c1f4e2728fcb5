/*
 * Mirrors the JSON shape result.data[].sub2 for Gson, which fills the private fields reflectively
 * since no setters exist; result or data stays null when absent.
 */
package com.telmerel.magazine.bean;

import java.util.List;

/**
 * 章节内容（bookChapter/magazineContent 的返回），由阅读器用 Gson 解析：result.data[0].sub2 为正文
 */
public class ChapterContent2Bean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {
        private String sub2;

        public String getSub2() {
            return sub2;
        }
    }
}
