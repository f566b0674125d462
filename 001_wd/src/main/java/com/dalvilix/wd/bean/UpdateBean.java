/*
 * Holds one release record from the update check: identity, version, channel, state, the forced
 * flag, a description and an address. A setter fills each field. Only some fields have getters, so
 * the id, app id, channel, package name, version name and date can be read only through toString,
 * which prints every field for logging.
 */
package com.dalvilix.wd.bean;

/**
 * 应用更新信息
 */
public class UpdateBean {

    /**
     * Every field starts at its Java default (0, false or null) until its setter runs, because no
     * constructor sets them.
     */
    private long mId;
    private long mAppId;
    private String mAppName;
    private String mChannel;
    private String mPackageName;
    private String mVersionName;
    private int mVersionCode;
    private int mState;
    private boolean mForce;
    private String mDescription;
    private String mDate;
    private String mAddress;

    public void setId(long id) {
        mId = id;
    }

    public void setAppId(long appId) {
        mAppId = appId;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public boolean isForce() {
        return mForce;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes, so a null field shows as mAppName='null', the same
        // as the text null. Numbers are printed without quotes, for example mVersionCode=38.
        return "UpdateBean{" +
                "mId=" + mId +
                ", mAppId=" + mAppId +
                ", mAppName='" + mAppName + '\'' +
                ", mChannel='" + mChannel + '\'' +
                ", mPackageName='" + mPackageName + '\'' +
                ", mVersionName='" + mVersionName + '\'' +
                ", mVersionCode=" + mVersionCode +
                ", mState=" + mState +
                ", mForce=" + mForce +
                ", mDescription='" + mDescription + '\'' +
                ", mDate='" + mDate + '\'' +
                ", mAddress='" + mAddress + '\'' +
                '}';
    }
}
