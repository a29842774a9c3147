package com.example.myself.jingangshi.response;

/**
 * 服务通知（仅作字段类型）
 */
public class ServiceNoticeBean {
}
