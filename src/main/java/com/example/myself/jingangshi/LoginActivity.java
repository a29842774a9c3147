/*
 * Checks that the mobile and password fields are filled, sends them as query parameters in a GET
 * to the login endpoint, and on a successful reply stores the user, the login and guest flags and
 * the allowed city ids in AppCache. It then registers a data listener with AppCache and starts a
 * background thread that switches to the first allowed city. When that listener is called with
 * city data, it opens MainActivity and finishes this screen. Empty input, a missing or false
 * isSuccess, or a network error shows a toast. Having no allowed city, or a failed switch, also
 * logs out.
 */
package com.example.myself.jingangshi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.myself.jingangshi.callback.JsonCallback;
import com.example.myself.jingangshi.model.AlldataBean;
import com.example.myself.jingangshi.model.Constants;
import com.example.myself.jingangshi.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shantoo.widget.toast.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页（启动页）：登录成功后保存用户、可登录城市，切换到第一个可登录城市，城市数据到达后进入主页
 */
public class LoginActivity extends AppCompatActivity {
    private EditText et_mobile;
    private EditText et_password;
    private Button btn_login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    /**
     * The mobile number is trimmed but the password is not, so spaces in a password are sent as
     * typed. Each empty check returns before any request is made.
     */
    private void login() {
        String mobile = et_mobile.getText().toString().trim();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            RxToast.showShort(Constants.NULL_MOBILE_MESSAGE);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            RxToast.showShort(Constants.NULL_PWD_MESSAGE);
            return;
        }
        // tag(this) marks the request with this activity so it can be cancelled by tag through
        // OkGo. Because this is a GET, both parameters go into the query string.
        OkGo.<JsonObject>get(Constants.BASE_URL + Constants.CHECK_LOGIN_URL).tag(this)
                .params(Constants.MOBILE, mobile)
                .params(Constants.PASSWORD, password)
                .execute(new JsonCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // A reply counts as success only when isSuccess is present and true. A
                        // missing field is treated as failure rather than read.
                        if (body == null || !body.has("isSuccess") || !body.get("isSuccess").getAsBoolean()) {
                            RxToast.showShort(Constants.LOGIN_FAILURE_MESSAGE);
                            return;
                        }
                        // 用户（userId、tokenCode）、登录标记、游客标记
                        AppCache.setUser(new Gson().fromJson(body, User.class));
                        ProjectApp.getInstance().setLogin(true);
                        // The guest flag defaults to false when the reply has no guest field.
                        AppCache.setYKLogin(body.has("guest") && body.get("guest").getAsBoolean());
                        // 可登录的城市
                        List<Integer> cityIds = new ArrayList<>();
                        if (body.has("cityIds")) {
                            // Each element of cityIds is read as an int. An absent array leaves
                            // the list empty, which leads to the logout branch below.
                            for (JsonElement id : body.getAsJsonArray("cityIds")) {
                                cityIds.add(id.getAsInt());
                            }
                        }
                        // The raw ids are passed through getLoinCity2 before saving, and the list
                        // is then read back from AppCache. The city chosen therefore comes from
                        // the stored result, not directly from the reply.
                        AppCache.savecanLoginCity(AppCache.getLoinCity2(LoginActivity.this, cityIds));
                        List<Integer> canLoginCityId = AppCache.getcanLoginCityId();
                        // Only the first allowed city is used. When there is none, the session
                        // just stored is cleared again.
                        if (canLoginCityId.size() > 0) {
                            switchCity(canLoginCityId.get(0));
                        } else {
                            LoginMgr.getInstance().logout(LoginActivity.this);
                            RxToast.showShort("暂无登录的城市");
                        }
                    }

                    @Override
                    public void onError(Response<JsonObject> response) {
                        super.onError(response);
                        RxToast.showShort(Constants.LOGIN_FAILURE_MESSAGE);
                    }
                });
    }

    /**
     * 切换到第一个可登录的城市（同步请求，放在子线程），城市数据到达后进入主页
     */
    private void switchCity(final int cityId) {
        // The listener is set before the thread starts, so it is already in place when the switch
        // begins.
        AppCache.setmData(new AppCache.LMData() {
            @Override
            public void getdata(AlldataBean dataBean) {
                // The listener may be called off the main thread, so starting MainActivity and
                // finishing this screen are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A false return means the switch failed. The logout and toast are posted back to
                // the UI thread because this code runs on the worker thread.
                if (!AppCache.switchCity(LoginActivity.this, cityId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoginMgr.getInstance().logout(LoginActivity.this);
                            RxToast.showShort(Constants.LOGIN_FAILURE_MESSAGE);
                        }
                    });
                }
            }
        }).start();
    }
}
