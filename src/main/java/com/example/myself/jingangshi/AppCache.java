/*
 * Holds the app's process-wide state: the fixed table of supported cities, the current city,
 * server-supplied reference lists, and login and user values saved through SPUtil. The static
 * blocks build the city maps and their inverses, and set the data time fields to class-load time.
 * switchCity is the entry point for changing city. It makes a blocking server call, sets cityId
 * and cityName, resets the cached lists and starts upDataallMessage, which later refills them
 * asynchronously and notifies the LMData listener. The SQLite helpers filter on
 * getCurrentCityId(), so a city must be switched in before they return rows for it.
 */
package com.example.myself.jingangshi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.AlldataBean;
import com.example.myself.jingangshi.model.BKBean;
import com.example.myself.jingangshi.model.BankuaixzBean;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.JunjiaBean;
import com.example.myself.jingangshi.model.MianjiBean;
import com.example.myself.jingangshi.model.NewSmodel;
import com.example.myself.jingangshi.model.QXBean;
import com.example.myself.jingangshi.model.SelfGPSBean;
import com.example.myself.jingangshi.model.TDQXBean;
import com.example.myself.jingangshi.model.TDQXmodelBean;
import com.example.myself.jingangshi.model.User;
import com.example.myself.jingangshi.model.UserInfo;
import com.example.myself.jingangshi.model.WBKBean;
import com.example.myself.jingangshi.model.WYBean;
import com.example.myself.jingangshi.model.ZongjiaBean;
import com.example.myself.jingangshi.utils.AssetsDBUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.common.utils.JSONUtil;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.toast.RxToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局静态变量缓存
 */

public class AppCache {
    /**
     * Keys are six-digit city codes, and their first two digits decide province grouping
     * throughout the class. LinkedHashMap keeps the insertion order of the static block (Jiangsu,
     * then Anhui, then Zhejiang), and every loop over keySet() yields cities in that order.
     */
    public static final Map<Integer, String> APP_SUPPORT_CITY = new LinkedHashMap<> ();
        /**
         * Each value is a two-element array whose first number lies in 30–35 and second in
         * 116–121. Only Hangzhou has an entry among the Zhejiang codes, so get() returns null for
         * the other five Zhejiang cities.
         */
        public static final Map<Integer, Double []> APP_SUPPORT_CITY_CENTER= new LinkedHashMap<> ();
    /**
     * Name-to-code inverse of APP_SUPPORT_CITY, filled by the loop in the static block. City names
     * are distinct, so no entry overwrites another.
     */
    public static final Map<String, Integer> APP_SUPPORT_CITYID = new LinkedHashMap<> ();
    /**
     * Display label to short code for the three region levels; APP_SUPPORT_BANKUAITO holds the
     * exact reverse.
     */
    public static final Map<String, String> APP_SUPPORT_BANKUAI = new LinkedHashMap<> ();
    public static final Map<String, String> APP_SUPPORT_BANKUAITO = new LinkedHashMap<> ();

    /**
     * Residential subset of mWybean (macType containing "zz" or "bs"), rebuilt as copies by
     * upDataallMessage.
     */
    public static List<WYBean> mZzwybean;
    /**
     * Commercial subset of mWybean (macType exactly "bg" or "sy", or containing "gy"); a type
     * matching both rules appears here and in mZzwybean.
     */
    public static List<WYBean> mSswybean;
    /**
     * upDataallMessage sets this to null when the server sends an empty list, so readers must
     * allow null as well as an empty list.
     */
    public static List<WBKBean> mWbean;

    /**
     * Created once in the second static block rather than on first use.
     */
    public static SelfGPSBean selfGPSBean;

    /**
     * Set to null by upDataallMessage when the response has no WY list, and left as an empty list
     * when that list is empty.
     */
    public static List<WYBean> mWybean ;
    /**
     * Becomes null when the server returns an empty BK list.
     */
    public static List<BKBean> mBkbean ;
    /**
     * Read by getSXQ; replaced by the server's QX list by reference, not copied.
     */
    public static List<QXBean> mQxbean ;

    /**
     * Null when the server returns an empty TDQX list; left as the cleared list when the list is
     * absent.
     */
    public static List<TDQXmodelBean> mtdQxbean ;

    /**
     * Null when the response lacks JJD. mgetZJD and mgetMJD instead keep their cleared, empty
     * lists in that case.
     */
    public static List<JunjiaBean> mgetJJD ;
    public static List<ZongjiaBean> mgetZJD ;
    public static List<MianjiBean> mgetMJD ;

    /**
     * Filled by getallLoginResultCityName with index 0 Jiangsu, 1 Anhui, 2 Zhejiang.
     * getcanLoginResultCityName uses a different order.
     */
    public static List<QXBean> mAllCityName []; //按省份分组的城市

    /**
     * These three province lists are rebuilt by switchCity through getallCity, with each city's
     * pid set to the province code.
     */
    public static List<QXBean> manhuisheng ; //安徽省的城市
    public static List<QXBean> mzhejiangsheng ; //浙江省的城市
    public static List<QXBean> mjiangsusheng ; //江苏省的城市
    /**
     * Single listener slot set by setmData. It receives the parsed response at the end of a
     * successful upDataallMessage.
     */
    private static LMData mData;

    /**
     * All three start at class-load time and are replaced by the dataVersion, beginTime and
     * endTime values of a successful switchCity.
     */
    public static long dataVersion;
    public static long dataBeginTime;
    public static long dataEndTime;

    static {
        // 初始化支持的城市
        APP_SUPPORT_CITY.put(320100, "南京");
        APP_SUPPORT_CITY.put(320200, "无锡");
        APP_SUPPORT_CITY.put(320300, "徐州");
        APP_SUPPORT_CITY.put(320400, "常州");
        APP_SUPPORT_CITY.put(320500, "苏州");
        APP_SUPPORT_CITY.put(320700, "连云港");
        APP_SUPPORT_CITY.put(320800, "淮安");
        APP_SUPPORT_CITY.put(320900, "盐城");
        APP_SUPPORT_CITY.put(321000, "扬州");
        APP_SUPPORT_CITY.put(321100, "镇江");
        APP_SUPPORT_CITY.put(321200, "泰州");
        APP_SUPPORT_CITY.put(321300, "宿迁");

        APP_SUPPORT_CITY.put(340100, "合肥");
        APP_SUPPORT_CITY.put(340200, "芜湖");
        APP_SUPPORT_CITY.put(340400, "淮南");
        APP_SUPPORT_CITY.put(340500, "马鞍山");
        APP_SUPPORT_CITY.put(340600, "淮北");
        APP_SUPPORT_CITY.put(340700, "铜陵");
        APP_SUPPORT_CITY.put(340800, "安庆");
        APP_SUPPORT_CITY.put(341300, "宿州");
        APP_SUPPORT_CITY.put(341500, "六安");
        APP_SUPPORT_CITY.put(341700, "池州");

        APP_SUPPORT_CITY.put(330100, "杭州");
        APP_SUPPORT_CITY.put(330200, "宁波");
        APP_SUPPORT_CITY.put(330500, "湖州");
        APP_SUPPORT_CITY.put(330600, "绍兴");
        APP_SUPPORT_CITY.put(330800, "衢州");
        APP_SUPPORT_CITY.put(330900, "舟山");

        // 初始化支持的城市对应的CityId
        for (Integer integer : APP_SUPPORT_CITY.keySet()) {
            // Builds the inverse after all cities are inserted, so it covers every code in
            // APP_SUPPORT_CITY.
            APP_SUPPORT_CITYID.put(APP_SUPPORT_CITY.get(integer), integer);
        }
        // 初始化板块
        APP_SUPPORT_BANKUAI.put("微板块", "wbk");
        // Insertion order here fixes the order in which the three labels are iterated.
        APP_SUPPORT_BANKUAI.put("板块", "bk");
        APP_SUPPORT_BANKUAI.put("区县", "qx");

        APP_SUPPORT_BANKUAITO.put("wbk", "微板块");
        APP_SUPPORT_BANKUAITO.put("bk", "板块");
        APP_SUPPORT_BANKUAITO.put("qx", "区县");

        // 初始化支持的城市中心点坐标
        APP_SUPPORT_CITY_CENTER.put(320100, new Double[]{32.0572355018, 118.778074408});
        APP_SUPPORT_CITY_CENTER.put(320300, new Double[]{34.271553431, 117.188106623});

        APP_SUPPORT_CITY_CENTER.put(321000, new Double[]{32.4085052546, 119.427777551});
        APP_SUPPORT_CITY_CENTER.put(321100, new Double[]{32.2044094436, 119.455835405});

        APP_SUPPORT_CITY_CENTER.put(340100, new Double[]{31.8669422607, 117.282699092});
        APP_SUPPORT_CITY_CENTER.put(320200, new Double[]{31.5700374519, 120.305455901});
        APP_SUPPORT_CITY_CENTER.put(320500, new Double[]{31.317987368, 120.619907115});
        APP_SUPPORT_CITY_CENTER.put(320400, new Double[]{31.7713967447, 119.981861013});
        APP_SUPPORT_CITY_CENTER.put(321200, new Double[]{32.4760532748, 119.919606016});
        APP_SUPPORT_CITY_CENTER.put(320800, new Double[]{33.6065127393, 119.030186365});
        APP_SUPPORT_CITY_CENTER.put(320900, new Double[]{33.3798618771, 120.148871818});

        APP_SUPPORT_CITY_CENTER.put(340200, new Double[]{31.3660197875, 118.384108423});
        APP_SUPPORT_CITY_CENTER.put(340400, new Double[]{32.6428118237, 117.018638863});
        APP_SUPPORT_CITY_CENTER.put(340500, new Double[]{31.6885281589, 118.515881847});
        APP_SUPPORT_CITY_CENTER.put(340600, new Double[]{33.9600233054, 116.791447429});
        APP_SUPPORT_CITY_CENTER.put(340700, new Double[]{30.9409296947, 117.819428729});
        APP_SUPPORT_CITY_CENTER.put(340800, new Double[]{30.5378978174, 117.058738772});
        APP_SUPPORT_CITY_CENTER.put(341300, new Double[]{33.6367723858, 116.988692412});
        APP_SUPPORT_CITY_CENTER.put(341500, new Double[]{31.7555583552, 116.505252683});
        APP_SUPPORT_CITY_CENTER.put(341700, new Double[]{30.6600192482, 117.494476772});

        // Hangzhou is the only Zhejiang city given a center.
        APP_SUPPORT_CITY_CENTER.put(330100, new Double[]{30.2592444615, 120.219375416});

        APP_SUPPORT_CITY_CENTER.put(320700, new Double[]{34.601548967, 119.173872217});

        APP_SUPPORT_CITY_CENTER.put(321300, new Double[]{33.9520497337, 118.296893379});

    }

    // 当前登录的城市ID
    public static Integer cityId;
    // 当前登录的城市名称
    public static String cityName;

    static  {
        // Before any switch, the begin and end times are equal, so any range built from them spans
        // zero time.
        dataVersion = System.currentTimeMillis();
        dataBeginTime= System.currentTimeMillis();
        dataEndTime= System.currentTimeMillis();
        selfGPSBean = new SelfGPSBean();
    }

    public static String getShowTime(long time) {
        // A new SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe.
        // The date is rendered in the default time zone, so the same millis can give different
        // days on devices in different zones.
        Date date = new Date(time);
        //要转换的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String getTimeNowLastYear(){
        // Calendar.add clamps the day of month when the earlier year lacks it, so the last day of
        // a leap February becomes the 28th.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        Date date = calendar.getTime();
        // 要转换的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    public static String getTimeNowYear(){
        Calendar calendar = Calendar.getInstance();
        // Adding zero years leaves the calendar unchanged, so this yields today's date.
        calendar.add(Calendar.YEAR, 0);
        Date date = calendar.getTime();
        // 要转换的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * <li>方法描述：时间相减得到天数
     * @param beginDateStr 开始时间
     * @param endDateStr 结束时间
     * @param dateFormat 时间格式
     * @return 相隔的天数，不足一天按一天算，解析失败或为负时返回0
     */
    public static long dateDiff(String beginDateStr, String endDateStr, String dateFormat){
        // The whole-day count comes from integer division of the millisecond gap, truncating
        // toward zero.
        long day=0;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        Date beginDate = null;
        Date endDate = null;

        try {
            // The end date is parsed first. A ParseException from either string lands in the catch
            // and returns 0.
            endDate = format.parse(endDateStr);
            beginDate= format.parse(beginDateStr);
            // Example with "yyyy-MM-dd": dates two calendar days apart give 172,800,000 ms /
            // 86,400,000 = 2. Dates 36 hours apart give 1, and equal dates give 0, which the
            // checks below turn into 1.
            day=(endDate.getTime()-beginDate.getTime())/(24*60*60*1000);
       } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // 得到相隔的天数
        if(day>=1) {
            return day;
        } else if(day==0){
            return 1;
        }else {
            // A quotient below zero means the end is a full day or more before the start.
            return 0;
        }
    }

    // 获取所有支持的城市列表
    public static List<QXBean> getLoinCity(Context pContext) {
        // Builds one QXBean per supported city, in map order. Its pid comes from the code's first
        // two digits: for example, 320500 starts with "32" and gets 320000. issxq is set to 0 and
        // zbj to null.
        List<QXBean> result = new ArrayList<>();
          // tt carries over between iterations, but every key in APP_SUPPORT_CITY starts with 32,
          // 33 or 34, so each city gets its own province code.
          Integer tt =0;
            for (Integer c : APP_SUPPORT_CITY.keySet()) {
                // 根据城市编号前两位确定所属省份
                String app_id = c+"";
                if((app_id+"").startsWith("32")){
                    tt=320000;

                }else if((app_id+"").startsWith("33")){
                    tt=330000;
                }
                else if((app_id+"").startsWith("34")){
                    tt=340000;
                }
                QXBean qxBean = new QXBean(c, APP_SUPPORT_CITY.get(c),tt,
                        0,null) ;
                  result.add(qxBean);
            }
        return result;
    }

    // 获取登录后可以控制城市列表
    public static List<QXBean> getLoinCity2(Context pContext,List<Integer> havacitys) {
        // Same construction as getLoinCity, keeping only codes present in havacitys. The result
        // follows APP_SUPPORT_CITY order, not the order of havacitys, and codes in havacitys that
        // are not supported are ignored.
        List<QXBean> result = new ArrayList<>();
        Integer tt =0;
        for (Integer c : APP_SUPPORT_CITY.keySet()) {
            // 根据城市编号前两位确定所属省份
            String app_id = c+"";
            if((app_id+"").startsWith("32")){
                tt=320000;

            }else if((app_id+"").startsWith("33")){
                tt=330000;
            }
            else if((app_id+"").startsWith("34")){
                tt=340000;
            }
            QXBean qxBean ;
            if(havacitys.contains(c)) {
                 qxBean = new QXBean(c, APP_SUPPORT_CITY.get(c), tt, 0, null);
                result.add(qxBean);
            }

        }
        return result;
    }

    // 登录后保存可登录的城市
    public static void savecanLoginCity(@NonNull List<QXBean> pData) {
            // The stored JSON under "canlogincity" is what getcanLoginCityName, getcanLoginCityId
            // and getcanLoginResultCityName parse back. The pid saved here decides the province
            // bucket later.
            SPUtil.getInstance().putString("canlogincity", JSONUtil.toJSON(pData));
        Log.e("可登陆的城市名字qq2qq",""+ SPUtil.getInstance().getString("canlogincity"));
    }

    // 获取当前账号可控制的城市列表名字
    public static List<QXBean> getcanLoginCityName() {
        // The result is always a new list. When nothing parses, it is empty rather than null, so
        // callers can iterate without a check.
        String qq = SPUtil.getInstance().getString("canlogincity");
        Gson gson = new Gson();
        List<QXBean> personList = gson.fromJson(qq, new TypeToken<List<QXBean>>(){}.getType());
        List<QXBean> mZhejiang = new ArrayList<QXBean>();
        if(personList!=null){
            for (QXBean personfe :personList){
                mZhejiang.add(personfe);
            }
        }
        return mZhejiang;
    }

    // 获取当前账号可控制的城市列表id
    public static List<Integer> getcanLoginCityId() {
        // Returns ids in stored order; an empty list when nothing parses.
        String qq = SPUtil.getInstance().getString("canlogincity");
        Gson gson = new Gson();
        List<QXBean> personList = gson.fromJson(qq, new TypeToken<List<QXBean>>(){}.getType());
        List<Integer> mZhejiang = new ArrayList<Integer>();
        if(personList!=null){
            for (QXBean personfe :personList){
                mZhejiang.add(personfe.getId());
            }
        }
        return mZhejiang;
    }


    // 按省份分组当前账号可控制的城市：江苏、浙江、安徽
    public static List<QXBean>[] getcanLoginResultCityName(){
        // The local array shadows the static field, which is left untouched. Buckets are index 0
        // pid 320000, 1 pid 330000, 2 pid 340000. Cities with any other pid are dropped. This
        // depends on pid having been set as getLoinCity does.
        List<QXBean> mAllCityName[] = new List[3];
        // 取出保存的可登录城市
        String qq = SPUtil.getInstance().getString("canlogincity");
        Gson gson = new Gson();
        List<QXBean> cityName = gson.fromJson(qq, new TypeToken<List<QXBean>>(){}.getType());
        List<QXBean> result = new ArrayList<>();
        List<QXBean> qqq = new ArrayList<>();
        List<QXBean> www = new ArrayList<>();

        if(cityName!=null){
            for (QXBean personfe :cityName){
                if(personfe.getPid()==(320000)){
                    qqq.add(personfe);
                }
                else if(personfe.getPid()==(330000)){
                    result.add(personfe);
                }
                else if(personfe.getPid()==(340000)){
                    www.add(personfe);
                }
            }
        }
        mAllCityName[0] = qqq;
        mAllCityName[1] = result;
        mAllCityName[2] = www;
        return mAllCityName;
    }

    // 按省份分组app支持的所有城市：江苏、安徽、浙江
    public static List<QXBean>[] getallLoginResultCityName(Context context){
        // Reads the static province lists, so switchCity fills them before calling this. Jiangsu
        // and Anhui entries are kept only if their id has six digits and the matching prefix;
        // Zhejiang entries are copied unfiltered. The new lists mean later clearing of the
        // province lists does not empty the result.
        List<QXBean> mAllCityName[] = new List[3];
        List<QXBean> zhejiang = new ArrayList<>();
        List<QXBean> jiangsu = new ArrayList<>();
        List<QXBean> anhui = new ArrayList<>();

        for (QXBean city :mjiangsusheng){
            if((""+city.getId()).startsWith("32")&&(""+city.getId()).length()==6){
                jiangsu.add(city);
            }

        }
        for (QXBean city :mzhejiangsheng){
            zhejiang.add(city);

        }
        for (QXBean city :manhuisheng){
            if((""+city.getId()).startsWith("34")&&(""+city.getId()).length()==6){
                anhui.add(city);
            }
        }
        mAllCityName[0] = jiangsu;
        mAllCityName[1] = anhui;
        mAllCityName[2] = zhejiang;
        return mAllCityName;
    }

    // 获取与id同省份的所有支持城市
    public static List<QXBean>getallCity(Context pContext,int id){
        // Matches on the first two digits of both codes. id must have at least two decimal digits
        // or substring throws. Each returned bean's pid is id itself: getallCity(ctx, 340000)
        // gives the ten Anhui cities, each with pid 340000.
        List<QXBean> result = new ArrayList<>();
        for (Integer c : APP_SUPPORT_CITY.keySet()) {
            // 比较编号前两位
            String app_id = c+"";
            String cityPrefix = app_id.substring(0,2);
            String idPrefix = (""+id).substring(0,2);
            if(cityPrefix.equals(idPrefix)){
                QXBean qxBean = new QXBean(c, APP_SUPPORT_CITY.get(c),id,
                        0,null) ;
                result.add(qxBean);
            }

        }
        return result;
    }
    // 获取当前城市区县列表
    public static List<TDQXBean>getTDQXBJ(Context pContext){
        // Unlike the other helpers, this opens the database at getPath3. Rows come from table city
        // whose pid is the current city. They are ordered by issxq descending, so rows with the
        // higher flag come first, then by id.
        String querysql;
        List<TDQXBean> lists = new ArrayList<>();
        String path = AssetsDBUtils.getPath3(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        querysql = "select * from city where pid=" + getCurrentCityId() +" order by issxq desc,id ";
        Cursor cursor = database.rawQuery(querysql, null);
            while (cursor.moveToNext()) {
                int pId = cursor.getInt(cursor.getColumnIndex("Id"));
                String pName = cursor.getString(cursor.getColumnIndex("Name"));
                int pPid = cursor.getInt(cursor.getColumnIndex("Pid"));
                int pIssxq = cursor.getInt(cursor.getColumnIndex("issxq"));
                TDQXBean tdqxBean = new TDQXBean(pId,pName,pPid,pIssxq);
                lists.add(tdqxBean);
            }
        return lists;
    }
    // 获取当前城市区县列表
    public static List<QXBean>getQXBJ(Context pContext){
        // Same query as getTDQXBJ but against the main database at getPath, also reading the zbj
        // column into each QXBean.
        String querysql;
        List<QXBean> lists = new ArrayList<>();
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        querysql = "select * from city where pid=" + getCurrentCityId() +" order by issxq desc,id ";
         Cursor cursor = database.rawQuery(querysql, null);
            while (cursor.moveToNext()) {
                int pId = cursor.getInt(cursor.getColumnIndex("Id"));
                String pName = cursor.getString(cursor.getColumnIndex("Name"));
                int pPid = cursor.getInt(cursor.getColumnIndex("Pid"));
                int pIssxq = cursor.getInt(cursor.getColumnIndex("issxq"));
                String pZbj =cursor.getString(cursor.getColumnIndex("zbj"));
                QXBean qxBean = new QXBean(pId,pName,pPid,pIssxq,pZbj);
                lists.add(qxBean);
            }
        return lists;
    }
    // 获取当前板块列表
    public static List<BKBean> getBKBJ(Context pContext) {
        // Only rows with a non-null zbj are returned. There is no ORDER BY, so sortNo is read but
        // the order is whatever SQLite yields.
        String querysql;
        List<BKBean> BKlist = new ArrayList<>();
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        querysql = "select * from spf_bk where  zbj is not null  and cityId=" + getCurrentCityId();
        Cursor cursor = database.rawQuery(querysql, null);
        while (cursor.moveToNext()) {
            int pId = cursor.getInt(cursor.getColumnIndex("Id"));
            String pName = cursor.getString(cursor.getColumnIndex("name"));
            int psortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            int pCityId = cursor.getInt(cursor.getColumnIndex("cityId"));
            String pDetail = cursor.getString(cursor.getColumnIndex("detail"));
            String pZbj = cursor.getString(cursor.getColumnIndex("zbj"));
            BKBean bkBean = new BKBean(pId, pName, psortNo,pCityId,pDetail,pZbj);
            BKlist.add(bkBean);
        }
        return BKlist;
    }

    // 获取当前微板块列表
    public static List<WBKBean> getWBKBJ(Context pContext) {
        // Same pattern as getBKBJ on spf_sys_city_wbk, also carrying groupName; rows without zbj
        // are skipped.
        String querysql;
        List<WBKBean> WBKlist = new ArrayList<>();
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        querysql = "SELECT * FROM spf_sys_city_wbk where zbj is not null and  cityId=" + getCurrentCityId();
        Cursor cursor = database.rawQuery(querysql, null);
        while (cursor.moveToNext()) {
            int pId = cursor.getInt(cursor.getColumnIndex("Id"));
            int pCityId = cursor.getInt(cursor.getColumnIndex("cityId"));
            String pName = cursor.getString(cursor.getColumnIndex("name"));
            String pZbj = cursor.getString(cursor.getColumnIndex("zbj"));
            String pDetail = cursor.getString(cursor.getColumnIndex("detail"));
            int psortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            String pGroupName = cursor.getString(cursor.getColumnIndex("groupName"));
            WBKBean wbkBean = new WBKBean(pId, pCityId, pName, pZbj, pDetail, psortNo,pGroupName);
            WBKlist.add(wbkBean);
        }
        return WBKlist;
    }

    // 获取缓存区县中issxq为1的区县名称
    public static List<String> getSXQ(Context pContext) {
        // Works from the cached mQxbean, not the database, so it reflects the last
        // upDataallMessage. The issxq value is compared through its string form, so only a value
        // printing as "1" qualifies, and names keep cached order.
        List<String> qxlist = new ArrayList<>();
        List<QXBean> sqxbasics = mQxbean;
        for (QXBean qx : sqxbasics) {
            String is = qx.getIssxq() + "";
            if (("1").equals(is)) {
                String name = qx.getName();
                qxlist.add(name);
            }
        }
        return qxlist;
    }
    // 获取当前城市物业

    public static List<WYBean> getCityWYS(Context pContext) {
        // Delegates with both flags true.
        return getCityWYS(pContext,true,true);
    }
    public static List<WYBean> getCityWYS(Context pContext , boolean includeNoCls, boolean includeQuickStat) {
      String querysql = "" ;

        // Every usage row of the current city ordered by sortNo; the filtering below happens in
        // Java, not in SQL.
        querysql = "SELECT * FROM spf_sys_city_usages where  cityId=" + getCurrentCityId() + " order by sortNo" ;
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        Cursor cursor = database.rawQuery(querysql, null);
        List<WYBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int pId = cursor.getInt(cursor.getColumnIndex("Id"));
            int pCityId = cursor.getInt(cursor.getColumnIndex("cityId"));
            String pClusterKind = cursor.getString(cursor.getColumnIndex("clusterKind"));
            String pOriginalKind = cursor.getString(cursor.getColumnIndex("originalKind"));
            String pQuickStat = cursor.getString(cursor.getColumnIndex("quickStat"));
            int pSortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            String pMacType = cursor.getString(cursor.getColumnIndex("macType"));

            // 排除其它、车库、写字楼
            if(!"其它".equals(pClusterKind)&&!"其他".equals(pClusterKind)&&!"车库".equals(pClusterKind)&&!"写字楼".equals(pClusterKind)) {
            // Each check calls equals on the literal, so a row with a null clusterKind passes the
            // filter and is kept. "其它" and "其他" are both excluded because both spellings are
            // tested.
            list.add(new WYBean(pId, pCityId, pClusterKind, pOriginalKind, pQuickStat, pSortNo, pMacType));
        }
    }
        return list;
    }

    // 获取当前城市住宅物业
    public static List<WYBean> getCityZZWYS(Context pContext) {
        // Keeps rows whose macType contains "zz" or "bs", the same rule upDataallMessage uses for
        // mZzwybean. Keep the two in step when changing either. Rows with empty or null macType
        // are skipped without logging.
        String querysql = "" ;
        Log.e("当前城市",""+getCurrentCityId());
        querysql = "SELECT * FROM spf_sys_city_usages where  cityId=" + getCurrentCityId() + " order by sortNo" ;
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        Cursor cursor = database.rawQuery(querysql, null);
        List<WYBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int pId = cursor.getInt(cursor.getColumnIndex("Id"));
            int pCityId = cursor.getInt(cursor.getColumnIndex("cityId"));
            String pClusterKind = cursor.getString(cursor.getColumnIndex("clusterKind"));
            String pOriginalKind = cursor.getString(cursor.getColumnIndex("originalKind"));
            String pQuickStat = cursor.getString(cursor.getColumnIndex("quickStat"));
            int pSortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            String pMacType = cursor.getString(cursor.getColumnIndex("macType"));
            if(!TextUtils.isEmpty(pMacType)) {
                if (pMacType.contains("zz")||pMacType.contains("bs")) {
                    list.add(new WYBean(pId, pCityId, pClusterKind, pOriginalKind, pQuickStat, pSortNo, pMacType));
                }else {
                    Log.e("当前城市的物业",""+pMacType);
                }
            }
        }
        return list;
    }
    // 获取当前城市商铺,写字物业
    public static List<WYBean> getCitySSWYS(Context pContext) {
        // Selection mirrors the mSswybean rule in upDataallMessage: "bg" and "sy" must match
        // exactly, while "gy" may appear anywhere in macType.
        String querysql = "" ;
        querysql = "SELECT * FROM spf_sys_city_usages where  cityId=" + getCurrentCityId() + " order by sortNo" ;
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        Cursor cursor = database.rawQuery(querysql, null);
        List<WYBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int pId = cursor.getInt(cursor.getColumnIndex("Id"));
            int pCityId = cursor.getInt(cursor.getColumnIndex("cityId"));
            String pClusterKind = cursor.getString(cursor.getColumnIndex("clusterKind"));
            String pOriginalKind = cursor.getString(cursor.getColumnIndex("originalKind"));
            String pQuickStat = cursor.getString(cursor.getColumnIndex("quickStat"));
            int pSortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            String pMacType = cursor.getString(cursor.getColumnIndex("macType"));
            if(!TextUtils.isEmpty(pMacType)) {
                if (pMacType.equals("bg")||pMacType.equals("sy")||pMacType.contains("gy")) {
                    list.add(new WYBean(pId, pCityId, pClusterKind, pOriginalKind, pQuickStat, pSortNo, pMacType));
                }
            }
        }
        return list;
    }

    //获取当前城市ID和名称
    public static Integer getCurrentCityId() {

        // Null until a successful switchCity assigns it. The SQL helpers paste this value straight
        // into their queries.
        return cityId;
    }
    public static String getCurrentCityName() {

        return cityName;
    }

    /**
     * 切换城市
     * @param cityId 要切换的城市Id
     * @return 是否切换成功
     */
    public static boolean switchCity(final Context context, final int cityId) {
          // OkGo's execute() without a callback is the synchronous form, so the calling thread
          // blocks on the network. On Android this must therefore run off the UI thread.
          long beginTime = System.currentTimeMillis();

        try {
            // The response is expected to carry isSuccess, dataVersion, beginTime and endTime. Any
            // exception here, such as a network failure or a missing or unparsable body, returns
            // false.
            JSONObject cityIdResponse = JSONObject.parseObject(OkGo.<String>get(Constants.BASE_URL+Constants.SEND_LOGIN_PLACE).tag(context).params("switchCityId", cityId).execute().body().string());
            if(cityIdResponse.getBoolean("isSuccess")){
                AppCache.cityId=cityId;
                // For a code not in APP_SUPPORT_CITY, cityName becomes null while cityId still
                // changes.
                AppCache.cityName =APP_SUPPORT_CITY.get(cityId);

                AppCache.dataVersion = cityIdResponse.getLong("dataVersion");
                AppCache.dataBeginTime = cityIdResponse.getLong("beginTime");
                AppCache.dataEndTime = cityIdResponse.getLong("endTime");
            }else {
                return false;
            }
        }catch (Exception ex){
            return false;
        }

        // Fresh empty lists are installed first so that the clear() calls in upDataallMessage's
        // callback have non-null targets. Any exception in this block is swallowed, so the switch
        // still returns true once the server accepted it.
        try {
            // 重置缓存数据
            mWybean = new ArrayList<>();
            mBkbean = new ArrayList<>();
            mWbean = new ArrayList<>();
            mQxbean = new ArrayList<>();
            mtdQxbean = new ArrayList<>();
            mAllCityName = new List[3];
            manhuisheng  = new ArrayList<>();
            mzhejiangsheng  = new ArrayList<>();
            mjiangsusheng  = new ArrayList<>();

            mZzwybean = new ArrayList<>();
            mSswybean = new ArrayList<>();
            mgetJJD = new ArrayList<>();
            mgetZJD = new ArrayList<>();
            mgetMJD = new ArrayList<>();
            for (List<QXBean> mlist :mAllCityName){
                if(mlist!=null) {
                    mlist.clear();
                }
            }
            // This only starts the request; it returns at once, and the cached lists are refilled
            // later on the callback. The lines after it therefore see only the empty lists
            // installed above.
            upDataallMessage(context,getCurrentCityId());

            // The province lists come from the static city map, so they are ready synchronously.
            // They must be assigned before getallLoginResultCityName reads them on the next line.
            mjiangsusheng = AppCache.getallCity(context,320000);
            mzhejiangsheng = AppCache.getallCity(context,330000);
            manhuisheng = AppCache.getallCity(context,340000);

            mAllCityName = AppCache.getallLoginResultCityName(context);

        }catch (Exception ignore){
            // 刷新缓存失败时仍视为切换成功
        }

        return true;
    }


    // 用于更新内容信息的请求
    public static void upDataallMessage(Context mcontext,Integer cityNo){

        // The request is tagged with the context so OkGo can cancel it by that tag. JsonCallback
        // parses the body into an AlldataBean before onSuccess runs.
        OkGo.<AlldataBean>get(Constants.BASE_URL+Constants.UPLOADDATA).tag(mcontext)
                .params("cityId", cityNo)
                .execute(new JsonCallback<AlldataBean>() {
                    @Override
                    public void onSuccess(Response<AlldataBean> response) {
                        AlldataBean lastUpdateBean = response.body();
                        // A null body changes no cache and does not notify the listener.
                        if (lastUpdateBean != null) {
                            // Lists are emptied in place before replacement, so any list the
                            // server omits stays empty rather than keeping the previous city's
                            // data.
                            mgetMJD.clear();
                            if(mZzwybean!=null){
                                mZzwybean.clear();
                            }
                            mWybean.clear();
                            if(mBkbean!=null){
                                mBkbean.clear();
                            }
                            if(mWbean!=null){
                                mWbean.clear();
                            }
                            mQxbean.clear();
                            mtdQxbean.clear();
                            mSswybean.clear();
                            manhuisheng.clear();
                            mzhejiangsheng.clear();
                            mjiangsusheng.clear();
                            mgetJJD.clear();
                            mgetZJD.clear();

                            // Three outcomes: a non-empty list replaces the cache, an empty list
                            // sets it to null, and an absent list leaves the cleared empty list.
                            if (lastUpdateBean.getWBK() != null) {
                                List<WBKBean> wbkList = lastUpdateBean.getWBK();
                                if(wbkList.size()>0) {
                                    mWbean = wbkList;
                                    Log.e("缓存微板块",""+mWbean.size());

                                }else {
                                    Log.e("这里微板块2", "进来这里了");
                                    mWbean = null;
                                }
                            }
                            // Same three-way rule as the WBK list.
                            if (lastUpdateBean.getBK() != null) {
                                List<BKBean> bkList = lastUpdateBean.getBK();
                                if(bkList.size()>0){
                                    mBkbean = bkList;
                                    Log.e("缓存板块",""+mBkbean.size());
                                }else {
                                    mBkbean = null;
                                }
                            }

                            // 均价单 面积单 总价单
                            if(lastUpdateBean.getJJD()!=null){
                                // Only JJD becomes null when absent; MJD and ZJD below keep their
                                // cleared empty lists.
                                mgetJJD= lastUpdateBean.getJJD();
                            }else {
                                mgetJJD = null;
                            }
                            if(lastUpdateBean.getMJD()!=null){
                                mgetMJD= lastUpdateBean.getMJD();
                            }
                            if(lastUpdateBean.getZJD()!=null){
                                mgetZJD= lastUpdateBean.getZJD();
                            }

                            if(lastUpdateBean.getQX()!=null){
                                // The server's list object itself becomes the cache; there is no
                                // copy.
                                mQxbean = lastUpdateBean.getQX();
                            }
                            if(lastUpdateBean.getTDQX()!=null){
                                // Same three-way rule as the WBK list.
                                List<TDQXmodelBean> tdqxList = lastUpdateBean.getTDQX();
                                if(tdqxList.size()>0) {
                                    mtdQxbean = tdqxList;
                                }else {
                                    mtdQxbean = null;
                                }
                            }
                            // 物业：住宅(zz、bs)与商业办公(bg、sy、gy)分别缓存
                            if(lastUpdateBean.getWY()!=null){
                                // A non-empty list becomes mWybean, and each entry with a macType
                                // is copied into the residential and commercial subsets. Those
                                // subsets were cleared above, so they hold only this response. An
                                // empty list leaves mWybean as the cleared list; an absent one
                                // sets it to null.
                                List<WYBean> wyList = lastUpdateBean.getWY();
                                if(wyList.size()>0) {
                                    mWybean = wyList;
                                    for (WYBean wyBean : mWybean){
                                        if(wyBean.getMacType()!=null) {
                                            if(wyBean.getMacType().contains("zz")||wyBean.getMacType().contains("bs")){
                                                mZzwybean.add(new WYBean(wyBean.getId(), wyBean.getCityId(), wyBean.getClusterKind(), wyBean.getOriginalKind(),
                                                        wyBean.getQuickStat(), wyBean.getSortNo(), wyBean.getMacType()));
                                            }
                                            if(wyBean.getMacType().equals("bg")||wyBean.getMacType().equals("sy")||
                                                    wyBean.getMacType().contains("gy")){
                                                mSswybean.add(new WYBean(wyBean.getId(), wyBean.getCityId(), wyBean.getClusterKind(), wyBean.getOriginalKind(),
                                                        wyBean.getQuickStat(), wyBean.getSortNo(), wyBean.getMacType()));
                                            }
                                        }
                                    }
                                }
                            }else {
                                mWybean = null;
                            }
                            // Called after all caches are updated, so the listener can read the
                            // new AppCache fields as well as the bean.
                            mData.getdata(lastUpdateBean);
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        // On failure no cache is touched and the listener is not called; the user
                        // only sees a short toast.
                        super.onError(response);
                        Log.e("更新内容", response.message()+response.getException());
                        RxToast.showShort("获取信息失败");
                    }
        });
    }


    /**
     * Callback for the result of upDataallMessage; setmData stores one instance in a static field.
     */
    public interface LMData {
        /**
         * 获取数据
         *
         * @param dataBean 更新后的数据
         */
        void getdata(AlldataBean dataBean);
    }

    /**
     * Replaces any previously set listener; only one is ever notified.
     */
    public static void setmData(LMData mdata) {
        mData = mdata;
    }



    // 获取板块数据
    public static List<BankuaixzBean> getBankuai() {
        // Reads the "load_logincity" key, which is different from "canlogincity". With a current
        // city name set, it adds one entry for every stored city whose name equals it, so
        // duplicates yield several entries and no match yields an empty list. Without a name, it
        // defaults to code 320100.
        List<BankuaixzBean> mBank = new ArrayList<>();
        String loginCityJson = SPUtil.getInstance().getString("load_logincity");
        if (AppCache.cityName!=null&&!TextUtils.isEmpty(cityName)){
            Gson gson = new Gson();
            List<QXBean> cityList = gson.fromJson(loginCityJson, new TypeToken<List<QXBean>>() {
            }.getType());
            if (cityList != null) {
                for(int i=0;i<cityList.size();i++){
                    QXBean qxBean = cityList.get(i);
                    String name = qxBean.getName();
                    if(cityName.equals(name)){
                        mBank.add(new BankuaixzBean(qxBean.getId()));
                    }

                }
            }
        }else {
            mBank.add(new BankuaixzBean(320100));
        }

        return mBank;



    }


    /**
     * Saved under Constants.Notice as JSON; getNotice reads the same key back.
     */
    public static void saveNotice(@NonNull List<NewSmodel.RowsBean> pResult) {
        SPUtil.getInstance().putString(Constants.Notice, JSONUtil.toJSON(pResult));
    }

    // 获取保存的公告标题，最多4条
    public static List<String> getNotice() {
        // When more than three notices are stored, only the first four titles are returned. For
        // example, seven stored give titles 0 to 3, and two stored give both. An empty list is
        // returned if nothing parses.
        String noticeJson = SPUtil.getInstance().getString(Constants.Notice);
        Gson gson = new Gson();
        List<NewSmodel.RowsBean> notices = gson.fromJson(noticeJson, new TypeToken<List<NewSmodel.RowsBean>>(){}.getType());
        List<String> titles = new ArrayList<String>();
        if(notices!=null){
            if(notices.size()>3) {
                for (int p = 0; p < 4; p++) {
                    NewSmodel.RowsBean notice = notices.get(p);
                    titles.add(notice.getTitle());
                }
            }else {
                for (NewSmodel.RowsBean notice :notices){

                    titles.add(notice.getTitle());
                }
            }
        }
        return titles;
    }

    //设置当前用户的信息
    public static void setUser(User user){
        // Stored as JSON under "user"; clearUser removes it.
        SPUtil.getInstance().putString("user", JSONUtil.toJSON(user));
    }

    //获取当前用户的信息
    public static User getUser(){
        return JSONUtil.fromJson(SPUtil.getInstance().getString("user"), User.class);
    }

    //保存imToken
    public static void setIMToken(String imToken){
        // Stored under "imToken"; clearUser removes it.
        SPUtil.getInstance().putString("imToken", imToken);
    }

    //获取imToken
    public static String getIMToken(){
        return SPUtil.getInstance().getString("imToken");
    }

    /**
     * JSON under "userInfo"; removed by clearUser.
     */
    public static void setUserInfo(UserInfo info){
        SPUtil.getInstance().putString("userInfo", JSONUtil.toJSON(info));
    }
    public static UserInfo getUserInfo(){
       return JSONUtil.fromJson(SPUtil.getInstance().getString("userInfo"), UserInfo.class);
    }

    /**
     * 获取当前显示的tab位置
     *
     * @return tab索引
     */
    public static int getTabPosition() {
        // Returns -1 when no tab position was ever saved.
        return SPUtil.getInstance().getInt("tab_position",-1);
    }

    /**
     *  切换tab位置
     * @param pTab 目标tab
     */
     public static void setTabPosition(int pTab) {
        SPUtil.getInstance().putInt("tab_position",pTab);
    }

    //用户登出，清除用户信息
    public static void clearUser(){
        // Removes only these six keys. "canlogincity", "load_logincity", "tab_position",
        // "isYKLogin" and the saved notices survive a logout.
        SPUtil.getInstance().remove("imToken");
        SPUtil.getInstance().remove("isLogin");
        SPUtil.getInstance().remove("user");
        SPUtil.getInstance().remove("userInfo");
        SPUtil.getInstance().remove("dieticianInfo");

        SPUtil.getInstance().remove("shenfen");
    }

    /**
     * Stored under "isLogin", which clearUser removes.
     */
    public static void setLogin(boolean isLogin){
        SPUtil.getInstance().putBoolean("isLogin", isLogin);
    }

    public static boolean getLogin(){
        return SPUtil.getInstance().getBoolean("isLogin");
    }
    /**
     * Separate "isYKLogin" flag that clearUser does not reset.
     */
    public static void setYKLogin(boolean isLogin){
        SPUtil.getInstance().putBoolean("isYKLogin", isLogin);
    }

    public static boolean getYKLogin(){
        return SPUtil.getInstance().getBoolean("isYKLogin");
    }

    // 获取当前城市均价单，没有时取南京的
    public static List<JunjiaBean> getJJD(Context context) {
        // Falls back to city 320100 whenever the current city has no rows. That includes a null
        // current id, because the query then compares cityId=null, which SQL never satisfies.
        List<JunjiaBean> data = new ArrayList<JunjiaBean>();
        data.addAll(getJJD(context,getCurrentCityId()));
        if (data.isEmpty()) {
            data.addAll(getJJD(context,320100));
        }
        return data;
    }
    // 获取指定城市均价单
    public static List<JunjiaBean> getJJD(Context pContext,Integer cityId) {
        // Reads price-range rows with a label (rname) and integer bounds rfrom and rto. There is
        // no ORDER BY, so sortNo is carried in each bean but not applied to the list order.
        String querysql = "";
        querysql = "SELECT * FROM spf_sys_city_avgprice where  cityId=" + cityId;
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        Cursor cursor = database.rawQuery(querysql, null);
        List<JunjiaBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("Id"));
            int cityID = cursor.getInt(cursor.getColumnIndex("cityId"));
            String rname = cursor.getString(cursor.getColumnIndex("rname"));
            int rfrom = cursor.getInt(cursor.getColumnIndex("rfrom"));
            int rto = cursor.getInt(cursor.getColumnIndex("rto"));
            int sortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            list.add(new JunjiaBean(id, cityID,rname,rfrom,rto,sortNo));
        }
        return list;
    }

    // 获取当前城市总价单，没有时取南京的
    public static List<ZongjiaBean> getZJD(Context context) {
        // Same fallback rule as getJJD, applied to total-price ranges.
        List<ZongjiaBean> data = new ArrayList<ZongjiaBean>();
        data.addAll(getZJD(context,getCurrentCityId()));
        if (data.isEmpty()) {
            data.addAll(getZJD(context,320100));
        }
        return data;
    }
    // 获取指定城市总价单
    public static List<ZongjiaBean> getZJD(Context pContext,Integer cityId) {
        // Same row layout as getJJD, read from spf_sys_city_totalprice.
        String querysql = "";
        querysql = "SELECT * FROM spf_sys_city_totalprice where  cityId=" + cityId;
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        Cursor cursor = database.rawQuery(querysql, null);
        List<ZongjiaBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("Id"));
            int cityID = cursor.getInt(cursor.getColumnIndex("cityId"));
            String rname = cursor.getString(cursor.getColumnIndex("rname"));
            int rfrom = cursor.getInt(cursor.getColumnIndex("rfrom"));
            int rto = cursor.getInt(cursor.getColumnIndex("rto"));
            int sortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            list.add(new ZongjiaBean(id, cityID,rname,rfrom,rto,sortNo));
        }
        return list;
    }
    // 获取当前城市面积单，没有时取南京的
    public static List<MianjiBean> getMJD(Context context) {
        // Same fallback rule as getJJD, applied to area ranges.
        List<MianjiBean> data = new ArrayList<MianjiBean>();
        data.addAll(getMJD(context,getCurrentCityId()));
        if (data.isEmpty()) {
            data.addAll(getMJD(context,320100));
        }
        return data;
    }

    // 获取指定城市面积单
    public static List<MianjiBean> getMJD(Context pContext,Integer cityId) {
        // Same row layout as getJJD, read from spf_sys_city_area, and likewise unordered.
        String querysql = "";
        querysql = "SELECT * FROM spf_sys_city_area where  cityId=" + cityId;
        String path = AssetsDBUtils.getPath(pContext);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
        Cursor cursor = database.rawQuery(querysql, null);
        List<MianjiBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("Id"));
            int cityID = cursor.getInt(cursor.getColumnIndex("cityId"));
            String rname = cursor.getString(cursor.getColumnIndex("rname"));
            int rfrom = cursor.getInt(cursor.getColumnIndex("rfrom"));
            int rto = cursor.getInt(cursor.getColumnIndex("rto"));
            int sortNo = cursor.getInt(cursor.getColumnIndex("sortNo"));
            list.add(new MianjiBean(id, cityID,rname,rfrom,rto,sortNo));
        }
        return list;
    }

}
