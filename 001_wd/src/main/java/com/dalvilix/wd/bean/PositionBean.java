/*
 * Describes where a view is placed, as a gravity built from a small code plus four margins. The
 * constructor sends the code through setGravity, which maps 1 to 6 onto a corner or edge-centred
 * Gravity combination and throws IllegalArgumentException for any other value. So no constructed
 * bean holds an unmapped gravity. The margins are stored exactly as given.
 */
package com.dalvilix.wd.bean;

import android.view.Gravity;

public class PositionBean {

    private int mGravity;
    private int mTopMargin;
    private int mBottomMargin;
    private int mLeftMargin;
    private int mRightMargin;

    public PositionBean(int gravity, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        setGravity(gravity);
        // Margins are not checked, so negative or zero values are kept as they are.
        mTopMargin = topMargin;
        mBottomMargin = bottomMargin;
        mLeftMargin = leftMargin;
        mRightMargin = rightMargin;
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * Stores the combined Gravity flags, not the code. For example, code 5 becomes Gravity.RIGHT |
     * Gravity.BOTTOM, and getGravity then returns those flags. Code 0 or 7 throws and leaves the
     * previous gravity unchanged.
     */
    public void setGravity(int gravity) {
        switch (gravity) {
            // 左上
            case 1:
                mGravity = Gravity.LEFT | Gravity.TOP;
                break;
            // 右上
            case 2:
                mGravity = Gravity.RIGHT | Gravity.TOP;
                break;
            // 顶部居中
            case 3:
                mGravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            // 左下
            case 4:
                mGravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            // 右下
            case 5:
                mGravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            // 底部居中
            case 6:
                mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            default:
                throw new IllegalArgumentException("Gravity 参数错误：不存在此参数");
        }
    }

    public int getTopMargin() {
        return mTopMargin;
    }

    public void setTopMargin(int topMargin) {
        mTopMargin = topMargin;
    }

    public int getBottomMargin() {
        return mBottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        mBottomMargin = bottomMargin;
    }

    public int getLeftMargin() {
        return mLeftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        mLeftMargin = leftMargin;
    }

    public int getRightMargin() {
        return mRightMargin;
    }

    public void setRightMargin(int rightMargin) {
        mRightMargin = rightMargin;
    }

    @Override
    public String toString() {
        // mGravity appears here as the combined flag value, not as the 1 to 6 code that was passed
        // in.
        return "PositionBean{" +
                "mGravity=" + mGravity +
                ", mTopMargin=" + mTopMargin +
                ", mBottomMargin=" + mBottomMargin +
                ", mLeftMargin=" + mLeftMargin +
                ", mRightMargin=" + mRightMargin +
                '}';
    }
}
