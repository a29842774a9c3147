/*
 * Shows the supported cities as a four-column grid grouped under sticky province headers, and
 * switches the app to a tapped city when the user has permission for it. init reads the city
 * groups from AppCache, flattens them into tabBeans, and the header decoration and the adapter
 * both read that same list by position. On a tap, the city name is matched against the
 * permitted-city groups and then against AppCache.APP_SUPPORT_CITY. On a match, the city id and
 * centre coordinates are posted on EventBus, this screen finishes, and MainActivity is started
 * with fragment_choose_id set to 2.
 */
package com.example.myself.jingangshi.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.myself.jingangshi.AddActivityUtils;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.ChangeCityRecyclerViewAdapter;
import com.example.myself.jingangshi.adapter.ChcityRecyclerViewAdapter;
import com.example.myself.jingangshi.base.BaseBindingActivity;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.TabBeanNew;
import com.example.myself.jingangshi.utils.CityUtil;
import com.example.myself.jingangshi.utils.DensityUtil;
import com.example.myself.jingangshi.utils.OnItemClickListener;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.gavin.com.library.listener.OnGroupClickListener;
import com.shantoo.widget.toast.RxToast;
import com.shantoo.widget.toolbar.WidgetBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewChangePermissionCityActivity extends BaseBindingActivity {

    ChangeCityRecyclerViewAdapter changeCityRecyclerViewAdapter;

    RecyclerView.Adapter mAdapter;
    private ArrayList<TabBeanNew> tabBeans;

    /**
     * Only a default: a successful tap overwrites both coordinates with the chosen city's centre
     * from APP_SUPPORT_CITY_CENTER before they are posted.
     */
    private double xz_latitude = 32.06465288561847;    //所选城市中心的经纬度
    private double xz_longitude = 118.80242172124585;
    private ChcityRecyclerViewAdapter chcityRecyclerViewAdapter;
    private int cityID;


    /**
     * 城市列表
     */
    private List<QXBean> listShen;

    public static void open(Context context) {
        Intent intent = new Intent(context, NewChangePermissionCityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public WidgetBar createToolBar() {
        return mWidgetBar.setWidgetBarTitle("切换城市");
    }

    @Override
    public int createView() {
        return R.layout.item_city_newchooseall;
    }

    @Override
    public void init() {
        // Registers this screen in the shared activity list held by AddActivityUtils.
        AddActivityUtils.activity.add(this);
        TextView tv = findViewById(R.id.dangqiancity);
        RecyclerView ch_shi_recylview = findViewById(R.id.ch_shi_recylview);
        List<QXBean>[] cityGroups = AppCache.mAllCityName;
        // This log reads index 1 and index 0, so AppCache.mAllCityName must hold at least two
        // groups, or init throws before the list is built.
        Log.e("城市大小", "" + cityGroups[1].size() + "//" + cityGroups[0].size());
        String currentCityName = AppCache.getCurrentCityName();
        tv.setText("当前城市：" + currentCityName);

        tabBeans = new ArrayList<>();
        // The decoration draws a header wherever the group name changes from one position to the
        // next. Cities of the same province must therefore sit next to each other here to share
        // one header.
        tabBeans.addAll(CityUtil.getCityList(cityGroups));//传入需要排列的列表

        //关键步骤1,设置条目分组依据
        final StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (tabBeans.size() > position && position > -1) {
                            return tabBeans.get(position).getProvince();
                        }
                        return null;
                    }
                })
                //组间间距
                .setGroupHeight(DensityUtil.dip2px(this, 35))
                //下划线,不设置则无下划线，可以自定义颜色，也可以使用默认的
                .setDivideColor(Color.parseColor("#ffffff"))
                //下滑线高度
                .setDivideHeight(DensityUtil.dip2px(this, 2))
                //设置组名画笔的颜色
                .setGroupTextColor(Color.BLACK)
                //画笔大小
                .setGroupTextSize(DensityUtil.sp2px(this, 15))
                //左边距 ，右边自适应
                .setTextSideMargin(DensityUtil.dip2px(this, 10))
                //设置监听
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position, int id) {
                        String s = "onGroupClick --> " + tabBeans.get(position).getProvince();
                    }
                })
                .build();

        //关键步骤2
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Gives the grid manager to the decoration so it can adjust span sizes for the groups.
        // This happens before the manager is attached to the RecyclerView.
        decoration.resetSpan(ch_shi_recylview, manager);
        ch_shi_recylview.setLayoutManager(manager);

        //关键步骤4,添加分割线(普通分割线)
        ch_shi_recylview.addItemDecoration(decoration);

        changeCityRecyclerViewAdapter = new ChangeCityRecyclerViewAdapter(tabBeans, this);
        // The same tabBeans instance is given to the constructor and to setList, so the adapter
        // and the header lookup always index one list.
        changeCityRecyclerViewAdapter.setList(tabBeans);
        ch_shi_recylview.setAdapter(changeCityRecyclerViewAdapter);



        changeCityRecyclerViewAdapter.setOnItemclickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // Rebinds the unchanged list and redraws the whole grid before the permission
                // check runs.
                changeCityRecyclerViewAdapter.setList(tabBeans);
                changeCityRecyclerViewAdapter.notifyDataSetChanged();
                List<QXBean>[] QX_cityName = AppCache.getcanLoginResultCityName();
                ArrayList<String> strings = new ArrayList<>();
                for(int i=0;i<QX_cityName.length;i++){
                    for(QXBean s:QX_cityName[i]){
                        Log.e("城市名字",s.getName()+"//"+tabBeans.get(position).getName());
                        // Matching is by substring, not equality. For example, a tapped name "AB"
                        // matches a permitted entry "AB市", and every permitted entry containing it
                        // is collected.
                        if (s.getName().contains(tabBeans.get(position).getName())){
                            strings.add(s.getName());
                        }
                    }
                }
                if (strings.size()>0){
                    RxToast.showShort(tabBeans.get(position).getName()+"");
                    // The index i is never read, so every pass repeats the same search. The first
                    // pass either returns from inside or finds no supported city; in that case
                    // only the toast above is shown.
                    for (int i = 0; i < tabBeans.size(); i++) {
                         for(Integer s:AppCache.APP_SUPPORT_CITY.keySet()){
                             String s1 = AppCache.APP_SUPPORT_CITY.get(s);
                             // Uses the same substring rule over the supported-city map values.
                             // The first value containing the tapped name, in the map's iteration
                             // order, wins.
                             if (s1.contains(tabBeans.get(position).getName())){
                                 Double[] doubles = AppCache.APP_SUPPORT_CITY_CENTER.get(s);
                                 xz_latitude = doubles[0];
                                 xz_longitude = doubles[1];
                                 // The id map is keyed by the full supported-city name s1, not by
                                 // the tapped name.
                                 cityID =AppCache.APP_SUPPORT_CITYID.get(s1);
                                 // Event type 21 carries the new city id and centre. It is posted
                                 // before finish() so that listeners receive it before
                                 // MainActivity is brought up.
                                 EventBus.getDefault().post(new MessageEvent(21,cityID,xz_latitude,xz_longitude));
                                 finish();
                                 Intent intent = new Intent(NewChangePermissionCityActivity.this, MainActivity.class);
                                 intent.putExtra("fragment_choose_id", 2);
                                 startActivity(intent);

                                 // Returning ends the handler after the first match, so only one
                                 // event is posted and only one MainActivity is started.
                                 return;

                             }
                         }
                    }
                }else{
                    // No permitted city contains the tapped name, so the screen stays open and
                    // only this toast is shown.
                    RxToast.showShort(tabBeans.get(position).getName()+"不能切换");
                }

            }
        });

    }

}
