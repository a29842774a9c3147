/*
 * Shows a paged list of report and data files as ZiliaokuBean.RowsBean rows, sorted newest first
 * by publish time, and lets the user filter, open or download them. Three drop-down popups add
 * fileType, report type or publishTime parameters to the base class's shared mRequest, and each
 * choice calls onRefresh, which resets to page 1 and calls loadData. Tapping a row opens
 * ZiliaoWebActivity with the row's viewUrl. The download button checks a permission, builds a
 * query holding an RSA-encrypted JSON payload, fetches the file through Retrofit with a progress
 * dialog, and then registers the file with the media scanner and DownloadManager. A sticky
 * EventBus MessageEvent numbered 56 triggers a fresh, unfiltered reload of page 1.
 */
package com.example.myself.jingangshi.tongji;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.AppCache;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.adapter.TongjipaihangAdapter;
import com.example.myself.jingangshi.adapter.ZiliaokuAdapter;
import com.example.myself.jingangshi.autoupdate.FileCallback;
import com.example.myself.jingangshi.autoupdate.RetrofitService;
import com.example.myself.jingangshi.autoupdate.UpdateProgressDialog;
import com.example.myself.jingangshi.base.BaseRefreshAndLoadMoreFragment;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.level.PermissionCenter;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.MessageEvent;
import com.example.myself.jingangshi.model.ZiliaokuBean;
import com.example.myself.jingangshi.utils.ARSAUtils;
import com.example.myself.jingangshi.utils.DownLoadFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.shantoo.widget.toast.RxToast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The type argument ties the base class's adapter, setData and mRequest plumbing to RowsBean
 * items.
 */
public class ZiliaokuFragment extends BaseRefreshAndLoadMoreFragment<ZiliaokuBean.RowsBean> {
    private TongjipaihangAdapter tongjiadapter;
    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindow2;
    private View mAddView;
    private View mAddView2;
    private PopupWindow mPopupWindow3;
    private View mAddView3;
    @BindView(R.id.fanhui)
    LinearLayout fanhui;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ph_wenjianlx)
    LinearLayout ph_wenjianlx;//文件类型
    @BindView(R.id.ph_baogaolx)
    LinearLayout ph_baogaolx;//报告类型1
    @BindView(R.id.ph_time)
    LinearLayout ph_time;//时间2
    ImageView popselect1;
    /**
     * Page counter sent as pageNum; onRefresh sets it back to 1 before each reload.
     */
    private int mNextRequestPage;
    private DecimalFormat df=new DecimalFormat("#,##0");//取整并且每隔3位以逗号隔开
    private DecimalFormat df2=new DecimalFormat("##0.0");//保留1位小数
    private ZiliaokuAdapter mAdapter2;
    /**
     * Created anew by showDownloadDialog and read by the download callback, which updates and
     * dismisses it; that callback checks for null first.
     */
    private UpdateProgressDialog progressDialog;
    /**
     * DownloadManager task id that checkDownloadStatus filters its query by.
     */
    private long mTaskId;
    /**
     * Reassigned at the start of each downLoadDatabase call and shown in checkDownloadStatus's
     * success toast.
     */
    private String localPath;
    private DownloadManager downloadManager;
    /**
     * Set by startguangbo on first registration and cleared in onDestroy after unregistering, so
     * the receiver is registered at most once.
     */
    private BroadCastReceiverTalk receiverthis;
    /**
     * Gate for loading: loadData and onRefresh do nothing while it is false; it starts true and
     * the popups set it to true again.
     */
    boolean ischushi = true;

    @Override
    protected void dismissLP() {
        super.dismissLP();

    }

    @Override
    protected void showLP() {
        super.showLP();
    }

    @Override
    public void loadData(final boolean isRefresh) {
            // Runs mRequest, which carries whatever filter params the popups added, and passes
            // isRefresh through to the base class's setData.
            Log.e("数据3进来了2","数据进来了21");
            if (ischushi){
                mRequest.execute(new JsonCallback<ZiliaokuBean>() {
                    @Override
                    public void onSuccess(Response<ZiliaokuBean> response) {
                        ZiliaokuBean  bean = response.body();
                        // Called before the null checks, so the loading indicator is hidden even
                        // when the body or its rows are null.
                        dismissLP();
                        if (null == bean) {

                            return;
                        }
                        final List<ZiliaokuBean.RowsBean> datas = bean.getRows();
                        if (null == datas) {
                            return;
                        }
                        // Sorts in place before display, newest first; rows with publish times 5
                        // and 9 end up in the order 9, 5.
                        Collections.sort(datas, new PriceComparator());
                        setData(isRefresh, datas);
                    }

                    @Override
                    public void onError(Response<ZiliaokuBean> response) {
                        super.onError(response);

                    }
                });
            }
    }

    @Override
    public RecyclerView initRecyclerView() {
        // Vertical, non-reversed list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return mRecyclerView;
    }

    @Override
    public SwipeRefreshLayout initSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public Request initRequest() {

        // First request is page 1 with Constants.PG_SIZE rows per page, tagged with this fragment.
        // Filter clicks later add more params to mRequest, and these accumulate across popups:
        // choosing pdf and then 年报 sends both fileType and the report-type key.
        return OkGo.<ZiliaokuBean>get(Constants.BASE_URL + Constants.SEARCH_ZILIAO).params("pageNum", 1).params("prePageNum", Constants.PG_SIZE).tag(this);
    }

    @Override
    public BaseQuickAdapter<ZiliaokuBean.RowsBean, BaseViewHolder> initAdapter() {
      // Starts with no data; rows arrive through setData. Child clicks are told apart by view id:
      // item_re_zlk opens the web view and zl_xiazia starts a download.
      mAdapter2 = new ZiliaokuAdapter(R.layout.item_ziliaoku, null);
        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                final  ZiliaokuBean.RowsBean rows = (ZiliaokuBean.RowsBean) adapter.getData().get(position);
                if (R.id.item_re_zlk==view.getId()){
                    Intent intent=new Intent();
                    intent.putExtra("viewUrl",rows.getViewUrl());
                    intent.setClass(ProjectApp.getContext(), ZiliaoWebActivity.class);
                    startActivity(intent);
                }else {
                    if (R.id.zl_xiazia==view.getId()){
                        // Without the FUNC_TJ_ZIYUAN permission, no request is made; the user gets
                        // the permission dialog and a toast instead.
                        if (PermissionCenter.getInstance().hasPer(PermissionCenter.FUNC_TJ_ZIYUAN)) {
                            RxToast.showShort("开始下载");
                            ProjectApp.getInstance().setTabPosition(3);
                            try {
                                // Posts the work to the UI thread because downLoadDatabase shows a
                                // progress dialog. The UnsupportedEncodingException that
                                // URLEncoder declares is logged there, and anything else thrown
                                // while posting is caught by the outer try.
                                HttpUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            downLoadDatabase(rows.getId()+"",rows);

                                        } catch (UnsupportedEncodingException e) {
                                            Log.e("下载情况",e.getMessage());
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else{
                            showDialog();
                            RxToast.showShort(R.string.jgs_persiom);
                        }
                    }

                }

            }
        });
        return mAdapter2;
    }
    /**
     * Shows a dismiss-only dialog built from dialog_ykpermissions.
     */
    private void showDialog(){
        final Dialog dialog_bt = new AlertDialog.Builder(getContext()).create();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ykpermissions, null);
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        dialog_bt.show();
        dialog_bt.setContentView(dialogView);
        Button btn_diss = dialogView.findViewById(R.id.btn_diss);
        btn_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bt.dismiss();
            }
        });
    }

    private void downLoadDatabase(String rid, ZiliaokuBean.RowsBean rows) throws UnsupportedEncodingException {
        // Recomputed on every download; only checkDownloadStatus's toast reads it.
        localPath=DownLoadFileUtils.customLocalStoragePath("wenjian");
        PublicKey pubKey = ARSAUtils
                .keyStrToPublicKey("MGEwDQYJKoZIhvcNAQEBBQADUAAwTQJGBIjGSTTyz35XzGG4ILdBh2AQew323odH/Fyt6hvRg+mUuPbJEa5sk0z+TJCO6kcTTQh3DnWtfzrBkUJgN+4RvzeNWwVAxQIDAQAB");
        // Payload of the current time in milliseconds plus the row id. Integer.parseInt needs a
        // plain decimal integer string; anything else throws NumberFormatException, which the
        // JSONException catch does not handle.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("rid", Integer.parseInt(rid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("下载的地址--",jsonObject.toString()+"");
        // Encrypts the payload bytes, in the platform default charset, with the embedded public
        // key.
        String encrypt = ARSAUtils.encryptDataByPublicKey(jsonObject.toString().getBytes(), pubKey);
        // The encrypted string is URL-encoded in UTF-8 so that characters reserved in query
        // strings survive; the user id and current city id come from AppCache.
        String downloadUrl ="http://reports.example/report/download.do?userId=" + AppCache.getUser().getUserId() + "&cityId=" + AppCache
                .getCurrentCityId() + "&encrypt="+ URLEncoder.encode(encrypt, "UTF-8");
        Log.e("mUnlockImageUrl--",""+downloadUrl);
        // Files go into a fixed folder under external storage. The file name is fileName + "." +
        // fileType reduced to its last path segment by File.getName, so a fileName of "a/b" with
        // type pdf saves as "b.pdf".
        final String destFileDir =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.example.myself.jingangshi";
        // The dialog must exist before the call is enqueued so that onLoading has something to
        // update.
        showDownloadDialog();
        downloadFile(downloadUrl,new FileCallback(destFileDir, new File(rows.getFileName()+ "." + rows.getFileType()).getName()) {
            @Override
            public void onSuccess(File file) {
                cancelDownloadDialog();
                //用户可能已离开本页（fragment 已脱离，getContext() 为 null），用应用的 context
                RxToast.showLong(ProjectApp.getContext(),"请到文件管理-最近文档中查看");
                // Asks the media scanner to index the new file so it appears in file browsers.
                ProjectApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(file.getAbsolutePath()))));

                // The MIME type is looked up from the row's fileType extension; MimeTypeMap
                // returns null for an extension it does not know.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(rows.getFileType());
                DownloadManager downloadManager = (DownloadManager) ProjectApp.getContext().getSystemService(ProjectApp.getContext().DOWNLOAD_SERVICE);
                //登记到系统下载列表中
                downloadManager.addCompletedDownload(file.getName(),
                        file.getName(), true, mimeType, file.getAbsolutePath(), file.length(), false);

            }
            /**
             * 关闭下载进度框
             */
            private void cancelDownloadDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            /**
             * 更新下载进度
             *
             * @param progress
             */
            private void updateDownloadDialog(int progress) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onLoading(long progress, long max) {
                Log.e("UpdateAPKHelper", progress + "----" + max);
                // Converts bytes to a whole percent, multiplying before dividing so precision is
                // kept: 512 of 2048 gives 51200 / 2048 = 25, whereas dividing first would give 0.
                updateDownloadDialog((int) (progress * 100 / max));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Logs the failure, closes the dialog and tells the user; no retry is attempted.
                Log.e("UpdateAPKHelper", "请求失败" + throwable.getMessage());
                cancelDownloadDialog();
                RxToast.showShort("请求失败");
            }
        });


    }
    /**
     * Non-cancelable horizontal progress dialog. Each call replaces the field, so only the most
     * recent dialog can be dismissed by the callback.
     */
    public void showDownloadDialog() {
        progressDialog = new UpdateProgressDialog(getContext());
        progressDialog.setMessage("正在下载文件，请你耐心等待");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    /**
     * Enqueues asynchronously; FileCallback receives progress, success and failure and writes the
     * file to the directory and name it was built with.
     */
    private void downloadFile(String downloadUrl, FileCallback fileCallback) {
        Call<ResponseBody> call = RetrofitService.getInstance().createFileLoadShowApi().loadFile(downloadUrl);
        call.enqueue(fileCallback);
    }

    /**
     * The null check keeps repeated calls from registering a second receiver for
     * ACTION_DOWNLOAD_COMPLETE.
     */
    private void startguangbo() {
        if (receiverthis == null) {
            receiverthis = new BroadCastReceiverTalk();
            getContext().registerReceiver(receiverthis, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

    }

    /**
     * Reads the status of the first row matching mTaskId. Paused, pending and running fall through
     * to the same break and do nothing; success and failure each show a toast; an empty cursor
     * shows nothing.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);//筛选下载任务，传入任务ID，可变参数
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:

                case DownloadManager.STATUS_PENDING:

                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情 >>>下载中
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成 >完成

                    RxToast.showShort(">下载完成到"+localPath);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    RxToast.showShort(">>>下载失败");
                    break;
            }

        }
    }

    /**
     * Registers with EventBus first, then wires the three filter headers to their popups; the back
     * row finishes the host activity.
     */
    @Override
    public void initViews() {

        zhuce();
        ph_wenjianlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWin3(ph_wenjianlx);
            }
        });
        ph_baogaolx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWin(ph_baogaolx);

            }
        });

        ph_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWin2(ph_time);

            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }
    /**
     * 注册
     */
    private void zhuce() {
        Log.e("这里进来了", "我注册了");
        // On registration EventBus immediately delivers any sticky MessageEvent already posted, so
        // onMessageEvents can run during initViews.
        EventBus.getDefault().register(this);
    }
    /**
     * 消息接受到的-sticky=true的粘性的，每次会再从发一次,所以删除注册的消息然然后销毁
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvents(MessageEvent event) {
        // Only events numbered 56 are handled. Removing the sticky event keeps it from being
        // delivered again on a later registration, and the reload runs only when a sticky event
        // was actually removed.
        if (event.getNum() == 56) {
            Log.e("这里进来了", "我注接受到了" + event.getMessage());
            MessageEvent stickyEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
            if (stickyEvent != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");//设置日期格式
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH,0);//上个月最后一天
                Calendar c3 = Calendar.getInstance();
                c3.add(Calendar.MONTH, -1);//上个月
                String lastDay1 = simpleDateFormat.format(c3.getTime());
                String lastDay2 = simpleDateFormat2.format(c3.getTime());
                // Builds a new request rather than using mRequest, so no filter params are sent;
                // page 1 is loaded and setData(true, ...) replaces the list.
                OkGo.<ZiliaokuBean>get(Constants.BASE_URL + Constants.SEARCH_ZILIAO).tag(this).params("pageNum", 1).params("prePageNum", Constants.PG_SIZE)
                        .execute(new JsonCallback<ZiliaokuBean>() {
                            @Override
                            public void onSuccess(Response<ZiliaokuBean> response) {
                                ZiliaokuBean  bean = response.body();
                                if (null == bean) {
                                    return;
                                }
                                    // Unlike loadData, the indicator is hidden only after a
                                    // non-null body arrives.
                                    dismissLP();
                                    final List<ZiliaokuBean.RowsBean> datas = bean.getRows();
                                    if (null == datas) {
                                        return;
                                    }
                                Log.e("数据走进这里","数据进来了22");
                                    Collections.sort(datas, new PriceComparator());
                                    setData(true, datas);
                            }
                            @Override
                            public void onError(Response<ZiliaokuBean> response) {
                                super.onError(response);
                                Log.e("数据走进这里失败的原因",""+response.message()+response.toString()+response.toString()+response.getException());
                            }
                        });
            }
        }
    }
    /**
     * Undoes both registrations; the isRegistered check means unregister runs only for a fragment
     * that did register.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播和推出注册
        if (receiverthis != null) {
            getContext().unregisterReceiver(receiverthis);
            receiverthis = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
    /**
     * 报告类型
     *
     * @param anchor
     */
    private void showPopWin(View anchor) {
        // The popup and its view are built once and reused. The listeners below are set again on
        // every showing, replacing the earlier ones. Each option sets the report-type param,
        // dismisses the popup, refreshes, shows the loading indicator and moves the check mark to
        // its own row.
        if (mPopupWindow == null) {
            // Here ischushi is set only when the popup is first built, whereas the other two
            // popups set it on every call.
            ischushi=true;
            //1 准备弹出层视图布局
            mAddView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_bgtype, null, false);
            //2 设置弹出层的宽、高
            mPopupWindow = new PopupWindow(mAddView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //3 设置弹出层显示的背景图片
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //4 设置弹出层外部是否可点击
            mPopupWindow.setOutsideTouchable(true);
            //5 设置弹出层视图是否可点击
            mPopupWindow.setTouchable(true);
        }
        //6 弹出弹出层
        mPopupWindow.showAsDropDown(anchor);
        LinearLayout pop_benyue = mAddView.findViewById(R.id.pop_benyue);
        LinearLayout pop_bannianbao = mAddView.findViewById(R.id.pop_bannianbao);
        LinearLayout pop_nianbao = mAddView.findViewById(R.id.pop_nianbao);
        LinearLayout pop_tdky = mAddView.findViewById(R.id.pop_tdky);
        LinearLayout pop_zhuanti = mAddView.findViewById(R.id.pop_zt);
        final ImageView popselect1 = mAddView.findViewById(R.id.pop_select1);//选中标识1
        final ImageView popselect2 = mAddView.findViewById(R.id.pop_select2);//选中标识2
        final ImageView popselect3 = mAddView.findViewById(R.id.pop_select3);//选中标识3
        final ImageView popselect4 = mAddView.findViewById(R.id.pop_select4);//选中标识4
        final ImageView popselect5 = mAddView.findViewById(R.id.pop_select5);//选中标识
        pop_benyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//市场月报
                // This option calls onRefresh before showLP, the reverse of the other options.
                mRequest.params(Constants.REPORTTYPE,"市场月报");
                mPopupWindow.dismiss();
                onRefresh();
                showLP();
                popselect1.setVisibility(View.VISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                popselect5.setVisibility(View.INVISIBLE);
            }

        });
        //年报
        pop_nianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.VISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                popselect5.setVisibility(View.INVISIBLE);
                mPopupWindow.dismiss();
                showLP();
                mRequest.params(Constants.REPORTTYPE,"年报");
                onRefresh();



            }
        });
        pop_bannianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//半年报
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.VISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                popselect5.setVisibility(View.INVISIBLE);
                mPopupWindow.dismiss();
                showLP();
                mRequest.params(Constants.REPORTTYPE,"半年报");
                onRefresh();
            }
        });
        pop_tdky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//土地可研
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.VISIBLE);
                popselect5.setVisibility(View.INVISIBLE);
                mPopupWindow.dismiss();
                showLP();
                mRequest.params(Constants.REPORTTYPE,"土地可研");
                onRefresh();
            }
        });
        pop_zhuanti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//专题
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                popselect5.setVisibility(View.VISIBLE);
                mPopupWindow.dismiss();
                showLP();
                mRequest.params(Constants.REPORTTYPE,"专题");
                onRefresh();
            }
        });
    }
    /**
     * 发布时间
     *
     * @param anchor
     */
    private void showPopWin2(View anchor) {
        // Each option sends publishTime as "start_end", joined by an underscore.
        ischushi=true;
        if (mPopupWindow2 == null) {
            //1 准备弹出层视图布局
            mAddView2 = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_showtime, null, false);
            //2 设置弹出层的宽、高
            mPopupWindow2 = new PopupWindow(mAddView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //3 设置弹出层显示的背景图片
            mPopupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //4 设置弹出层外部是否可点击
            mPopupWindow2.setOutsideTouchable(true);
            //5 设置弹出层视图是否可点击
            mPopupWindow2.setTouchable(true);
        }
        //6 弹出弹出层
        mPopupWindow2.showAsDropDown(anchor);
        LinearLayout pop_benyue = mAddView2.findViewById(R.id.pop_benyue);
        LinearLayout pop_shangyue = mAddView2.findViewById(R.id.pop_shangyue);
        LinearLayout pop_zhishangyue = mAddView2.findViewById(R.id.pop_zhishangyue);
        LinearLayout pop_zhijin = mAddView2.findViewById(R.id.pop_zhijin);
        final ImageView popselect1 = mAddView2.findViewById(R.id.pop_select1);//选中标识1
        final ImageView popselect2 = mAddView2.findViewById(R.id.pop_select2);//选中标识2
        final ImageView popselect3 = mAddView2.findViewById(R.id.pop_select3);//选中标识3
        final ImageView popselect4 = mAddView2.findViewById(R.id.pop_select4);//选中标识4
        pop_benyue.setOnClickListener(new View.OnClickListener() {//本月
            @Override
            public void onClick(View v) {//本月时间
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                final Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");//设置日期格式
                String now = simpleDateFormat.format(date);
                String now2 = simpleDateFormat2.format(date);
                Log.e("当月时间", now2 + "-" + "01" + "_" + now + "//" + day);
                popselect1.setVisibility(View.VISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                // For today in month MM of year YYYY, sends YYYY-MM-01_YYYY-MM-DD, from the first
                // of this month through today.
                mRequest.params("publishTime", now2 + "-" + "01" + "_" + now);
                showLP();
                mPopupWindow2.dismiss();
                onRefresh();
            }
        });
        pop_shangyue.setOnClickListener(new View.OnClickListener() {//上月
            @Override
            public void onClick(View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");//设置日期格式
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                Calendar c = Calendar.getInstance();
                // Calendar is lenient, so day 0 normalizes to the last day of the previous month,
                // and in January this moves to December of the previous year.
                c.set(Calendar.DAY_OF_MONTH,0);//上个月最后一天
                Calendar c3 = Calendar.getInstance();
                c3.add(Calendar.MONTH, -1);//上个月
                String lastDay1 = simpleDateFormat.format(c3.getTime());
                String lastDay2 = simpleDateFormat2.format(c3.getTime());
                String lastDay3 = simpleDateFormat2.format(c.getTime());
                Log.e("上个月时间", lastDay1 + "-" + "01" + "_-" + lastDay3);
                showLP();
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.VISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                mPopupWindow2.dismiss();
                // The start is the first of the previous month from c3 and the end is that month's
                // last day from c; for a 30-day previous month the end is its 30th.
                mRequest.params("publishTime", lastDay1 + "-" + "01" + "_" + lastDay3);
                onRefresh();
            }
        });
        pop_zhishangyue.setOnClickListener(new View.OnClickListener() {//至上月
            @Override
            public void onClick(View v) {
                final Date date = new Date();
                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy");//设置日期格式
                String now5 = simpleDateFormat5.format(date);
                // benian is the current year plus "-01"; another "-01" is appended below, making
                // the first of January.
                String benian = now5 + "-" + "01";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                Calendar c2 = Calendar.getInstance();
                c2.set(Calendar.DAY_OF_MONTH,0);//上个月最后一天
                final   String now6 = simpleDateFormat.format(c2.getTime());
                showLP();
                Log.e("本年", benian + "-" + "01"+"_"+now6);
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.VISIBLE);
                popselect4.setVisibility(View.INVISIBLE);
                mPopupWindow2.dismiss();
                // Runs from the first of January of this year to the last day of the previous
                // month, computed with the same day-0 rollover.
                mRequest.params("publishTime", benian + "-" + "01"+"_"+now6);
                onRefresh();
            }
        });
        pop_zhijin.setOnClickListener(new View.OnClickListener() {//至今
            @Override
            public void onClick(View v) {
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                popselect3.setVisibility(View.INVISIBLE);
                popselect4.setVisibility(View.VISIBLE);
                showLP();
                mPopupWindow2.dismiss();
                final Date date = new Date();
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy");//设置日期格式
                String now5 = simpleDateFormat5.format(date);
                // benian here is the year plus "-1"; the param appends "-01" to it and ends with
                // today's yyyy-MM-dd.
                String benian = now5 + "-" + "1";
                String now6 = simpleDateFormat2.format(date);
                Log.e("本年2", benian + "_" + now6);
                mRequest.params("publishTime", benian + "-" + "01" + "_" + now6);
                onRefresh();
            }
        });
    }
    /**
     * 文件类型
     */
    private void showPopWin3(View anchor) {
        ischushi=true;
        if (mPopupWindow3 == null) {
            //1 准备弹出层视图布局
            mAddView3 = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_wjtp, null, false);
            //2 设置弹出层的宽、高
            mPopupWindow3 = new PopupWindow(mAddView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //3 设置弹出层显示的背景图片
            mPopupWindow3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //4 设置弹出层外部是否可点击
            mPopupWindow3.setOutsideTouchable(true);
            //5 设置弹出层视图是否可点击
            mPopupWindow3.setTouchable(true);
        }
        //6 弹出弹出层
        mPopupWindow3.showAsDropDown(anchor);
        LinearLayout pop_ppt = mAddView3.findViewById(R.id.pop_ppt);
        LinearLayout pop_pdf = mAddView3.findViewById(R.id.pop_pdf);
        // Assigns the field popselect1 rather than a local, so the ppt listener reads whatever
        // view the most recent showing stored.
        popselect1 = mAddView3.findViewById(R.id.pop_select1);//选中标识1
        final ImageView popselect2 = mAddView3.findViewById(R.id.pop_select2);//选中标识2
        pop_ppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popselect1.setVisibility(View.VISIBLE);
                popselect2.setVisibility(View.INVISIBLE);
                // Sets the fileType filter to ppt before reloading.
                mRequest.params("fileType", "ppt");
                mPopupWindow3.dismiss();
                onRefresh();
                showLP();
            }

        });

        pop_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLP();
                popselect1.setVisibility(View.INVISIBLE);
                popselect2.setVisibility(View.VISIBLE);
                mPopupWindow3.dismiss();
                mRequest.params("fileType", "pdf");
                onRefresh();
            }
        });
    }
    @Override
    public void onRefresh() {
        Log.e("数据加载123","数据加载3212");
        // While ischushi is false, nothing is reset and no request is made.
        if (ischushi){
            mNextRequestPage = 1;
            // Resets to page 1 with the standard page size; load-more is turned off while the
            // refresh runs.
            mRequest.params("pageNum", mNextRequestPage).params("prePageNum", Constants.PG_SIZE);
            mAdapter.setEnableLoadMore(false);
            doOnRefreshData();
        }
    }

    @Override
    public void doOnRefreshData() {
        // Always a refresh, so setData receives true.
        loadData(true);
    }

    @Override
    public int createView() {
        return R.layout.xiangmu_fragment2;
    }

    /**
     * Checks DownloadManager status whenever a download-complete broadcast arrives.
     */
    private class BroadCastReceiverTalk extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    }
    /**
     * Raw Comparator that casts both arguments to RowsBean, so any other element type throws
     * ClassCastException. Comparing p2 to p1 sorts in descending order: publish times 5 and 9
     * compare as 9 before 5.
     */
    static class PriceComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {//实现接口中的方法
            ZiliaokuBean.RowsBean p1 = (ZiliaokuBean.RowsBean) object1; // 强制转换
            ZiliaokuBean.RowsBean p2 = (ZiliaokuBean.RowsBean) object2;
            // Each publish time is wrapped in Double and compared numerically, not as text.
            return new Double(p2.getPublishTime()).compareTo(new Double(p1.getPublishTime()));
        }
    }
}
