/*
 * Holds a chapter's id, name and text, written only through setters; each field is null until its
 * setter runs.
 */
package com.telmerel.magazine.bean;

public class ChapterContentBean {
    private String chapterId;
    private String chapterName;
    private String chapterContent;

    public ChapterContentBean() {
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }
}
