/*
 * Fills BaseQuickAdapter item views for project rows: a name built from two fields, a price whose
 * size and colour depend on its text, a property type, a district, an opening date, a location, a
 * developer line and a map button. The developer line comes from a comma-separated field,
 * rewritten by screen2 when it has three or more parts. Two child views are registered for clicks,
 * which the base adapter reports through its child-click callback. Rows whose tgm is null leave
 * the item untouched.
 */
package com.example.myself.jingangshi.adapter;

import com.example.myself.jingangshi.utils.OnItemClickListener;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.XiangmuBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ZhoubianAdapter extends BaseQuickAdapter<XiangmuBean.RowsBean, BaseViewHolder> {
    private DecimalFormat df = new DecimalFormat("#,##0");
    private OnItemClickListener mListener = null;
    private Boolean isshowditu;
    public ZhoubianAdapter(@LayoutRes int layoutResId, @Nullable List<XiangmuBean.RowsBean> data) {
        super(layoutResId,data);

    }
    /**
     * Splits on commas and drops every plain name found as a substring of some entry containing
     * 操盘, keeping all other entries in order; e.g. A,B,A操盘 becomes B,A操盘. Substring matching means
     * A is also dropped by AB操盘.
     */
    private String screen(String qy){
        List<String> oldlist=new ArrayList<>();
        oldlist.addAll(Arrays.asList(qy.split(",")));

        List<String> newlist=new ArrayList<>();
        newlist.addAll(oldlist);
        Iterator<String> iterator = newlist.iterator();
        while(iterator.hasNext()){
            String name = iterator.next();
            for ( int i=0;i<oldlist.size();i++) {//老集合循环历遍

                String entry = oldlist.get(i);
                if (entry.contains("操盘") && entry.contains(name) && !name.contains("操盘")) {
                    iterator.remove();
                    break;
                }
            }

        }
        StringBuilder sb=new StringBuilder();
        if(newlist.size()>0){
            sb.append(newlist.get(0));
        }
        if(newlist.size()>1) {
            for (int i = 1; i < newlist.size(); i++) {
                sb.append(",").append(newlist.get(i));
            }

        }
        return  sb.toString();
    }
    // 先列出包含其他公司名的“操盘”条目，再列出其余不含“操盘”的公司
    private String screen2(String qy){
        // Example: A,B,A操盘 gives A操盘,B, since A matches A操盘 and is written through that entry
        // while B is written afterwards as a plain name.
        List<String> oldlist=new ArrayList<>();
        oldlist.addAll(Arrays.asList(qy.split(",")));

        List<String> newlist=new ArrayList<>();
        newlist.addAll(oldlist);
        Iterator<String> iterator = newlist.iterator();
        StringBuilder sb=new StringBuilder();
        while(iterator.hasNext()){
            String name = iterator.next();
            boolean removed=false;//一个名字只移除一次，它可能出现在几个“操盘”条目里
            for ( int i=0;i<oldlist.size();i++) {//老集合循环历遍

                String entry = oldlist.get(i);
                if (entry.contains("操盘") && entry.contains(name) && !name.contains("操盘")) {
                    if(sb.length()==0){
                        sb=new StringBuilder(entry);
                    }else{
                        sb.append(",").append(entry);
                    }
                    if(!removed){
                        iterator.remove();
                        removed=true;
                    }
                }
            }

        }
        // Only entries without 操盘 are added from here on, so an 操盘 entry that contains none of the
        // plain names never appears; e.g. A,C操盘,D gives A,D.
        if(newlist.size()>0){
            if(!newlist.get(0).contains("操盘")){
                if(sb.length()==0){
                    sb=new StringBuilder(newlist.get(0));
                }else{
                    sb.append(",").append(newlist.get(0));
                }

            }

        }
        if(newlist.size()>1) {
            for (int i = 1; i < newlist.size(); i++) {
                String q=newlist.get(i);
                if(!q.contains("操盘")){
                    sb.append(",").append(q);
                }
            }
        }
        return  sb.toString();
    }
    public Boolean getIsshowditu() {
        return isshowditu;
    }

    @Override
    protected void convert(BaseViewHolder holder, XiangmuBean.RowsBean xu) {
        // None of the views below is set when tgm is null.
        if(xu.getTgm()!=null){
            // Shows tgm alone when it equals or already contains xmm, or xmm is null; otherwise
            // shows "tgm(xmm)".
            if(xu.getTgm().equals(xu.getXmm())){
                holder.setText(R.id.xu_name,xu.getTgm());
            }else{
                if(xu.getXmm()==null||xu.getTgm().contains(xu.getXmm())){
                    holder.setText(R.id.xu_name,xu.getTgm());
                }else{
                    holder.setText(R.id.xu_name,xu.getTgm()+"("+xu.getXmm()+")");
                }

            }
            showPrice(holder,xu);
            if(xu.getXwy()!=null){
                // Drops one trailing comma and every 酒店式, then adds a slash; e.g. 住宅,酒店式公寓,
                // becomes 住宅,公寓/.
                holder.setText(R.id.xu_zhuzhai,xu.getXwy().replaceFirst(",$", "").replace("酒店式","")+"/");
            }else{
                holder.setText(R.id.xu_zhuzhai,"");
            }
            holder.setText(R.id.xu_quyu,""+xu.getQx()) ;

            // zwkp is read as epoch milliseconds and shown as a day in the default time zone,
            // followed by the opening suffix.
            Date dates = new Date(xu.getZwkp());
            /**
             * 日期类      时间戳生成java中Date类型的日期
             */
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String kaipan = sdf.format(dates);//开盘时间，4444-04-04
            Log.e("开盘时间",xu.getWz()+"//");
            holder.setText(R.id.xu_kaipan,kaipan+"/开盘");

            if(xu.getWz()!=null){
                holder.setText(R.id.xu_place, ""+xu.getWz().trim());
            }else{
                holder.setText(R.id.xu_place,"");
            }
            // Concatenation turns a null qy into the text null, which then shows as null-独立开发. One
            // or two parts show only the first, so A,B gives A-独立开发; three or more go through
            // screen2.
            String qy=""+xu.getQy();
            String[] qys=qy.split(",");
            if(qys.length>2){
                holder.setText(R.id.xu_jituan,""+screen2(qy));
            }else{
                holder.setText(R.id.xu_jituan,qys[0]+"-独立开发");
            }


            // These ids report through BaseQuickAdapter's item-child click callback, so the host
            // tells the map button apart from the whole row by view id.
            holder.addOnClickListener(R.id.show_ditu);
            holder.addOnClickListener(R.id.re_zhoubian);

            TextView showditu=holder.getView(R.id.show_ditu);
            // The map button shows only when both coordinates are strictly positive; a zero or
            // negative value in either hides it.
            if(xu.getLat()>0.0&&xu.getLng()>0.0){
                showditu.setVisibility(View.VISIBLE);
            }else{
                showditu.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Writes the price text, which reads as null when getPriceText returns null, then styles it.
     * Exactly 暂无 is red at size 12, text containing 历史 is grey at size 10, and anything else is
     * dark blue at size 12.
     */
    private void showPrice(BaseViewHolder holder, XiangmuBean.RowsBean xu) {
        String price = xu.getPriceText() + "";
        PermitTextView permitTextView = holder.getView(R.id.xu_price);
        permitTextView.setTextSize(12);
        permitTextView.setText(price, "");

        if ("暂无".equals(price)) {
            permitTextView.setTextSize(12);
            holder.setTextColor(R.id.xu_price,Color.parseColor("#ff0000"));
        } else{
            if (StringUtils.contains(price, "历史")) {
                permitTextView.setTextSize(10);
                permitTextView.setTextColor(Color.parseColor("#999999"));
            }else {
                permitTextView.setTextSize(12);
                holder.setTextColor(R.id.xu_price,Color.parseColor("#194069"));
            }
        }
    }
}
