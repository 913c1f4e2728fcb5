/*
 * Holds one live-room comment: commenter name, text, time, member level and an ownership flag,
 * plus id and type; setMap fills most of these at once from a notice map.
 */
package com.telmerel.magazine.bean;

import java.util.Map;

public class LiveCommentBean {
    private int id;
    private String name;
    private String comment;
    private String time;
    private int level;
    private int own;
    private int type;
    private Map map;

    public LiveCommentBean() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 评论推送（1002）的 noticeInfo，字段与直播评论列表的一条相同
     */
    public void setMap(Map map) {
        this.map = map;
        // Each of the six keys must be present: a missing key makes map.get return null and
        // toString throw NullPointerException, and fields assigned before that point keep their
        // new values.
        this.name = map.get("nickname").toString();
        this.id = Integer.parseInt(map.get("id").toString());
        this.time = map.get("addTime").toString();
        this.comment = map.get("content").toString();
        // id, memberGrade and userOwn must print as plain integers such as "3"; text like "3.0"
        // makes parseInt throw NumberFormatException.
        this.level = Integer.parseInt(map.get("memberGrade").toString());
        this.own = Integer.parseInt(map.get("userOwn").toString());
    }
}
