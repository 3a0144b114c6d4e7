package com.daldenia.Vegetables.utils.umengShare.model;

/**
 * What a share carries: link, title, description and a thumbnail, either from a URL or a local
 * resource (used when no URL is set).
 */
public class ShareEntity {

    private String url;
    private String title;
    private String description;
    private String thumb_Url;
    /**
     * 0 means no local thumbnail; Android never gives a resource the id 0.
     */
    private int thumb_local;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb_Url() {
        return thumb_Url;
    }

    public int getThumb_local() {
        return thumb_local;
    }

    public void setThumb_local(int thumb_local) {
        this.thumb_local = thumb_local;
    }
}
