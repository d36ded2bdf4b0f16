/*
 * Holds a login's bind type, bind value and name, built through Builder, and is Serializable so it
 * can travel in an Intent or Bundle.
 */
package com.jalvolin.myapplication.data;

import java.io.Serializable;

/**
 * A login attempt: bind type (m phone, w WeChat, q QQ), the bound value and the platform's name.
 */
public class LoginBean implements Serializable {
    private String mBindType;
    private String mBindValue;
    private String mName;

    public String getmBindType() {
        return mBindType;
    }

    public String getmBindValue() {
        return mBindValue;
    }

    public String getmName() {
        return mName;
    }

    /**
     * Every setter writes into one shared instance and build returns that same object, so setting
     * a value after build also changes the bean already built.
     */
    public static class Builder {
        private final LoginBean bean = new LoginBean();

        public Builder setBindType(String bindType) {
            bean.mBindType = bindType;
            return this;
        }

        public Builder setBindValue(String bindValue) {
            bean.mBindValue = bindValue;
            return this;
        }

        public Builder setName(String name) {
            bean.mName = name;
            return this;
        }

        public LoginBean build() {
            return bean;
        }
    }
}
