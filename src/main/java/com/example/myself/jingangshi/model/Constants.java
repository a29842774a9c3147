/*
 * Gathers the app's shared constants as public static fields: a page size and paging parameter
 * names, request and result codes, key strings, user-facing messages, tab indices, a city name to
 * numeric ID table filled once when the class is initialized, and base addresses with relative
 * request paths. Only some fields are final. The rest, including every base address and every
 * path, are plain static Strings, so an assignment anywhere changes the value every later reader
 * sees.
 */
package com.example.myself.jingangshi.model;

import java.util.HashMap;
import java.util.Map;

/*常量管理类*/
public class Constants {
    /*分页大小*/
    public static final int PG_SIZE = 20;
    /*分页参数名*/
    public static final String PAGE = "pageNum";
    /**
     * Only a parameter name, like PAGE; the numbers sent under these names come from callers, and
     * PG_SIZE (20) is the one page size defined here.
     */
    public static final String PAGE_SIZE = "prePageNum";
    /*请求码*/
    public static final int LOGIN_REQUEST_CODE = 13353;
    /**
     * The six request and result codes are all different from each other, so a handler comparing
     * against them can tell each flow apart; a new code must not reuse any of these values.
     */
    public static final int LOGIN_RESULT_CODE = 13391;
    public static final int SETTING_REQUEST_CODE = 13354;
    public static final int SETTING_RESULT_CODE = 13390;
    public static final int ASSET_INDEX_REQUEST_CODE = 13356;
    public static final int SIGN_IN_REQUEST_CODE = 13355;
    /**
     * A key string: it has to match exactly at every place the same value is written and read.
     */
    public static final String CANLOGINCITY = "canlogincity";
    public static final String KEY = "YOUR_KEY_HERE";
    /*手机号码*/
    public static final String MOBILE = "mobile";
    /*验证码*/
    public static final String CODE = "code";
    /*密码*/
    public static final String PASSWORD = "password";
    /*登录方式*/
    public static final String LOGIN_TYPE = "login_type";
    /*订单状态*/
    public static final String ORDER_STATE = "order_state";
    /*Token状态*/
    public static final String TOKEN = "token";
    /**
     * STATUS is a key name, while the three ints below are token-state values; they are distinct
     * (3, 2, 1), so a switch over them has no overlapping cases.
     */
    public static final String STATUS = "status";
    public static final int LOGIN_WITH_TOKEN = 3;
    public static final int WITH_TOKEN = 2;
    public static final int NO_TOKEN = 1;
    /*用户*/
    public static final String USER = "user";
    /*邀请码*/
    public static final String INVITE_CODE = "invite_code";
    /*文件上传参数名*/
    public static final String UPLOAD_FILE = "UploadForm[file]";
    /*登录失败提示*/
    public static final String LOGIN_FAILURE_MESSAGE = "登录失败";
    /*网络连接失败*/
    public static final String NET_WORK_ERROR = "网络请求出错，请检查您的网络";
    /*手机号码为空*/
    public static final String NULL_MOBILE_MESSAGE = "手机号码不能为空";
    /*验证码为空*/
    public static final String NULL_CODE_MESSAGE = "验证码不能为空";
    /*密码为空*/
    public static final String NULL_PWD_MESSAGE = "密码不能为空";
    /*Android平台*/
    public static final String ANDROID = "ANDROID";
    /*TAB索引*/
    public static final int TAB_POSITION_HOME = 0;
    /**
     * Tab indices run from 0 to 4 with no gaps, so they can index a five-element array or list
     * directly; TAB_POSITION is the key string under which one of them is passed.
     */
    public static final int TAB_POSITION_ZB = 1;
    public static final int TAB_POSITION_SHOP_CART = 2;
    public static final int TAB_POSITION_UCENTER = 3;
    public static final int TAB_POSITION_NEW = 4;
    public static final String TAB_POSITION = "tab_position";
    /*城市名称 -> ID 映射表*/
    public static final Map<String, Integer> CITYNAME_ID_MAP = new HashMap<>();

    static {

        // Filled once by this static block. Lookups need the exact key, so get("南京市") returns
        // 320100 but a name without the trailing 市 returns null, and unboxing that null into an
        // int throws NullPointerException. The map is a public HashMap, so a put or remove
        // anywhere changes it for every caller.
        CITYNAME_ID_MAP.put("南京市", 320100);
        CITYNAME_ID_MAP.put("徐州市", 320300);
        CITYNAME_ID_MAP.put("合肥市", 340100);
        CITYNAME_ID_MAP.put("镇江市", 321100);
        CITYNAME_ID_MAP.put("扬州市", 321000);
    }

    /*微信APP ID*/
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * BASE_URL ends with a slash and the relative paths below have none at the start, so joining
     * them by plain concatenation gives exactly one separator.
     */
    public static String BASE_URL ="http://sc.data-service.example/";
    public static String BASE_URL2 ="http://192.168.2.114:9088/";

    /**
     * TYPE, MONTHEXPX and REPORTTYPE hold parameter names, not values, and like the paths they are
     * non-final.
     */
    public static String TYPE = "type";

    public static String MONTHEXPX="monthExpr";

    public static String REPORTTYPE="reportType";
    /**
     * 获取验证码地址
     */
    public static String GET_CODE_URL = "v1/register/get-code";

    public static String CHECK_LOGIN_URL = "appLogin.do";

    public static String UPLOADDATA = "loadCityBaseDic.do";

    public static String REGISTER_URL = "v1/register/index";

    public static String CHAOSHIDENGLU = "appCheckLoginByTokenCode.do";

    public static String CHECK_LOGINOUT = "app/checkVersion.do";

    public static String Notice = "notice";

    public static String ALTER_PASSWORD_URL = "app/updatePass.do";

    public static String LOGOUT_URL = "appQuitSys.do";

    public static String SEND_MESSAGE = "message/commitFeedback.do";

    public static String XIE_YI_URL = "v1/login/xieyi";

    /******************************* 个人中心模块 **********************************/
    public static String UCENTER_URL = "v1/ucenter/index";

    /**
     *  楼盘查询页面
     */
    public static  String SHOWDITULOUPAN="proSearch/circleQuery.do";
    /**
     * Uses the same circleQuery.do endpoint name as SHOWDITULOUPAN but under another prefix, so
     * swapping the two sends the request to the other query.
     */
    public static  String SHOWTUDILOUPAN="landQuery/circleQuery.do";
    //地图监测------------------------------------------------------------------------------地图监测
     public static String MONITERLISTPAGE="moniter/queryOpenDay.do";
    /**
     * 政策法规；
     */
    public static  String ZCFGQUERY="report/zcfgQuery.do";

    /**
     * Shares the landQuery prefix with SHOWTUDILOUPAN; SEARCH_DATA below uses the same
     * listQuery.do name under proSearch.
     */
    public  static  String TUDI_LIEBIAO="landQuery/listQuery.do";
    /**
     * 首界面查询城市地址信息
     */
    public static  String SEND_LOGIN_PLACE="main/switchCity.do";

    /**
     * Ends with a question mark, so query parameters are appended directly as name=value pairs
     * without adding another one; PH_YONGJIz_XM below ends the same way.
     */
    public  static  String PH_YONGJI = "rank/appYxb.do?";
    public static  String PH_YONGJIz_XM="rank/appYxb2.do?";
        /******************************* 公告模块 **********************************/
    public static String UCENTER_GET_MY_NOTICE_URL = "v1/ucenter/get-my-notice";

    public static String UCENTER_GET_SERVICE_NOTICE_URL = "v1/ucenter/get-service-notice";
    //楼盘详细信息
    public static String LOPAN_DETAILS="detail/appProjectDetail.do";
    /**
     * Sits under the same detail prefix as LOPAN_DETAILS, so the two differ only in the final
     * endpoint name.
     */
    public static String TUDI_DETAILS="detail/appLandDetail.do";
    //周边楼盘均价
    public  static  String ZHOUBIAN_JUNJIA="getZB.do";
    //字典列表(物业几盘)
    public  static  String WUYEJIPAN="proSearch/appCityQY.do";
//楼盘汇总；

public static  String ZONGHESEARCH="stat/statHouse.do";
    public   static  String SEARCH_DATA="proSearch/listQuery.do";
    public  static String STARTPROJECT="stat/statProject.do";
    public     static   String SEARCH_ZILIAO="report/queryList.do";
}
