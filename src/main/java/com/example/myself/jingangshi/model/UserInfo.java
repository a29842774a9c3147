package com.example.myself.jingangshi.model;

/**
 * 用户资料（以 JSON 存在 SPUtil "userInfo" 下）
 */
public class UserInfo {
}
