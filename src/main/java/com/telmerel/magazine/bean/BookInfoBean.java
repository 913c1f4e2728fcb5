/*
 * Holds one entry's data in plain mutable fields, read and written through getters and setters
 * with no validation. The only logic is turning two string flags into booleans when they are read.
 * The no-argument constructor leaves every int at 0 and every String and list at null until a
 * setter runs. One list nests further instances of the same type, so a single object can carry a
 * tree of entries.
 */
package com.telmerel.magazine.bean;

import java.util.ArrayList;

public class BookInfoBean {
    private int mId;
    private int mId1;
    private int mId2;
    private int sub;
    private int isCheck;
    private int checkVisible;
    private int errVisible;
    private String book_name;
    private String book_name1;
    private String book_url;
    private String num_looked;
    private String user_url;
    private String content;
    private String introduction;
    private String like;
    private String money;
    private String time;
    /**
     * Kept as the raw string; only getIsSub interprets it.
     */
    private String isSub;//"true"/"false"
    private String isCollect;//"1"（或服务器的 true）为已收藏
    /**
     * Child entries of this same type, so lists can nest to any depth; null until setList is
     * called.
     */
    private ArrayList<BookInfoBean> list;
    private ArrayList<String> list1;

    public BookInfoBean() {
    }

    public int getMId() {
        return mId;
    }

    public void setMId(int mId) {
        this.mId = mId;
    }

    public int getMId1() {
        return mId1;
    }

    public void setMId1(int mId1) {
        this.mId1 = mId1;
    }

    public int getMId2() {
        return mId2;
    }

    public void setMId2(int mId2) {
        this.mId2 = mId2;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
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

    /**
     * Getter and setter names differ here: getName reads what setBook_name writes, and the same
     * holds for getName1, getUrl and getNum.
     */
    public String getName() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getName1() {
        return book_name1;
    }

    public void setBook_name1(String book_name1) {
        this.book_name1 = book_name1;
    }

    public String getUrl() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getNum() {
        return num_looked;
    }

    public void setNum_looked(String num_looked) {
        this.num_looked = num_looked;
    }

    public String getUser_url() {
        return user_url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Exact, case-sensitive match: "true" gives true, while "True", "1", null or anything else
     * gives false. Calling equals on the literal means a null field never throws.
     */
    public boolean getIsSub() {
        return "true".equals(isSub);
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    /**
     * Accepts two spellings: "1" or "true" gives true, while "0", "false", null and anything else
     * give false.
     */
    public boolean getIsCollect() {
        return "1".equals(isCollect) || "true".equals(isCollect);
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Returns the stored reference itself, or null if setList never ran, so changes made through
     * it show up in this object.
     */
    public ArrayList<BookInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<BookInfoBean> list) {
        this.list = list;
    }

    public ArrayList<String> getList1() {
        return list1;
    }

    public void setList1(ArrayList<String> list1) {
        this.list1 = list1;
    }
}
