/*
 * Mutable holder of a chapter's id and name strings with a getter and setter for each; both are
 * null until set.
 */
package com.telmerel.magazine.bean;

public class ChapterItemBean {
    private String chapterId;
    private String chapterName;

    public ChapterItemBean() {
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
