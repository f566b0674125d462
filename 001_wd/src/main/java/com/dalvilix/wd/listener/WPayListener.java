/*
 * Three payment outcome callbacks, each receiving an int status and a message text.
 */
package com.dalvilix.wd.listener;

public interface WPayListener {
    void paySuccess(int isSuccess, String msg);

    void payCancel(int isSuccess, String msg);

    void payFailed(int isSuccess, String msg);
}
