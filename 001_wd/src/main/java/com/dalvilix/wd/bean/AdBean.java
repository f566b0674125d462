/*
 * Holds the settings of one ad slot: open time, a free flag, whether showing is on, a show limit,
 * show and click rates, a hide flag and a click switch. It travels between components as a
 * Parcelable. On write each boolean is packed into one byte, and on read any nonzero byte becomes
 * true. A bean from the no-arg constructor starts with showing on, show rate 1, click off and
 * click rate 0, and every other field at zero or false.
 */
package com.dalvilix.wd.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * 广告位配置属性
 *
 */

public class AdBean implements Parcelable {
    private long mOpenTime;
    private boolean mFree;
    /**
     * Starts true, unlike the other flags, so it must be set to false explicitly to turn showing
     * off.
     */
    private boolean mShowOpen = true;
    private int mShowLimit;

    /**
     * Starts at 1 rather than 0, while mClickRate below starts at 0.0.
     */
    private float mShowRate = 1;
    private boolean mHide;
    private boolean mClickOpen = false;
    private float mClickRate = 0.0f;

    /**
     * The framework reads this static CREATOR to rebuild AdBean instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array.
     */
    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {

        @Override
        public AdBean createFromParcel(Parcel source) {
            return new AdBean(source);
        }

        @Override
        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };

    public AdBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: long, byte, byte, int, float, byte, byte,
     * float. Changing one side without the other makes later fields read shifted bytes.
     */
    protected AdBean(Parcel in) {
        this.mOpenTime = in.readLong();
        this.mFree = in.readByte() != 0;
        this.mShowOpen = in.readByte() != 0;
        this.mShowLimit = in.readInt();
        this.mShowRate = in.readFloat();
        this.mHide = in.readByte() != 0;
        this.mClickOpen = in.readByte() != 0;
        this.mClickRate = in.readFloat();
    }

    public long getOpenTime() {
        return mOpenTime;
    }

    public void setOpenTime(long openTime) {
        mOpenTime = openTime;
    }

    public boolean isFree() {
        return mFree;
    }

    public void setFree(boolean free) {
        mFree = free;
    }

    public boolean isShowOpen() {
        return mShowOpen;
    }

    public void setShowOpen(boolean showOpen) {
        mShowOpen = showOpen;
    }

    public int getShowLimit() {
        return mShowLimit;
    }

    public void setShowLimit(int showLimit) {
        mShowLimit = showLimit;
    }

    public float getShowRate() {
        return mShowRate;
    }

    public void setShowRate(float showRate) {
        mShowRate = showRate;
    }

    public boolean isHide() {
        return mHide;
    }

    public void setHide(boolean hide) {
        mHide = hide;
    }

    public boolean isClickOpen() {
        return mClickOpen;
    }

    public void setClickOpen(boolean clickOpen) {
        mClickOpen = clickOpen;
    }

    public float getClickRate() {
        return mClickRate;
    }

    public void setClickRate(float clickRate) {
        mClickRate = clickRate;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay identical to the Parcel constructor.
        dest.writeLong(this.mOpenTime);
        // Writes 1 for true and 0 for false, which the constructor turns back into a boolean with
        // its != 0 test. For example, mFree true is written as byte 1 and read back as true.
        dest.writeByte((byte) (this.mFree ? 1 : 0));
        dest.writeByte((byte) (this.mShowOpen ? 1 : 0));
        dest.writeInt(this.mShowLimit);
        dest.writeFloat(this.mShowRate);
        dest.writeByte((byte) (this.mHide ? 1 : 0));
        dest.writeByte((byte) (this.mClickOpen ? 1 : 0));
        dest.writeFloat(this.mClickRate);
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("mOpenTime= ").append(mOpenTime);
        sb.append(", mFree= '").append(mFree).append('\'');
        sb.append(", mShowLimit= '").append(mShowLimit).append('\'');
        sb.append(", mShowRate= '").append(mShowRate).append('\'');
        sb.append(", mHide= '").append(mHide).append('\'');
        sb.append(", mClickOpen= '").append(mClickOpen).append('\'');
        sb.append(", mClickRate= '").append(mClickRate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
