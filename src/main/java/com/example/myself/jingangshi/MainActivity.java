/*
 * Runs the app's main screen: five pages in a ViewPager with swiping turned off via setNoScroll,
 * switched in code from a bottom tab bar, plus push alias and tag registration, a repeating
 * session check and an in-app update flow. onCreate queues the JPush alias and tag calls on
 * mHandler and builds the pager. When the user is logged in, it also starts a 30-second Timer that
 * calls checkloginout and a worker thread that calls checkupdata. checkupdata's reply either opens
 * showUpdateDialog, whose button downloads, verifies and installs an APK through
 * updateAppFrontTask, or sends the user back to LoginActivity. Tab clicks and page changes share
 * changeTextViewColor and changeSelectedTabState to repaint the tab bar, and onDestroy cancels the
 * Timer and every OkGo request tagged with this activity.
 */
package com.example.myself.jingangshi;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.example.myself.jingangshi.autoupdate.AppManager;
import com.example.myself.jingangshi.autoupdate.FileCallback;
import com.example.myself.jingangshi.autoupdate.RetrofitService;
import com.example.myself.jingangshi.autoupdate.UpdateProgressDialog;
import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.dialog.LoadingDialog;
import com.example.myself.jingangshi.mainFragment.LandListFragment;
import com.example.myself.jingangshi.mainFragment.MineFragment;
import com.example.myself.jingangshi.mainFragment.MvpView;
import com.example.myself.jingangshi.mainFragment.ProListFragment;
import com.example.myself.jingangshi.mainFragment.StatMainfragment;
import com.example.myself.jingangshi.mainFragment.TwomodelFragment;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.User;
import com.example.myself.jingangshi.response.ServiceNoticeBean;
import com.example.myself.jingangshi.tuisong.SharedUtil;
import com.example.myself.jingangshi.tuisonghistory.AddActivityUtils2;
import com.example.myself.jingangshi.utils.LocationUtils;
import com.example.myself.jingangshi.utils.ViewPagerSlide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.shantoo.common.utils.SPUtil;
import com.shantoo.widget.dialog.loaddialog.LoadDialog;
import com.shantoo.widget.toast.RxToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, MvpView {
    /**
     * Created lazily by showLoading(CharSequence, boolean) and reused on later calls; hideLoading
     * dismisses it only while it is showing.
     */
    protected LoadingDialog loading;
    /**
     * Filled once in initMainViewPager before the adapter is set; index order must match the tab
     * order that onClick and changeSelectedTabState use, 0 to 4.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    // 创建ViewPager适配器
    private FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    };
    /**
     * 底部导航布局
     */
    @BindViews({R.id.main_home, R.id.main_zb, R.id.main_shop_cart, R.id.main_ucenter, R.id.main_ucenter2})
    RelativeLayout[] mRelativeLayout;
    /**
     * 底部图标
     */
    @BindViews({R.id.tab_img_home, R.id.tab_img_zb, R.id.tab_img_shop_cart, R.id.tab_img_ucenter, R.id.tab_img_ucenter2})
    ImageView[] mImageViews;
    /**
     * 底部文本
     */
    @BindViews({R.id.tab_text_home, R.id.tab_text_zb, R.id.tab_text_shop_cart, R.id.tab_text_ucenter,
            R.id.tab_text_ucenter2,R.id.tv_shop_cart_point})
    TextView[] mTextViews;
    /**
     * 文本选中颜色
     */
    @BindColor(R.color.zhu_color)
    int colorSelect;
    /**
     * 文本未选中颜色
     */
    @BindColor(R.color.color77)
    int colorUnSelect;
    /**
     * onCreate calls setNoScroll(true) on this pager before it is filled; pages are selected in
     * code by onClick, onNewIntent, initMainViewPager and any Fragment2Fragment handed to forSkip.
     */
    @BindView(R.id.view_pager)
    ViewPagerSlide mViewPager;
    /**
     * Set by a page through setFragment2Fragment; forSkip does nothing while it is null.
     */
    private Fragment2Fragment fragment2Fragment;
    private volatile boolean stopXC = true;

    /**
     * Collapsed to zero height by the layout listener in onCreate when the root view's bottom
     * moves up, and set back to wrap_content when it moves down.
     */
    @BindView(R.id.main_tab)
    LinearLayout mainTab;

    /**
     * Shared with mHandler: the MSG_SET_TAGS branch always sends this field, not msg.obj, so a
     * retry resends the field's current contents.
     */
    Set<String> tags = new HashSet<>();

    /**
     * Name the downloaded APK is saved under inside destFileDir; both are handed to FileCallback
     * in updateAppFrontTask.
     */
    public static final String DOWNLOAD_FILE_NAME = "jgsv2.apk";
    /**
     * Built once at construction from the external storage root plus a folder named after the
     * package; onCreate asks for WRITE_EXTERNAL_STORAGE with request code 2.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.example.myself.jingangshi";
    /**
     * Replaced by each showDownloadDialog call; the download callback null-checks it before
     * updating or dismissing whichever instance is current.
     */
    private UpdateProgressDialog progressDialog;
    private List<ServiceNoticeBean> userIdList;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The alias arrives as msg.obj: onCreate sends the stored userId2 as text, and the
                // timeout retry sends the alias from the callback.
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAlias(getApplicationContext(),
                            (String) msg.obj,
                            mAliasCallback);
                    break;
                // Retries put the callback's tag set into msg.obj, but this branch ignores obj and
                // passes the tags field.
                case MSG_SET_TAGS:
                    JPushInterface.setTags(getApplicationContext(),
                            tags,
                            mAliasCallback);
                    break;
                default:
            }
        }
    };
    private Timer timer;
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * Used for both the alias and the tag call, so a success from either writes "success" under
     * "alias", and a 6002 result from either schedules both an alias and a tags retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    SharedUtil.putString(MainActivity.this, "alias", "success");
                    break;
                case 6002:
                    // 超时，60 秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here: ButterKnife.bind must follow setContentView and come before
     * initMainViewPager, which uses the bound arrays, pager and tab layouts.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // Inflated with no parent so the same rootView can be passed to setContentView and then
        // watched by the layout-change listener below.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        LocationUtils.init(this);
        // Resets the "getin" flag; onDestroy writes the same value again.
        SPUtil.getInstance().putString("getin", "false");
        // userId2 is written as 1 just before it is read back, so the alias queued next is the
        // text "1".
        SharedUtil.putInt(this, "userId2", 1);
        // Adds this activity to the shared list that checkloginout walks to finish every tracked
        // activity on a forced logout.
        AddActivityUtils2.activity.add(this);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, SharedUtil.getInt(this, "userId2") + ""));
        // The tag is added before the MSG_SET_TAGS message is handled; the handler runs later on
        // the same looper, so the set already holds "vip" when it is read.
        tags.add("vip");
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));

        // Restarts push delivery if it was stopped earlier.
        if (JPushInterface.isPushStopped(ProjectApp.getContext()))
            JPushInterface.resumePush(ProjectApp.getContext());

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //利用前后的变化，判断软键盘的显示状态
                if (bottom - oldBottom < -1) {//键盘显示
                    mainTab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                } else if (bottom - oldBottom > 1) {//键盘隐藏
                    mainTab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });

        mViewPager.setNoScroll(true);
        initMainViewPager();
        // requestPermissions is the Activity method added in API 23, which is why onCreate carries
        // the RequiresApi M annotation; the answer comes back under request code 2.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
        // This listener runs alongside the one initMainViewPager adds (this activity), and both
        // receive every page event.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                new ArgbEvaluator();
                View parent = (View) mViewPager.getParent();
                // 0x00FFFFFF has zero alpha, so on every scroll callback the pager's parent gets a
                // fully transparent background.
                parent.setBackgroundColor(0x00FFFFFF);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called from onCreate, which is already on the main thread, so runOnUiThread runs this at
        // once; the timer and the update check start only for a logged-in user.
        runOnUiThread(new Runnable() {
            public void run() {
                if (ProjectApp.getInstance().isLogin()) {
                    initTimePrompt();
                    // 更新检查是同步请求，放到子线程里做；弹窗回到主线程（见 checkupdata）
                    new Thread(new Runnable() {
                        public void run() {
                            checkupdata();
                        }
                    }).start();
                }
            }
        });

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Defaults to true, so the folder deletion runs on the first launch that finds no
        // "firstStart3" entry; the flag is then written false with apply.
        boolean isFirstRun = prefs.getBoolean("firstStart3", true);
        if (isFirstRun) {
            StartActivity.deleteMy("/sdcard/Gyt");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstStart3", false);
            editor.apply();
        }
    }


    /**
     * Called on the main thread from checkupdata with the server's version and log; a version
     * equal to the hard-coded string returns without any UI.
     */
    private void showUpdateDialog(String version, String updatelog) {
        if ("android_1.0.3".equals(version)) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.view_update, null);
        final ImageView cancel = view.findViewById(R.id.iv_view_update_cancel);
        Button bt = view.findViewById(R.id.bt_view_update);
        TextView te = view.findViewById(R.id.te_view_update_content);
        // Each semicolon gets a line break after it, so "a;b" shows as "a;" and "b" on two lines;
        // a null log throws here, and checkupdata's catch then takes its logout path.
        te.setText(updatelog.replace(";", ";\n"));

        te.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The dialog cannot be cancelled with back or an outside touch; only the cancel icon
        // closes it.
        builder.setCancelable(false);
        final Dialog mDialog = builder.create();
        // setContentView is applied to the window after show(), replacing the AlertDialog's own
        // layout with view_update; if there is no window, the dialog is never shown.
        final Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.colors_app_hyaline);
            mDialog.show();
            window.setContentView(view);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Starts the download without dismissing this dialog; the progress dialog opens on
                // top of it.
                updateAppFrontTask("http://app.example:8888/jgsv2.apk");
            }
        });

    }

    /**
     * enqueue returns at once; progress, success and failure arrive through the FileCallback
     * methods.
     */
    private void downloadApk(String url, FileCallback callback) {
        RetrofitService.getInstance().createFileLoadShowApi()
                .loadFile(url).enqueue(callback);
    }

    /**
     * 前台获取下载文件并进行安装
     *
     * @param url
     */
    public void updateAppFrontTask(String url) {
        // The progress dialog is created first so progressDialog is set before any onLoading or
        // onSuccess call can reach it.
        showDownloadDialog();
        downloadApk(url, new FileCallback(destFileDir, DOWNLOAD_FILE_NAME) {
            @Override
            public void onSuccess(File file) {
                cancelDownloadDialog();
                // A file whose package name or signing certificates differ from the installed app
                // is deleted and never handed to the installer.
                if (!isSignedLikeThisApp(file)) {
                    file.delete();
                    RxToast.showShort("安装包校验失败");
                    return;
                }
                installApkNew(file);
                // The installer intent has already been started, so the app closes and leaves the
                // installer in front.
                AppManager.AppExit(MainActivity.this);
            }

            private void cancelDownloadDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            private void updateDownloadDialog(int progress) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onLoading(long progress, long total) {
                Log.e("UpdateAPKHelper", progress + "----" + total);
                // Worked example: 2,500,000 of 10,000,000 bytes gives 100 * 2500000 / 10000000 =
                // 25; multiplying before dividing keeps the long arithmetic from truncating to 0.
                updateDownloadDialog((int) (100 * progress / total));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("UpdateAPKHelper", "请求失败" + t.getMessage());
                cancelDownloadDialog();
                RxToast.showShort("请求失败");
            }
        });
    }

    /**
     * Returns true only when the archive parses, names this app's package and carries signatures,
     * and those signatures equal the installed app's; a parse failure, a missing signature array
     * or a failed lookup of this package all return false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares length and then each Signature in order with equals, so the
            // count and order must match, and an empty installed array is rejected first.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog() {
        // The horizontal style gives a bar that onLoading fills with values from 0 to 100; the
        // dialog cannot be cancelled, so it closes only from the success or failure callbacks.
        progressDialog = new UpdateProgressDialog(this);
        progressDialog.setMessage("正在下载更新，请你耐心等待");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0) {
                    int i = grantResults[0];
                }

                break;
            default:
                break;
        }
    }

    /**
     * 适配android N
     * 安装软件
     * 简单粗暴
     */
    private void installApkNew(File apkFile) {
        // From N on, the file is wrapped in a content URI from the FileProvider authority with a
        // read grant, because passing a file URI to another app throws FileUriExposedException
        // there; below N a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(this, "com.example.myself.jingangshi.provider", apkFile);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // setFlags replaces every flag, so it has to come before addFlags; in the other order
            // the read grant would be lost.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            this.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUri = Uri.fromFile(apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The first tick comes after 1 s and then every 30 s at a fixed rate (1 s, 31 s, 61 s...) on
     * the Timer's own background thread; the login flag is checked again on each tick, and only
     * onDestroy cancels it.
     */
    private void initTimePrompt() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                if (ProjectApp.getInstance().isLogin()) {
                    checkloginout();
                }
            }
        }, 1000, 30000);
    }

    /**
     * Sends an asynchronous GET to a public site; on failure the login flag is cleared and a toast
     * is shown, and any response, whatever its status, does nothing.
     */
    private void checkNetWork() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://www.baidu.com")
                .build();
        okhttp3.Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                ProjectApp.getInstance().setLogin(false);
                RxToast.showShort("当前网络异常");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

            }
        });
    }

    /**
     * Returns without a request when there is no user or the user id is null or empty; the request
     * is tagged with this activity so onDestroy can cancel it.
     */
    private void checkloginout() {
        User user = ProjectApp.getInstance().getUser_2();
        if (user == null || user.getUserId() == null || "".equals(user.getUserId())) {
            return;
        }
        GetRequest request = OkGo.get(Constants.BASE_URL + Constants.CHECK_LOGINOUT).tag(this);
        ((GetRequest) ((GetRequest) ((GetRequest) request.params("userId", user.getUserId())).params("tokenCode", user.getTokenCode())).params("terminal", "android_0.1")).execute(new JsonCallback<Object>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
                String last = response.body().toString();

                // A body that contains "updateLog" counts as a valid session and nothing is done;
                // any other body is handled as a forced logout.
                if (last.contains("updateLog")) {

                } else {
                    Log.e("从这里进来2", "从这里进来2.3");
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    LoginMgr.getInstance().logout(MainActivity.this);
                    // Walks the shared list and skips null entries; this activity is in it too,
                    // since onCreate added it.
                    for (int i = 0; i < AddActivityUtils2.activity.size(); i++) {
                        if (AddActivityUtils2.activity.get(i) != null) {
                            AddActivityUtils2.activity.get(i).finish();
                        }
                    }

                    RxToast.showShort("您的账号在其他设备登录，被迫下线或者系统维护中。。。");
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Object> response) {
                // Any request error also logs out and clears the login flag, which onResume and
                // later timer ticks then see.
                super.onError(response);
                LoginMgr.getInstance().logout(MainActivity.this);
                ProjectApp.getInstance().setLogin(false);
            }
        });
    }

    /**
     * Runs on the worker thread started in onCreate, so the blocking execute() does not hold up
     * the main thread; any failure before the response is read, including a null user, is only
     * printed.
     */
    private void checkupdata() {
        User user = ProjectApp.getInstance().getUser_2();
        try {
            GetRequest request = OkGo.get(Constants.BASE_URL + Constants.CHECK_LOGINOUT).tag(this);

            // Same endpoint and parameters as checkloginout, so the session reply is also where
            // the version and updateLog come from.
            Response response = ((GetRequest) ((GetRequest) ((GetRequest) request.params("userId", user.getUserId())).params("tokenCode", user.getTokenCode())).params("terminal", "android_0.1")).execute();
            // 响应在子线程里读完，解析与弹窗（或被迫下线）在主线程
            final String body = response.body().string();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(body);
                        String updateLog = jsonObject.getString("updateLog");
                        showUpdateDialog(jsonObject.getString("version"),updateLog);

                    } catch (Exception error) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        LoginMgr.getInstance().logout(MainActivity.this);
                        finish();
                        // This code is already on the main thread, so runOnUiThread shows the
                        // toast at once.
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxToast.showShort("您的账号在其他设备登录，被迫下线");
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View view) {
        // Each tab layout maps to page 0 to 4 with no animation, and every branch stores 2 as the
        // tab position; the tab repaint comes from onPageSelected through the pager listener, not
        // from here.
        if (ProjectApp.getInstance().isLogin()) {
            if (R.id.main_home == view.getId()) {
                mViewPager.setCurrentItem(0, false);
                ProjectApp.getInstance().setTabPosition(2);
            } else if (R.id.main_zb == view.getId()) {
                mViewPager.setCurrentItem(1, false);
                ProjectApp.getInstance().setTabPosition(2);
            } else if (R.id.main_shop_cart == view.getId()) {
                mViewPager.setCurrentItem(2, false);
                ProjectApp.getInstance().setTabPosition(2);
            } else if (R.id.main_ucenter == view.getId()) {
                mViewPager.setCurrentItem(3, false);
                ProjectApp.getInstance().setTabPosition(2);
            } else if (R.id.main_ucenter2 == view.getId()) {
                mViewPager.setCurrentItem(4, false);
                ProjectApp.getInstance().setTabPosition(2);
            }
        } else {
            // Without a login, any tab click opens the login screen and closes this activity.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes back to the front, so a login flag cleared by
        // checkloginout, checkNetWork or elsewhere sends the user to the login screen.
        if (!ProjectApp.getInstance().isLogin()) {

            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Order matters: click listeners, then pages, adapter, offscreen limit, listener, starting
     * page 2, and finally an explicit repaint so the tab bar matches page 2 from the start.
     */
    private void initMainViewPager() {
        mRelativeLayout[2].setOnClickListener(this);
        mRelativeLayout[0].setOnClickListener(this);
        mRelativeLayout[1].setOnClickListener(this);
        mRelativeLayout[3].setOnClickListener(this);
        mRelativeLayout[4].setOnClickListener(this);

        // 添加页卡数据
        mFragment.add(new ProListFragment());
        mFragment.add(new LandListFragment());
        mFragment.add(new TwomodelFragment());
        mFragment.add(new StatMainfragment());
        mFragment.add(new MineFragment());

        mViewPager.setAdapter(mPagerAdapter);
        // With five pages, a limit of 5 keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(2, false);
        changeTextViewColor();
        changeSelectedTabState(2);
    }

    /**
     * 解决fragment嵌套，fragment中onActivityResult回调不到
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to every top-level fragment the support manager holds; nested child
        // fragments are reached only if their parents forward it in turn.
        super.onActivityResult(requestCode, resultCode, data);
        if (getSupportFragmentManager().getFragments() != null &&
                getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
                childFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Uses the library LoadDialog, which is separate from the loading field that showLoading and
     * hideLoading manage.
     */
    protected void showLoadingProgress() {
        LoadDialog.show(this);
    }

    protected void dismissLoadingProgress() {
        LoadDialog.dismiss(this);
    }

    /**
     * A dialog that is already showing is dismissed and the same instance is shown again; the
     * message is set after show().
     */
    public void showLoading(CharSequence message, boolean isCancel) {

        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        if (loading == null) {
            loading = new LoadingDialog(this, R.style.ProgressDialog);
        }
        loading.setCancelable(isCancel);
        loading.show();
        loading.setMessage(message);
    }

    @Override
    public void showLoading() {
        // Shows an empty message and lets the user cancel the dialog.
        showLoading("", true);
    }

    @Override
    public void showLoading(boolean isCancel) {
        showLoading("", true);
    }

    @Override
    public void hideLoading() {
        if (loading != null&&loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Callback a page registers so it can move the pager; forSkip passes it mViewPager.
     */
    public interface Fragment2Fragment {
        void gotoFragment(ViewPager viewPager);
    }

    public void setFragment2Fragment(Fragment2Fragment fragment2Fragment) {
        this.fragment2Fragment = fragment2Fragment;
    }

    public void forSkip() {
        if (fragment2Fragment != null)
            fragment2Fragment.gotoFragment(mViewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to 2, so an intent without it also selects page 2; any other
        // value leaves the current page unchanged.
        if (intent.getIntExtra("fragment_choose_id", 2) == 2) {
            mViewPager.setCurrentItem(2, false);
        }
    }

    /**
     * Static, so all instances share it; the first back press sets it, and exitHandler clears it 2
     * s later.
     */
    private static boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default back handling does not finish the activity;
        // only exit() does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Worked example: a press at 0 s shows the toast and queues a reset for 2 s; a second press at
     * 1.5 s finishes, but one at 2.5 s counts as a first press again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            RxToast.showShort("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    /**
     * Its only job is to clear isExit; the message contents are ignored.
     */
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * fragment切换监听
     **/

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the position, clears all tabs and then highlights one; the clear must come first, or
     * it would undo the highlight.
     */
    @Override
    public void onPageSelected(int position) {
        AppCache.setTabPosition(position);
        changeTextViewColor();
        changeSelectedTabState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * 将所有页卡恢复为未选中状态
     */
    private void changeTextViewColor() {
        // Only indexes 0 to 4 are reset; the sixth bound text view, the cart point, is left
        // unchanged.
        mImageViews[0].setBackgroundResource(R.drawable.tab_house_unlight2);
        mTextViews[0].setTextColor(colorUnSelect);
        mImageViews[1].setBackgroundResource(R.drawable.chuizi_unlight);
        mTextViews[1].setTextColor(colorUnSelect);
        mImageViews[2].setBackgroundResource(R.drawable.ic_zhoubian);
        mTextViews[2].setTextColor(colorUnSelect);
        mImageViews[3].setBackgroundResource(R.drawable.tab_center_gray);
        mTextViews[3].setTextColor(colorUnSelect);
        mImageViews[4].setBackgroundResource(R.drawable.tab_geren);
        mTextViews[4].setTextColor(colorUnSelect);
    }

    /**
     * 改变图标的选择状态
     *
     * @param position
     */
    private void changeSelectedTabState(int position) {
        if (position == 0) {
            mTextViews[0].setTextColor(colorSelect);
            mImageViews[0].setBackgroundResource(R.drawable.tab_house_light3);
        } else if (position == 1) {
            mTextViews[1].setTextColor(colorSelect);
            mImageViews[1].setBackgroundResource(R.drawable.chuizi_light);
        } else if (position == 2) {
            mTextViews[2].setTextColor(colorSelect);
            mImageViews[2].setBackgroundResource(R.drawable.icz_zhoubian_light);
        } else if (position == 3){
            mTextViews[3].setTextColor(colorSelect);
            mImageViews[3].setBackgroundResource(R.drawable.tab_center_light);
        }else if (position == 4){
            mTextViews[4].setTextColor(colorSelect);
            mImageViews[4].setBackgroundResource(R.drawable.tab_geren_light);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further checkloginout ticks; a tick that is already running can still
        // finish.
        if (timer != null) {
            timer.cancel();
        }
        // 还没回来的会话检查与更新检查（都以本页为 tag）随本页一起取消，不再弹窗或下线
        OkGo.getInstance().cancelTag(this);

        // Writes the same "getin" value as onCreate, so the flag reads "false" once the screen is
        // gone.
        SPUtil.getInstance().putString("getin", "false");
    }

    /**
     * Overrides the two-argument overload with an empty body, so nothing is saved through it; the
     * one-argument onSaveInstanceState is not overridden.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
