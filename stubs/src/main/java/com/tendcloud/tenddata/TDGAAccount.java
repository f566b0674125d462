package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's account binding: keeps the account id it is given.
 */
public class TDGAAccount {

    public static String account;

    public static TDGAAccount setAccount(String accountId) {
        account = accountId;
        return new TDGAAccount();
    }
}
