/*
 * Holds only the account string, read back through getAccount; it has no setter.
 */
package com.meltador.lightcube.bean;

public class UserInfoBean {
    private String account;//手机号

    public String getAccount() {
        return account;
    }
}
