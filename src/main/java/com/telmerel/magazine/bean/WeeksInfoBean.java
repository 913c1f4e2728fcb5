/*
 * Describes one item with URL, name, number and type id fixed at construction, plus int state
 * fields for an id, a check state, two visibility values, a book count and a count, each settable
 * later.
 */
package com.telmerel.magazine.bean;

public class WeeksInfoBean {
    private String url;
    private String name;
    private String num;
    private int type_id;
    /**
     * Every int field not set by the constructor starts at 0 until its setter runs.
     */
    private int mId;
    private int isCheck;
    private int checkVisible;
    private int errVisible;
    private int booksNum;
    private int count;
    private int x;

    public WeeksInfoBean(String url, String name, String num, int type_id) {
        this.url = url;
        this.name = name;
        this.num = num;
        this.type_id = type_id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public int getType_id() {
        return type_id;
    }

    public int getMId() {
        return mId;
    }

    public void setMId(int mId) {
        this.mId = mId;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getCheckVisible() {
        return checkVisible;
    }

    public void setCheckVisible(int checkVisible) {
        this.checkVisible = checkVisible;
    }

    public int getErrVisible() {
        return errVisible;
    }

    public void setErrVisible(int errVisible) {
        this.errVisible = errVisible;
    }

    public int getBooksNum() {
        return booksNum;
    }

    public void setBooksNum(int booksNum) {
        this.booksNum = booksNum;
    }

    /**
     * Returns the count field as stored, not a computed total; setCount is its only writer.
     */
    public int getCountRe() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getX() {
        return x;
    }
}
