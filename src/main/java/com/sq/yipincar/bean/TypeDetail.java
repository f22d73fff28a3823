/*
 * Carries one feed row that lists render and open. SearchActivity, for example, picks the video or
 * article page from type and id, a car series page from system_id and relation, and a subject page
 * from t_id and t_name. The two client-side flags are the only state that can change after
 * parsing.
 */
package com.sq.yipincar.bean;

/**
 * A feed row: type 1 article, 2 video. recommend and playVideo are set on the client.
 */
public class TypeDetail {

    private int id;
    private int type;
    private int img_type;
    private String img;
    private String title;
    private int t_id;
    private String t_name;
    private int see_num;
    private String come;
    private String u_name;
    private String add_time;
    private String tag;
    private String relation;
    private int system_id;
    private String video;
    private String video_length;
    private int video_come;
    private String url;
    /**
     * Both booleans start false and change only through their setters, so a freshly parsed row is
     * neither recommended nor playing.
     */
    private boolean recommend;
    private boolean playVideo;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getImg_type() {
        return img_type;
    }

    public String getImg() {
        // Null becomes an empty string so an image loader or text view is never handed null; tag
        // and relation follow the same rule, while title, video and the other strings may still be
        // null.
        return img == null ? "" : img;
    }

    public String getTitle() {
        return title;
    }

    public int getT_id() {
        return t_id;
    }

    public String getT_name() {
        return t_name;
    }

    public int getSee_num() {
        return see_num;
    }

    public String getCome() {
        return come;
    }

    public String getU_name() {
        return u_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getRelation() {
        return relation == null ? "" : relation;
    }

    public int getSystem_id() {
        return system_id;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_length() {
        return video_length;
    }

    public int getVideo_come() {
        return video_come;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isPlayVideo() {
        return playVideo;
    }

    public void setPlayVideo(boolean playVideo) {
        this.playVideo = playVideo;
    }
}
