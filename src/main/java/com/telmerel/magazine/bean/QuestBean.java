/*
 * Describes one task with a name, a score string and a done flag kept as text.
 */
package com.telmerel.magazine.bean;

public class QuestBean {
    private String name;
    private String num_score;
    private String isDo;//任务是否完成，服务器的 finish（"true"/"false"），签到后本地置为已完成

    public QuestBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num_score;
    }

    public void setNum_score(String num_score) {
        this.num_score = num_score;
    }

    /**
     * null and "false" read as not done; any other text, including "true" or an empty string,
     * reads as done.
     */
    public boolean getIs() {
        return isDo != null && !isDo.equals("false");
    }

    public void setIsDo(String isDo) {
        this.isDo = isDo;
    }
}
