/*
 * Holds one ad record parsed by Gson. Each @SerializedName ties a private field to a JSON key, so
 * the Java names can differ from the snake_case keys. The getters and setters only read and write
 * fields and do no checks, so a missing key leaves an int at 0 and a String null.
 */
package com.dalvilix.wd.adpld.bean;

import com.google.gson.annotations.SerializedName;

public class AdBean {
    /**
     * Gson fills these fields by reflection, so renaming a field is harmless, but changing an
     * annotation value breaks the JSON mapping.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;  // 标题
    @SerializedName("description")
    private String mDesc;   // 描述信息
    @SerializedName("img_url")
    private String mImgUrl; // 广告内容（图片、网页）
    @SerializedName("exec_type")
    private int mLandingType; // 跳转类型 1:本地网页 2:http跳转 3:deep跳转
    @SerializedName("exec_url")
    private String mLandingUrl;

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public int getLandingType() {
        return mLandingType;
    }

    public void setLandingType(int mLandingType) {
        this.mLandingType = mLandingType;
    }

    public String getLandingUrl() {
        return mLandingUrl;
    }

    public void setLandingUrl(String mLandingUrl) {
        this.mLandingUrl = mLandingUrl;
    }

    @Override
    public String toString() {
        // Every field is printed and strings are quoted, so a null shows as 'null' rather than
        // throwing.
        return "AdBean{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mLandingType=" + mLandingType +
                ", mLandingUrl='" + mLandingUrl + '\'' +
                '}';
    }
}
