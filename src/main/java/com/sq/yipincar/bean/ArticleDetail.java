/*
 * Read-only holder of one article or video with its author, counters, share text, similar items
 * and a two-level comment tree; it has no setters, so its values come only from whatever fills the
 * fields.
 */
package com.sq.yipincar.bean;

import java.util.List;

/**
 * Article or video detail from api/articleInfo.
 */
public class ArticleDetail {

    /**
     * int fields read 0 when the response leaves them out, the Java default.
     */
    private int type;
    private String title;
    private String add_time;
    private String u_name;
    private String u_img;
    private int uid;
    private int is_vip;
    /**
     * user_type and is_vip are plain ints with no check on their range.
     */
    private int user_type;
    private String aboutself;
    private String img;
    private int is_focuse;
    private int is_collect;
    private int is_count;
    private int is_original;
    private String content;
    private int see_num;
    private int count_num;
    private String tag;
    private String lead;
    private String video;
    private String video_length;
    /**
     * share_title, share_content and share_picture are kept apart from title, content and img and
     * returned unchanged.
     */
    private String share_title;
    private String share_content;
    private String share_picture;
    /**
     * May be null if the response has no similar list; the getter returns it as is.
     */
    private List<TypeDetail> similar;
    /**
     * Top-level comments; each may carry replies in two_comment.
     */
    private List<CommentBean> comment;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getU_name() {
        return u_name;
    }

    public String getU_img() {
        return u_img;
    }

    public int getUid() {
        return uid;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getAboutself() {
        return aboutself;
    }

    public String getImg() {
        return img;
    }

    public int getIs_focuse() {
        return is_focuse;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_count() {
        return is_count;
    }

    public int getIs_original() {
        return is_original;
    }

    public String getContent() {
        return content;
    }

    public int getSee_num() {
        return see_num;
    }

    public int getCount_num() {
        return count_num;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns "" for a missing lead; most other String getters here pass null through.
     */
    public String getLead() {
        return lead == null ? "" : lead;
    }

    /**
     * Same null-to-"" rule as getLead, so a missing video reads as an empty string.
     */
    public String getVideo() {
        return video == null ? "" : video;
    }

    public String getVideo_length() {
        return video_length;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_picture() {
        return share_picture;
    }

    public List<TypeDetail> getSimilar() {
        return similar;
    }

    /**
     * Returns the stored list itself, so changes made by callers show in this object.
     */
    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * A top-level comment; replies nest one level only, as TwoCommentBean has no list of its own.
     */
    public static class CommentBean {

        private int id;
        private String img;
        private String name;
        private String add_time;
        private String comment;
        private int is_count;
        /**
         * Null or empty when the comment has no replies; getTwo_comment does not substitute an
         * empty list.
         */
        private List<TwoCommentBean> two_comment;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getComment() {
            return comment;
        }

        public int getIs_count() {
            return is_count;
        }

        public List<TwoCommentBean> getTwo_comment() {
            return two_comment;
        }

        /**
         * A reply: the same fields as CommentBean minus two_comment, so the tree stops at depth
         * two.
         */
        public static class TwoCommentBean {

            private int id;
            private String img;
            private String name;
            private String add_time;
            private String comment;
            private int is_count;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getComment() {
                return comment;
            }

            public int getIs_count() {
                return is_count;
            }
        }
    }
}
