/*
 * Mutable holder for one commodity's title, num_iid, site, picture, reason, share link, target
 * link and mode. Every field has a setter, but site has no getter, so it can be written yet not
 * read back through this class.
 */
package com.app.gift.Entity;

public class CommodityInfo {
    private String title;
    private String num_iid;
    private String site;
    private String pic_url;
    private String reason;
    private String share_url;
    private String url;
    /**
     * An int, so it reads 0 until setMode is called.
     */
    private int mode;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
