/*
 * Holds one recording's details as plain strings, filled through its setters after construction.
 * Every field starts null, and no setter checks, trims or converts what it is given, so callers
 * must supply the final text themselves.
 */
package com.ValteRix.wirelessmicvideorecorder.models;

/**
 * One recording as the lists show it: str_path is the file, str_thumb what Glide draws its thumbnail
 * from.
 */
public class VideoModel {
    private String str_path;
    private String str_thumb;
    private String title;
    private String size;
    private String date;

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_thumb() {
        return str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
