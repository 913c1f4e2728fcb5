/*
 * Holds one video entry: an Integer id, a name, a video URL and a cover URL, with a no-argument
 * constructor and setters so an instance can be filled field by field; id can be set but is not
 * read back here.
 */
package com.telmerel.magazine.mvvm;

public class VideoItem {
    private Integer id;
    private String name;
    private String videoUrl;
    private String coverUrl;

    public VideoItem() {
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
