package com.example.myself.jingangshi.mainFragment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.mapapi.model.LatLng;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.XiangmuAllDetailsAdapter;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.ZongheSearchBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.utils.UITool;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Fragment that shows a bottom-sheet dialog of statistics around a map point, with four
 * property-kind tabs feeding one shared project list.
 */
public class DitumapFragment extends Fragment {

    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Start year of the statDate range sent with every surrounding-project query; 2019 gives
     * "2019_2020".
     */
    private int qiyepaihangyear = 2019;
    private BottomSheetDialog placeDetailsDialog;
    private TextView qy_center,qy_banjin,qy_xmnum,qy_dknum,qy_jj_9,qy_jj_8,qy_jj_7,qy_jj_6,qy_jj_5,
            qy_trans,qy_teach,qy_life;
    private LinearLayout ln_jj_5,ln_jj_6,ln_jj_7,ln_jj_8,ln_jj_9;
    private TextView zhuzha_txt,gongyu_txt,shangban_txt,qita_txt;
    private TextView dialog_xm,dialog_tp,dialog_peitao;
    private LinearLayout dialog_ln_xm,dialog_ln_tp,dialog_ln_peitao;
    private RecyclerView recyclerView_xm,recyclerView_tp;
    private XiangmuAllDetailsAdapter xiangmuallDetailsAdapter;

    private List<ToatalwuBean.RowsBean> rows;
    private List<ToatalwuBean.RowsBean> rowszhuzhai=new ArrayList<>();
    private List<ToatalwuBean.RowsBean> rowsgongyu=new ArrayList<>();
    private List<ToatalwuBean.RowsBean> rowsshangzhu=new ArrayList<>();
    private List<ToatalwuBean.RowsBean> rowsqita=new ArrayList<>();

    ToatalwuBean.RowsBean rowsBean;

    public LatLng target;

    private void showTotailZhoubian() {
        View view = UITool.createView(R.layout.dialog_zhoubiandetails);
        qy_center = (TextView) view.findViewById(R.id.qy_center);
        qy_banjin = (TextView) view.findViewById(R.id.qy_banjin);
        qy_xmnum = (TextView) view.findViewById(R.id.qy_xmnum);
        qy_dknum = (TextView) view.findViewById(R.id.qy_dknum);

        qy_jj_9 = (TextView) view.findViewById(R.id.qy_jj_9);
        qy_jj_8 = (TextView) view.findViewById(R.id.qy_jj_8);
        qy_jj_7 = (TextView) view.findViewById(R.id.qy_jj_7);
        qy_jj_6 = (TextView) view.findViewById(R.id.qy_jj_6);
        qy_jj_5 = (TextView) view.findViewById(R.id.qy_jj_5);

        qy_trans = (TextView) view.findViewById(R.id.qy_trans);
        qy_teach = (TextView) view.findViewById(R.id.qy_teach);
        qy_life = (TextView) view.findViewById(R.id.qy_life);

        ln_jj_5 = (LinearLayout) view.findViewById(R.id.ln_jj_5);
        ln_jj_6 = (LinearLayout) view.findViewById(R.id.ln_jj_6);
        ln_jj_7 = (LinearLayout) view.findViewById(R.id.ln_jj_7);
        ln_jj_8 = (LinearLayout) view.findViewById(R.id.ln_jj_8);
        ln_jj_9 = (LinearLayout) view.findViewById(R.id.ln_jj_9);

        zhuzha_txt = (TextView) view.findViewById(R.id.zhuzha_txt);
        gongyu_txt = (TextView) view.findViewById(R.id.gongyu_txt);
        shangban_txt = (TextView) view.findViewById(R.id.shangban_txt);
        qita_txt = (TextView) view.findViewById(R.id.qita_txt);

        dialog_xm = (TextView) view.findViewById(R.id.dialog_xm);
        dialog_tp = (TextView) view.findViewById(R.id.dialog_tp);
        dialog_peitao = (TextView) view.findViewById(R.id.dialog_peitao);

        dialog_ln_peitao = (LinearLayout) view.findViewById(R.id.dialog_ln_peitao);
        dialog_ln_xm = (LinearLayout) view.findViewById(R.id.dialog_ln_xm);
        dialog_ln_tp = (LinearLayout) view.findViewById(R.id.dialog_ln_tp);

        recyclerView_tp = (RecyclerView) view.findViewById(R.id.recyclerView_tp);
        recyclerView_xm = (RecyclerView) view.findViewById(R.id.recyclerView_xm);

        // The residential tab starts selected; every tab listener below sets exactly one of the
        // four tabs as selected.
        zhuzha_txt.setSelected(true);
        gongyu_txt.setSelected(false);
        shangban_txt.setSelected(false);
        qita_txt.setSelected(false);

        zhuzha_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until rowsBean has been set, so neither the list nor the tab
                // highlight changes.
                if (rowsBean!=null){
                    List<String> tgmlist=new ArrayList<>();
                    // Project codes are joined with commas below, so rows with codes "A" and "B"
                    // are sent as "A,B".
                    for (int i = 0; i <rowszhuzhai.size() ; i++){
                        tgmlist.add(rowszhuzhai.get(i).getTgm());
                    }
                    // An empty category sends no request and clears the shared list, so results
                    // from a previous tab are not left on screen.
                    if ( rowszhuzhai.size()>0){
                        List<WYBean> mZzwybean= AppCache.mZzwybean;
                        Log.e("数据监测","点击进来了"+mZzwybean.size());

                        // LinkedHashSet drops repeated kinds but keeps first-seen order in the
                        // joined wy parameter.
                        Set joinSet = new LinkedHashSet();

                        for (WYBean bean:mZzwybean){
                            if (mZzwybean.contains(bean.getClusterKind())){
                                joinSet.add(bean.getOriginalKind());
                            }
                        }
                        getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),
                                StringUtils.join(joinSet,","));
                    }else {
                        xiangmuallDetailsAdapter.setList(null);
                    }
                    zhuzha_txt.setSelected(true);
                    gongyu_txt.setSelected(false);
                    shangban_txt.setSelected(false);
                    qita_txt.setSelected(false);
                }

            }
        });
        gongyu_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rowsBean!=null){
                    List<String> tgmlist=new ArrayList<>();
                    for (int i = 0; i <rowsgongyu.size() ; i++){
                        tgmlist.add(rowsgongyu.get(i).getTgm());
                    }
                    if ( rowsgongyu.size()>0){
                        // The apartment tab sends a fixed kind instead of building one from the
                        // cache.
                        getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),"公寓");
                    }else {
                        xiangmuallDetailsAdapter.setList(null);
                    }
                    zhuzha_txt.setSelected(false);
                    gongyu_txt.setSelected(true);
                    shangban_txt.setSelected(false);
                    qita_txt.setSelected(false);
                }
            }
        });
        shangban_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> tgmlist=new ArrayList<>();
                for (int i = 0; i <rowsshangzhu.size() ; i++){
                    tgmlist.add(rowsshangzhu.get(i).getTgm());
                }
                if ( rowsshangzhu.size()>0){
                    List<WYBean> mSswybean= AppCache.mSswybean;
                    Set joinSet = new LinkedHashSet();

                    for (WYBean bean:mSswybean){
                        if (mSswybean.contains(bean.getClusterKind())){
                            joinSet.add(bean.getOriginalKind());
                        }
                    }
                    getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),
                            StringUtils.join(joinSet,","));
                }else {
                    xiangmuallDetailsAdapter.setList(null);
                }
                zhuzha_txt.setSelected(false);
                gongyu_txt.setSelected(false);
                shangban_txt.setSelected(true);
                qita_txt.setSelected(false);
            }
        });
        qita_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuzha_txt.setSelected(false);
                gongyu_txt.setSelected(false);
                shangban_txt.setSelected(false);
                qita_txt.setSelected(true);
                List<String> tgmlist=new ArrayList<>();
                for (int i = 0; i <rowsqita.size() ; i++){
                    tgmlist.add(rowsqita.get(i).getTgm());
                }
                if ( rowsqita.size()>0){
                    // Several kinds go in one comma-separated wy value, the same format as the
                    // joined sets above.
                    getZhoubianjunjiaMsg(StringUtils.join(tgmlist,","),"其它,车库");
                }else {
                    xiangmuallDetailsAdapter.setList(null);
                }
            }
        });

        dialog_xm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The credit_blue2 background marks the active panel; these three listeners keep
                // exactly one of the project, land and facility panels visible.
                dialog_xm.setBackgroundResource(R.drawable.credit_blue2);
                dialog_tp.setBackgroundResource(R.drawable.credit_blue);
                dialog_peitao.setBackgroundResource(R.drawable.credit_blue);
                dialog_ln_xm.setVisibility(View.VISIBLE);
                dialog_ln_tp.setVisibility(View.GONE);
                dialog_ln_peitao.setVisibility(View.GONE);
            }
        });
        dialog_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_xm.setBackgroundResource(R.drawable.credit_blue);
                dialog_tp.setBackgroundResource(R.drawable.credit_blue2);
                dialog_peitao.setBackgroundResource(R.drawable.credit_blue);
                dialog_ln_xm.setVisibility(View.GONE);
                dialog_ln_tp.setVisibility(View.VISIBLE);
                dialog_ln_peitao.setVisibility(View.GONE);
            }
        });

        dialog_peitao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The facility panel is shown at once and filled later, so a short wait notice
                // comes first.
                RxToast.showShort("请等待。。。");
                dialog_xm.setBackgroundResource(R.drawable.credit_blue);
                dialog_tp.setBackgroundResource(R.drawable.credit_blue);
                dialog_peitao.setBackgroundResource(R.drawable.credit_blue2);
                dialog_ln_xm.setVisibility(View.GONE);
                dialog_ln_tp.setVisibility(View.GONE);
                dialog_ln_peitao.setVisibility(View.VISIBLE);
                // Without a map target the panel opens but no facility query is made.
                if (target!=null){
                    if (target.latitude<0.1&&target.longitude<0.1){
                        // yiyuan takes longitude first, then latitude, in both branches.
                        yiyuan(NumberUtils.toDouble(
                                SPUtil.getInstance().getString("backup_lng")),NumberUtils.toDouble(
                                SPUtil.getInstance().getString("backup_lat")));
                    }else {
                        yiyuan(target.longitude,target.latitude);
                    }
                }
            }
        });

        TextView cancel_show = (TextView) view.findViewById(R.id.cancel_show);
        cancel_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeDetailsDialog.dismiss();
            }
        });
        // A new dialog and view are built on every call, and all view fields above are rebound to
        // that new view.
        placeDetailsDialog = new BottomSheetDialog(getContext(), R.style.dialog);
        placeDetailsDialog.setContentView(view);

        placeDetailsDialog.setCanceledOnTouchOutside(true);

        // The parent only exists after setContentView, because the dialog wraps the content in its
        // sheet container; BottomSheetBehavior.from needs that container and throws
        // IllegalArgumentException for a view without the behavior.
        FrameLayout view1 = (FrameLayout) view.getParent();
        setmBottomSheetCallback(view1);

    }

    /**
     * 查询周边项目的成交数据，去掉汇总行后刷新列表
     */
    private void getZhoubianjunjiaMsg(String s,String wykind) {
        // The request is tagged with this fragment so OkGo can cancel it by tag.
        OkGo.<ZongheSearchBean>get(Constants.BASE_URL + Constants.ZONGHESEARCH)
                .tag(this)
                .params("isGQJS", 1)
                .params("y1Field", "tgm")
                .params("tjzq", "year")
                .params("statDate", qiyepaihangyear+"_2020")
                .params("dyType", "pname")
                .params("wy", wykind)
                .params("tgm", s)
                .params("s_jyzt", "成交")
                .params("ls", "基础配套，商品房，商品配套")
                .params("joinType", "gq")
                .execute(new JsonCallback<ZongheSearchBean>() {
                    @Override
                    public void onSuccess(Response<ZongheSearchBean> response) {
                        ZongheSearchBean bean=response.body();

                        // When no rows come back the adapter is left untouched, so it keeps
                        // showing the previous result.
                        if (bean.getRows()==null){
                            return;
                        }
                        List<ZongheSearchBean.RowsBean> rows=bean.getRows();

                        for (int i=0;i<bean.getRows().size();i++){
                            if ("汇总".equals(bean.getRows().get(i).getY1())){
                                rows.remove(bean.getRows().get(i));
                            }
                        }

                        xiangmuallDetailsAdapter.setList(rows);
                    }
                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // On failure only the refresh flag is reset; the list keeps its old
                        // contents.
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;

    public void setmBottomSheetCallback(View view) {
        // Only the first view passed creates the behavior; later calls reuse it and just set the
        // callback again.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(view);
        }
        bottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }


}
