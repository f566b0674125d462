/*
 * Bundles an ad's openId and param with its AdBean settings into one Parcelable record.
 * writeToParcel writes the openId string, then param, then the nested AdBean. The Parcel
 * constructor reads them back in that same order, and it uses AdBean's class loader so AdBean's
 * CREATOR can be found.
 */
package com.dalvilix.wd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlyOne implements Parcelable {

    private String openId;
    private int param;
    private AdBean adBean;

    public OnlyOne(String openId, int param, AdBean adBean) {
        setOpenId(openId);
        setParam(param);
        setAdBean(adBean);
    }


    protected OnlyOne(Parcel in) {
        this.openId = in.readString();
        this.param = in.readInt();
        // readParcelable gives null when null was written, so a record built with a null AdBean
        // comes back with a null AdBean.
        this.adBean = in.readParcelable(AdBean.class.getClassLoader());
    }

    public static final Creator<OnlyOne> CREATOR = new Creator<OnlyOne>() {
        @Override
        public OnlyOne createFromParcel(Parcel in) {
            return new OnlyOne(in);
        }

        @Override
        public OnlyOne[] newArray(int size) {
            return new OnlyOne[size];
        }
    };

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeInt(this.param);
        // Passing flags through gives the nested AdBean the same write flags as this record.
        dest.writeParcelable(this.adBean, flags);
    }
}
