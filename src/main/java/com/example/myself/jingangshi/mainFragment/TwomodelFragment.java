/*
 * Hosts the surroundings page and switches between a list child and a map child by showing and
 * hiding them, not by replacing them. Both children are added once under fixed tags, are looked up
 * again after recreation, and stay alive while hidden. showChild is the single path that sets
 * visibility and tab colours. A SetSelect event from EventBus also drives showChild and, inside
 * MainActivity, moves the main pager to page 2.
 */
package com.example.myself.jingangshi.mainFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myself.jingangshi.MainActivity;
import com.example.myself.jingangshi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周边页：列表（ListFragment，0）和地图（DitumapFragment，1）两种模式，两个子页面一起创建并一直保留
 */
public class TwomodelFragment extends Fragment {
    /**
     * The tags let onViewCreated find children that the child FragmentManager restored, so new
     * copies are not added on top of them.
     */
    private static final String[] TAGS = {"twomodel_list", "twomodel_map"};
    /**
     * Index 0 is the list and index 1 the map in both arrays, and showChild depends on the two
     * arrays lining up.
     */
    private Fragment[] mFragments = new Fragment[2];
    private TextView[] mTabs = new TextView[2];
    /*当前显示的子页面*/
    private int current = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twomodel, container, false);
        mTabs[0] = view.findViewById(R.id.tv_model_list);
        mTabs[1] = view.findViewById(R.id.tv_model_map);
        mTabs[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChild(0);
            }
        });
        mTabs[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChild(1);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        mFragments[0] = fm.findFragmentByTag(TAGS[0]);
        mFragments[1] = fm.findFragmentByTag(TAGS[1]);
        if (mFragments[0] == null || mFragments[1] == null) {
            // 地图页在 onCreateView 里注册事件，所以两个子页面要立即创建
            mFragments[0] = new ListFragment();
            mFragments[1] = new DitumapFragment();
            // commitNowAllowingStateLoss adds both children synchronously, so showChild below can
            // show or hide them in the same pass, and it does not throw if state was already
            // saved.
            fm.beginTransaction()
                    .add(R.id.twomodel_content, mFragments[0], TAGS[0])
                    .add(R.id.twomodel_content, mFragments[1], TAGS[1])
                    .commitNowAllowingStateLoss();
        }
        showChild(current);
        // Registered only after the children exist, so an incoming SetSelect never reaches
        // showChild with empty slots.
        EventBus.getDefault().register(this);
    }

    /**
     * 显示第 index 个子页面
     */
    private void showChild(int index) {
        current = index;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // For example, index 1 shows the map, hides the list, colours tab 1 zhu_color and tab 0
        // color77. An index outside 0..1 hides both children and greys both tabs.
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                ft.show(mFragments[i]);
                mTabs[i].setTextColor(ContextCompat.getColor(getContext(), R.color.zhu_color));
            } else {
                ft.hide(mFragments[i]);
                mTabs[i].setTextColor(ContextCompat.getColor(getContext(), R.color.color77));
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSelect(SetSelect setSelect) {
        // The mode number goes straight to showChild, so senders are expected to pass 0 or 1.
        showChild(setSelect.getNum());
        // 从其他主页面过来时，把主页切到周边页
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            // The callback moves the pager to page 2 without animation and does nothing if it is
            // already there. It is installed before forSkip() is invoked.
            activity.setFragment2Fragment(new MainActivity.Fragment2Fragment() {
                @Override
                public void gotoFragment(ViewPager viewPager) {
                    if (viewPager.getCurrentItem() != 2) {
                        viewPager.setCurrentItem(2, false);
                    }
                }
            });
            activity.forSkip();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to each child whatever the request code, so each child must ignore
        // codes that are not its own.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, giving one registration per view
        // lifetime. Leaving this out would keep the fragment subscribed after its view is gone,
        // and the next register would throw in EventBus.
        EventBus.getDefault().unregister(this);
    }
}
