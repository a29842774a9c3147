/*
 * TextView that renders a value and unit pair through PermissionCenter: permitted users see the
 * value joined to the unit, others see the mask followed by the unit.
 */
package com.example.myself.jingangshi.level;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带权限的文本：没有权限时数值用 PermissionCenter.ZHE_ZHAO 遮住，单位照常显示
 */
public class PermitTextView extends AppCompatTextView {

    public PermitTextView(Context context) {
        super(context);
    }

    public PermitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PermitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param value 数值
     * @param unit  单位
     */
    public void setText(Object value, String unit) {
        // Always checks ZHEZHAO_DT; e.g. 12000 with "元/㎡" shows "12000元/㎡" or "****元/㎡", and a
        // null value prints as "null".
        if (PermissionCenter.getInstance().hasPer(PermissionCenter.ZHEZHAO_DT)) {
            setText(value + unit);
        } else {
            setText(PermissionCenter.ZHE_ZHAO + unit);
        }
    }
}
