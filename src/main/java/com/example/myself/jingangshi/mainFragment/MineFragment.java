/*
 * Shows the signed-in user's ID on the profile page and signs out when the logout view is tapped.
 * A tap clears the session through LoginMgr, opens the login screen and then closes the host
 * activity.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.myself.jingangshi.LoginActivity;
import com.example.myself.jingangshi.LoginMgr;
import com.example.myself.jingangshi.ProjectApp;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.base.BaseFragment;
import com.example.myself.jingangshi.model.User;

/**
 * 个人页：当前登录的账号和退出登录
 */
public class MineFragment extends BaseFragment {

    @Override
    public int createView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {
        // Relies on initViews running after the fragment's view exists, since a null view would
        // throw on the next lookup.
        View view = getView();
        TextView mine_account = view.findViewById(R.id.mine_account);
        User user = ProjectApp.getInstance().getUser_2();
        // With no user, the account text keeps whatever the layout sets.
        if (user != null) {
            mine_account.setText("账号：" + user.getUserId());
        }
        view.findViewById(R.id.mine_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs before the login screen opens, and finish() takes the host activity
                // off the back stack, so Back cannot return to a signed-out page.
                LoginMgr.getInstance().logout(getContext());
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
            }
        });
    }
}
