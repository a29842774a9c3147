/*
 * Lists the companies behind a project with their ownership share. A share of exactly 1 hides the
 * ratio row and shows only the company name. Any other value is shown through PermitTextView as a
 * whole percent.
 */
package com.example.myself.jingangshi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.level.PermitTextView;
import com.example.myself.jingangshi.model.LopanDetailsBean;

import java.util.List;

/**
 * Describe:企业信息
 */
public class LopanqiyeDetailsAdapter extends BaseQuickAdapter<LopanDetailsBean.QysBean, BaseViewHolder> {



    public LopanqiyeDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<LopanDetailsBean.QysBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LopanDetailsBean.QysBean item) {

        LinearLayout guquanbili_ln = (LinearLayout) helper.getView(R.id.guquanbili_ln);
        // getBl is a fraction of the whole. INVISIBLE hides the ratio row but keeps its space, so
        // a sole owner's row keeps the same height.
        if (item.getBl() == 1) {
            guquanbili_ln.setVisibility(View.INVISIBLE);
            helper.setText(R.id.qiye_name, item.getQy());
        } else {
            PermitTextView qiyeBili = helper.getView(R.id.qiye_bili);
            // The fraction is scaled to a percent and rounded by %.0f: 0.35 becomes "35", and
            // 0.125 becomes "13".
            qiyeBili.setText(String.format("%.0f", item.getBl() * 100), "%");
            helper.setText(R.id.qiye_name, item.getQy());
        }
    }

}
