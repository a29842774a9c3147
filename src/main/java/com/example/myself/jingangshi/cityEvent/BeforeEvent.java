/*
 * Single-method hook that receives a Context and the newly chosen city id.
 */
package com.example.myself.jingangshi.cityEvent;

import android.content.Context;

/**
 * 切换城市成功后执行一次的事件
 */
public interface BeforeEvent {
    void doEvent(Context context, Integer cityId);
}
