package com.example.myself.jingangshi.mainFragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.adapter.XiangmuAllDetailsAdapter;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.ToatalwuBean;
import com.example.myself.jingangshi.model.WYBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toast.RxToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads map projects around a point, sorts them into property-type lists and fills the count label
 * and tab selection.
 */
public class DitumapFragment extends Fragment {
    private List<ToatalwuBean.RowsBean> rows;

    private ProgressDialog progressDialog;
    private XiangmuAllDetailsAdapter xiangmuallDetailsAdapter;//全部相关项目适配器

    /**
     * Tab labels whose selected state marks the active category.
     */
    private TextView zhuzha_txt;//住宅
    private TextView gongyu_txt;//公寓
    private TextView shangban_txt;//商办
    private TextView qita_txt;//其他
    private TextView qy_xmnum;//项目总数
    /**
     * Computed once when the fragment is created, so every request uses the same year even if the
     * fragment lives across a year change.
     */
    private String year = AppCache.getTimeNowLastYear();

    /**
     * Public so callers can change the search radius before the next load; every request reads it
     * when it is built.
     */
    public int mRadius = 2500;

    /**
     * Never cleared between requests, so entries from earlier areas stay. A repeated tgm keeps
     * only the latest bean.
     */
    private Map<String, ToatalwuBean.RowsBean> proMap = new HashMap<>();//将请求回来的项目信息数据放入一个用更新的新Map集合中
    private List<ToatalwuBean.RowsBean> rowszhuzhai = new ArrayList<>();//住宅项目
    private List<ToatalwuBean.RowsBean> rowsgongyu = new ArrayList<>();//公寓项目
    private List<ToatalwuBean.RowsBean> rowsshangzhu = new ArrayList<>();//商办项目
    private List<ToatalwuBean.RowsBean> rowsqita = new ArrayList<>();//其他项目

    /**
     * Shared with the callbacks and overwritten for each row, so after a load it holds the last
     * row of the response.
     */
    ToatalwuBean.RowsBean rowsBean;
    /**
     * Written by loadTotalwu2 and loadTotalwu2move. loadTotalwu passes it to loadjunjia without
     * setting it, so it carries whatever the last of those two calls left.
     */
    String tgm;//项目tgm

    /**
     * 加载数据
     * 多层循环判断，将所有项目分类别进行添加。
     */
    public void loadTotalwu(final double lng, final double lat) {

        // Reset before the request so the category lists reflect only the coming response. rows
        // itself is replaced on success.
        rowsgongyu.clear();
        rowszhuzhai.clear();
        rowsshangzhu.clear();
        rowsqita.clear();
        // tag(this) lets OkGo cancel every request of this fragment by tag. The three load methods
        // send the same query and differ only in wy.
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN)
                .tag(this)
                .params("zxlng", lng)//当前经度
                .params("zxlat", lat)//当前纬度
                .params("radius", mRadius)//半径
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)//显示项目的数量
                .params("pageNum", 1)//页码
                .params("wy", "")//物业类型
                .params("zxkpsj", year + "_")//开盘时间
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean toatalwuBean = response.body();
                        // A null body returns before dismissLP, so the loading indicator and the
                        // count label are left as they were.
                        if (toatalwuBean == null) {
                            return;
                        }
                        dismissLP();
                        rows = toatalwuBean.getRows();

                        // A total of zero or below shows as "0个".
                        if (toatalwuBean.getTotal() > 0)
                            qy_xmnum.setText(toatalwuBean.getTotal() + "个");
                        else
                            qy_xmnum.setText("0" + "个");

                        // When rows is null only the count label has been updated. Circle,
                        // overlays, category lists, tab selection and price loading are all
                        // skipped.
                        if (rows != null) {
                            drawDinweiCircle(lat, lng);//添加区域内信息

                            for (int i = 0; i < rows.size(); i++) {
                                String tgm = rows.get(i).getTgm();
                                rowsBean = rows.get(i);
                                proMap.put(tgm, rowsBean);

                                fugaitu(rowsBean, lng, lat, false);//覆盖图层

                                if (rowsBean.getXwy() != null) {

                                    //往局部集合中增加数据
                                    if (rowsBean.getXwy().contains("住宅") || rowsBean.getXwy().contains("别墅")||rowsBean.getXwy().contains("商住")||rowsBean.getXwy().contains("一般住宅")) {
                                        rowszhuzhai.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("商住")||
                                            rowsBean.getXwy().contains("商办")||
                                            rowsBean.getXwy().contains("办公")||
                                            rowsBean.getXwy().contains("纯商")||
                                            rowsBean.getXwy().contains("纯办")||
                                            rowsBean.getXwy().contains("商业")||
                                            rowsBean.getXwy().contains("公寓")) {
                                        rowsshangzhu.add(rows.get(i));
                                    }
                                    else {
                                        rowsqita.add(rows.get(i));//其他项目
                                    }
                                }
                            }

                            //获取周边房子的基本详细信息
                            List<String> pids = new ArrayList<>();
                            for (int i = 0; i < rowszhuzhai.size(); i++) {
                                pids.add(rowszhuzhai.get(i).getTgm());
                            }
                            //当前位置项目信息中包含可以查询价格的项目才能进行价格趋势的查询。
                            if (rowszhuzhai.size() > 0) {
                                List<WYBean> wyBeans = AppCache.mZzwybean;
                                // LinkedHashSet drops duplicate kinds and keeps first-seen order,
                                // so the joined string lists each kind once.
                                Set<String> originalKinds = new LinkedHashSet<>();
                                for (WYBean wyBean : wyBeans) {
                                    if (wyBeans.contains(wyBean.getClusterKind())) {
                                        originalKinds.add(wyBean.getOriginalKind());
                                    }
                                }
                                getZhoubianjunjiaMsg(StringUtils.join(pids, ","), StringUtils.join(originalKinds, ","));
                            } else {
                                xiangmuallDetailsAdapter.setList(null);
                            }
                            // The residential tab is always selected after a successful load with
                            // rows, whatever tab was active before.
                            zhuzha_txt.setSelected(true);
                            gongyu_txt.setSelected(false);
                            shangban_txt.setSelected(false);
                            qita_txt.setSelected(false);
                            loadjunjia(tgm);//加载均价
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // Only the shop-cart refresh flag is reset here; dismissLP and the
                        // progress dialog are only handled in onSuccess.
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }

    /**
     * Like loadTotalwu, but filters by wywhere, toasts the total, marks the row whose pid equals
     * pids, and builds tgm from every row before loading averages.
     */
    private void loadTotalwu2(final double lng, final double lat, final String wywhere, final String pids) {
        rowsgongyu.clear();
        rowszhuzhai.clear();
        rowsshangzhu.clear();
        rowsqita.clear();
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN)
                .tag(this)
                .params("zxlng", lng)
                .params("zxlat", lat)
                .params("radius", mRadius)//半径
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("wy", wywhere)
                .params("zxkpsj", year + "_")
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean toatalwuBean = response.body();
                        if (toatalwuBean == null) {
                            return;
                        }
                        dismissLP();
                        rows = toatalwuBean.getRows();
                        if (toatalwuBean.getTotal() > 0) {
                            qy_xmnum.setText(toatalwuBean.getTotal() + "个");
                            // The toast appears only when the total is positive; a zero total
                            // updates the label silently.
                            RxToast.showShort("该区域有" + toatalwuBean.getTotal() + "个项目信息");
                        } else {
                            qy_xmnum.setText("0" + "个");
                        }
                        if (rows != null) {
                            // The dialog may never have been created, hence the null check.
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            drawDinweiCircle(lat, lng);//划定区域范围
                            for (int i = 0; i < rows.size(); i++) {
                                rowsBean = rows.get(i);
                                proMap.put(rows.get(i).getTgm(), rowsBean);

                                // Builds the comma list of every row's tgm in response order; rows
                                // t1, t2, t3 give "t1,t2,t3". With an empty rows list the loop
                                // never runs and tgm keeps the previous request's value.
                                if (i == 0)
                                    tgm = rows.get(i).getTgm();
                                else
                                    tgm = tgm + "," + rows.get(i).getTgm();
                                // StringUtils.equals is null-safe: a null pids matches a row whose
                                // pid is also null. Only the matching row is drawn with true;
                                // every other row gets false.
                                if (StringUtils.equals(pids, rowsBean.getPid()))
                                    fugaitu(rows.get(i), lng, lat, true);
                                else
                                    fugaitu(rows.get(i), lng, lat, false);
                                //增加局部的按物业类型分成的几个集合。
                                if (rowsBean.getXwy() != null) {
                                    if (rowsBean.getXwy().contains("住宅") || rowsBean.getXwy().contains("别墅")||rowsBean.getXwy().contains("商住")||rowsBean.getXwy().contains("一般住宅")) {
                                        rowszhuzhai.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("商住") ||
                                            rowsBean.getXwy().contains("商办")||
                                            rowsBean.getXwy().contains("办公")||
                                            rowsBean.getXwy().contains("纯商")||
                                            rowsBean.getXwy().contains("纯办")||
                                            rowsBean.getXwy().contains("商业") ||
                                            rowsBean.getXwy().contains("公寓")) {
                                        rowsshangzhu.add(rows.get(i));
                                    }
                                    else {
                                        rowsqita.add(rows.get(i));
                                    }
                                }
                            }

                            List<String> pids = new ArrayList<String>();
                            for (int i = 0; i < rowszhuzhai.size(); i++) {
                                pids.add(rowszhuzhai.get(i).getTgm());
                            }

                            zhuzha_txt.setSelected(true);
                            gongyu_txt.setSelected(false);
                            shangban_txt.setSelected(false);
                            qita_txt.setSelected(false);
                            if (rowszhuzhai.size() > 0) {
                                List<WYBean> wyBeans = AppCache.mZzwybean;
                                Set<String> originalKinds = new LinkedHashSet<>();
                                for (WYBean wyBean : wyBeans) {
                                    if (wyBeans.contains(wyBean.getClusterKind())) {
                                        originalKinds.add(wyBean.getOriginalKind());
                                    }
                                }
                                getZhoubianjunjiaMsg(StringUtils.join(pids, ","), StringUtils.join(originalKinds, ","));
                            } else {
                                xiangmuallDetailsAdapter.setList(null);
                            }
                            loadjunjia(tgm);//加载均价
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });

    }

    /**
     * Same as loadTotalwu2, but clears rows first and does not redraw the area circle.
     */
    private void loadTotalwu2move(final double lng, final double lat, final String wywhere, final String pids) {
        rowsgongyu.clear();
        rowszhuzhai.clear();
        rowsshangzhu.clear();
        rowsqita.clear();
        // Empties the previous response's list in place before the new request. Anything still
        // holding that list sees it empty while the request is in flight.
        if (rows != null)
            rows.clear();
        OkGo.<ToatalwuBean>get(Constants.BASE_URL + Constants.SHOWDITULOUPAN)
                .tag(this)
                .params("zxlng", lng)
                .params("zxlat", lat)
                .params("radius", mRadius)//半径
                .params("terminal", "android_0.1")
                .params("prePageNum", 100)
                .params("pageNum", 1)
                .params("wy", wywhere)
                .params("zxkpsj", year + "_")
                .execute(new JsonCallback<ToatalwuBean>() {
                    @Override
                    public void onSuccess(Response<ToatalwuBean> response) {
                        ToatalwuBean toatalwuBean = response.body();
                        if (toatalwuBean == null) {
                            return;
                        }
                        dismissLP();
                        rows = toatalwuBean.getRows();
                        if (toatalwuBean.getTotal() > 0) {
                            qy_xmnum.setText(toatalwuBean.getTotal() + "个");
                            RxToast.showShort("该区域有" + toatalwuBean.getTotal() + "个项目信息");
                        } else {
                            qy_xmnum.setText("0" + "个");
                        }
                        if (rows != null) {
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            // proMap is filled before the row is assigned to rowsBean; the order
                            // does not matter because both read rows.get(i).
                            for (int i = 0; i < rows.size(); i++) {
                                proMap.put(rows.get(i).getTgm(), rows.get(i));
                                if (i == 0)
                                    tgm = rows.get(i).getTgm();
                                else
                                    tgm = tgm + "," + rows.get(i).getTgm();
                                rowsBean = rows.get(i);
                                if (StringUtils.equals(pids, rowsBean.getPid()))
                                    fugaitu(rows.get(i), lng, lat, true);
                                else
                                    fugaitu(rows.get(i), lng, lat, false);

                                if (rowsBean.getXwy() != null) {
                                    if (rowsBean.getXwy().contains("住宅") || rowsBean.getXwy().contains("别墅")||rowsBean.getXwy().contains("商住")||rowsBean.getXwy().contains("一般住宅")) {
                                        rowszhuzhai.add(rows.get(i));
                                    }
                                    else if (rowsBean.getXwy().contains("商住")||
                                            rowsBean.getXwy().contains("商办")||
                                            rowsBean.getXwy().contains("办公")||
                                            rowsBean.getXwy().contains("纯商")||
                                            rowsBean.getXwy().contains("纯办")||
                                            rowsBean.getXwy().contains("商业") ||
                                            rowsBean.getXwy().contains("公寓")) {
                                        rowsshangzhu.add(rows.get(i));
                                    }
                                    else {
                                        rowsqita.add(rows.get(i));
                                    }
                                }
                            }

                            List<String> pids = new ArrayList<String>();
                            for (int i = 0; i < rowszhuzhai.size(); i++) {
                                pids.add(rowszhuzhai.get(i).getTgm());
                            }

                            zhuzha_txt.setSelected(true);
                            gongyu_txt.setSelected(false);
                            shangban_txt.setSelected(false);
                            qita_txt.setSelected(false);
                            if (rowszhuzhai.size() > 0) {
                                List<WYBean> wyBeans = AppCache.mZzwybean;
                                Set<String> originalKinds = new LinkedHashSet<>();
                                for (WYBean wyBean : wyBeans) {
                                    if (wyBeans.contains(wyBean.getClusterKind())) {
                                        originalKinds.add(wyBean.getOriginalKind());
                                    }
                                }
                                getZhoubianjunjiaMsg(StringUtils.join(pids, ","), StringUtils.join(originalKinds, ","));
                            } else {
                                xiangmuallDetailsAdapter.setList(null);
                            }
                            loadjunjia(tgm);//加载均价
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        ProjectApp.getInstance().setRefreshShopCart(false);
                    }
                });
    }
}
