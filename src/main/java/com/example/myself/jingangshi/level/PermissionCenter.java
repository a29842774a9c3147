/*
 * Permission check shared by the JGSPer* listeners and PermitTextView. hasPer does not use its key
 * and answers only from AppCache.getYKLogin(), so every key gets the same answer. The FUNC_ and
 * ZHEZHAO_ constants name call sites rather than separate rules. showNoPer is package-private,
 * reachable only from classes in this package.
 */
package com.example.myself.jingangshi.level;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.R;
import com.shantoo.widget.toast.RxToast;

/**
 * 权限中心：游客账号（AppCache.getYKLogin()）没有任何权限，正式账号拥有全部权限
 */
public class PermissionCenter {
    /**
     * 无权限时代替数值显示的遮罩
     */
    public static final String ZHE_ZHAO = "****";

    /*项目列表 筛选/搜索*/
    public static final String FUNC_XM_TUCENG = "FUNC_XM_TUCENG";
    /*项目列表 开发商弹窗*/
    public static final String FUNC_XM_ADAPTER = "FUNC_XM_ADAPTER";
    /*土地列表 筛选*/
    public static final String FUNC_LD_TUCENG = "FUNC_LD_TUCENG";
    /*统计 资源*/
    public static final String FUNC_TJ_ZIYUAN = "FUNC_TJ_ZIYUAN";
    /*周边地图 搜索/图层/地图样式*/
    public static final String FUNC_ZB_TUCENG = "FUNC_ZB_TUCENG";
    /*周边地图 年份选择*/
    public static final String FUNC_ZB_YEAR_SELECTER = "FUNC_ZB_YEAR_SELECTER";
    /*周边地图 半径*/
    public static final String FUNC_ZB_BANJIN = "FUNC_ZB_BANJIN";
    /*项目价格遮罩*/
    public static final String ZHEZHAO_DT = "ZHEZHAO_DT";
    /*土地价格遮罩*/
    public static final String ZHEZHAO_DT_DT = "ZHEZHAO_DT_DT";

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static PermissionCenter instance = new PermissionCenter();

    public static PermissionCenter getInstance() {
        return instance;
    }

    /**
     * 是否拥有某项权限
     *
     * @param key 权限名
     * @return 游客登录时为false，正式账号为true
     */
    public boolean hasPer(String key) {
        // e.g. with getYKLogin() true, FUNC_XM_TUCENG and ZHEZHAO_DT both give false.
        return !AppCache.getYKLogin();
    }

    /**
     * 没有权限：提示框 + 吐司
     */
    static void showNoPer(Context context) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ykpermissions, null);
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
        Button btn_diss = view.findViewById(R.id.btn_diss);
        btn_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog instance is final so this click handler can dismiss it.
                dialog.dismiss();
            }
        });
        // The toast appears along with the dialog.
        RxToast.showShort(R.string.jgs_persiom);
    }
}
