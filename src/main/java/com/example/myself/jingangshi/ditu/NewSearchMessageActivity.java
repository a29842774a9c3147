/*
 * Search screen that sends one chosen place back to its caller. init wires the button and the
 * keyboard search action to search(), which either returns a typed coordinate pair at once or
 * clears the list and starts three OkGo requests whose callbacks append rows through addItem.
 * texts backs the ArrayAdapter while items keeps each row's type and bean at the same index, so a
 * tapped position maps to its result. The three groups appear in whatever order their responses
 * arrive.
 */
package com.example.myself.jingangshi.ditu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.Search_allBean;
import com.example.myself.jingangshi.model.TudiBean;
import com.example.myself.jingangshi.model.WuyejipanBean;
import com.example.myself.jingangshi.model.XiangmuBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地图搜索页（由地图以 startActivityForResult 打开，extra "mycity" 为定位城市名）。
 * 按输入查项目（proSearch/listQuery.do 的 xmmc）、土地（landQuery/listQuery.do 的 dkwz）和企业（proSearch/appCityQY.do），
 * 点中一条后返回：项目 RESULT_OK + "search_allBean"；土地 112 + "search_allBean2"；企业 113 + "search_qiye"（"企业:名称"）。
 * 输入“经度,纬度”时直接返回 115 + "search_allBean3"（经度文本）与 "search_allBean4"（纬度文本）。
 */
public class NewSearchMessageActivity extends BaseBindingActivity {

    /**
     * Two signed decimals separated by an ASCII or full-width comma, spaces allowed, e.g. " 116.4
     * ，39.9 "; groups 1 and 3 hold the numbers, groups 2 and 4 only their fractional parts.
     */
    private static final Pattern ZUOBIAO = Pattern.compile("^\\s*(-?\\d+(\\.\\d+)?)\\s*[,，]\\s*(-?\\d+(\\.\\d+)?)\\s*$");

    private EditText search_edit;
    private ArrayAdapter<String> adapter;
    /**
     * texts and items must stay index-aligned: addItem appends to both, and search clears both.
     */
    private List<String> texts = new ArrayList<>();
    private List<SearchItem> items = new ArrayList<>();

    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("搜索");
    }

    @Override
    public int createView() {
        return R.layout.activity_newsearch;
    }

    @Override
    public void init() {
        String mycity = getIntent().getStringExtra("mycity");
        Log.e("搜索城市", "" + mycity);
        search_edit = (EditText) findViewById(R.id.search_edit);
        TextView search_btn = (TextView) findViewById(R.id.search_btn);
        ListView search_list = (ListView) findViewById(R.id.search_list);
        // The adapter keeps this same texts list, so changing texts and calling
        // notifyDataSetChanged refreshes the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts);
        search_list.setAdapter(adapter);

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(search_edit.getText().toString().trim());
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false lets the editor treat
                // other actions normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(search_edit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, which holds only because texts and items grow
                // together.
                SearchItem item = items.get(position);
                Intent intent = new Intent();
                if (item.type == 0) {
                    //项目
                    intent.putExtra("search_allBean", item.bean);
                    setResult(Activity.RESULT_OK, intent);
                } else if (item.type == 1) {
                    //土地
                    intent.putExtra("search_allBean2", item.bean);
                    // Codes 112 and 113 let onActivityResult tell land and company picks apart
                    // from the RESULT_OK project case.
                    setResult(112, intent);
                } else {
                    //企业
                    intent.putExtra("search_qiye", "企业:" + item.bean.getName());
                    // Company rows are built with coordinates 0, 0, so only the prefixed name is
                    // sent back.
                    setResult(113, intent);
                }
                finish();
            }
        });
    }

    private void search(String key) {
        // Input that is empty after trimming shows a toast and sends no request.
        if (TextUtils.isEmpty(key)) {
            RxToast.showShort("请输入搜索内容");
            return;
        }
        //经度,纬度
        Matcher matcher = ZUOBIAO.matcher(key);
        // matches() needs the whole string to fit, so text like "A1,2" goes to a normal search
        // instead.
        if (matcher.matches()) {
            Intent intent = new Intent();
            // The numbers are returned as typed text, unparsed: "116.4,39.9" sends "116.4" and
            // "39.9".
            intent.putExtra("search_allBean3", matcher.group(1));
            intent.putExtra("search_allBean4", matcher.group(3));
            setResult(115, intent);
            finish();
            return;
        }
        // Rows from the previous search are dropped and the list is redrawn before the new
        // requests go out.
        items.clear();
        texts.clear();
        adapter.notifyDataSetChanged();
        // The three requests are independent; each callback appends its own rows when its response
        // arrives.
        searchXiangmu(key);
        searchTudi(key);
        searchQiye(key);
    }

    /**
     * Only name and coordinates are filled in; text is the visible label, while name is what the
     * returned bean carries.
     */
    private void addItem(int type, String text, String name, double lat, double lng) {
        Search_allBean bean = new Search_allBean();
        bean.setName(name);
        bean.setLat(lat);
        bean.setLng(lng);
        items.add(new SearchItem(type, bean));
        texts.add(text);
        // Notifying after every row redraws the list as rows are appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * 项目
     */
    private void searchXiangmu(String key) {
        // Page 1 with prePageNum 20 limits project hits to 20 per search; tag(this) groups the
        // request under this Activity.
        OkGo.<XiangmuBean>get(Constants.BASE_URL + Constants.SEARCH_DATA).tag(this)
                .params("xmmc", key)
                .params("pageNum", 1)
                .params("prePageNum", 20)
                .execute(new JsonCallback<XiangmuBean>() {
                    @Override
                    public void onSuccess(Response<XiangmuBean> response) {
                        XiangmuBean body = response.body();
                        // A null body or null rows adds nothing and leaves the other groups
                        // unaffected.
                        if (body == null || body.getRows() == null) {
                            return;
                        }
                        for (XiangmuBean.RowsBean row : body.getRows()) {
                            // The label shows tgm with qx in brackets; tgm alone becomes the
                            // returned name.
                            addItem(0, "项目：" + row.getTgm() + "（" + row.getQx() + "）", row.getTgm(), row.getLat(), row.getLng());
                        }
                    }
                });
    }

    /**
     * 土地
     */
    private void searchTudi(String key) {
        // Same paging as projects, with the keyword sent as dkwz.
        OkGo.<TudiBean>get(Constants.BASE_URL + Constants.TUDI_LIEBIAO).tag(this)
                .params("dkwz", key)
                .params("pageNum", 1)
                .params("prePageNum", 20)
                .execute(new JsonCallback<TudiBean>() {
                    @Override
                    public void onSuccess(Response<TudiBean> response) {
                        TudiBean body = response.body();
                        if (body == null || body.getRows() == null) {
                            return;
                        }
                        for (TudiBean.RowsBean row : body.getRows()) {
                            // Land rows use tdbh as the name and the zxlat/zxlng pair as the
                            // coordinates.
                            addItem(1, "土地：" + row.getTdbh() + "  " + row.getDkwz(), row.getTdbh(), row.getZxlat(), row.getZxlng());
                        }
                    }
                });
    }

    /**
     * 企业
     */
    private void searchQiye(final String key) {
        // No keyword is sent: the whole list is fetched and filtered in the callback, which is why
        // key is final.
        OkGo.<WuyejipanBean>get(Constants.BASE_URL + Constants.WUYEJIPAN).tag(this)
                .execute(new JsonCallback<WuyejipanBean>() {
                    @Override
                    public void onSuccess(Response<WuyejipanBean> response) {
                        WuyejipanBean body = response.body();
                        // A response with isIsSuccess false is handled like an empty one.
                        if (body == null || !body.isIsSuccess() || body.getData() == null) {
                            return;
                        }
                        for (String qy : body.getData()) {
                            // Null entries are skipped; contains is a case-sensitive substring
                            // test, e.g. key "ab" matches "xab1" but not "xAB1".
                            if (qy != null && qy.contains(key)) {
                                addItem(2, "企业：" + qy, qy, 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Pairs a row's type code with the bean returned on tap; onItemClick picks the result code
     * from type.
     */
    private static class SearchItem {
        int type;//0 项目 1 土地 2 企业
        Search_allBean bean;

        SearchItem(int type, Search_allBean bean) {
            this.type = type;
            this.bean = bean;
        }
    }
}
