package com.example.myself.jingangshi.model;

/**
 * 登录用户（以 JSON 存在 SPUtil "user" 下）
 */
public class User {
    private String userId;
    private String tokenCode;

    public String getUserId() {
        return userId;
    }

    public String getTokenCode() {
        return tokenCode;
    }
}
