/*
 * Abstract list fragment that wires a SwipeRefreshLayout and a BaseQuickAdapter to one shared OkGo
 * request. Pull-to-refresh and the first load set the page parameter to 1 and call loadData(true).
 * Scrolling to the end increments the page and calls loadData(false). The subclass sends mRequest
 * and passes the result to setData, which replaces or appends rows and decides whether more pages
 * remain.
 */
package com.example.myself.jingangshi.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.model.Constants;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表基类。页码由基类维护，每页 Constants.PG_SIZE 条
 */
public abstract class BaseRefreshAndLoadMoreFragment<T> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /*列表请求，筛选条件通过 params 加在上面*/
    protected Request mRequest;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private RecyclerView recyclerViewRef;
    private SwipeRefreshLayout refreshLayoutRef;
    /*当前页，从1开始*/
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates and binds first, so the init methods can return bound views. They
        // all run before onViewCreated triggers the first load.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerViewRef = initRecyclerView();
        refreshLayoutRef = initSwipeRefreshLayout();
        refreshLayoutRef.setOnRefreshListener(this);
        mRequest = initRequest();
        mAdapter = initAdapter();
        mAdapter.setOnLoadMoreListener(this, recyclerViewRef);
        recyclerViewRef.setAdapter(mAdapter);
        return view;
    }

    public abstract RecyclerView initRecyclerView();

    public abstract SwipeRefreshLayout initSwipeRefreshLayout();

    public abstract Request initRequest();

    public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    public abstract void loadData(boolean isRefresh);

    /**
     * 首次加载走刷新
     */
    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mRequest.params(Constants.PAGE, 1).params(Constants.PAGE_SIZE, Constants.PG_SIZE);
        // Load more is switched off during a refresh, so a scroll cannot fire a page request while
        // page 1 is still pending.
        mAdapter.setEnableLoadMore(false);
        doOnRefreshData();
    }

    public void doOnRefreshData() {
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is increased before the request is sent. It goes back to 1 only when a refresh
        // result reaches setData.
        pageNum++;
        mRequest.params(Constants.PAGE, pageNum).params(Constants.PAGE_SIZE, Constants.PG_SIZE);
        loadData(false);
    }

    /**
     * 显示一页数据：刷新时替换，否则追加；不足一页时结束加载更多
     */
    public void setData(boolean isRefresh, List<T> data) {
        refreshLayoutRef.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            pageNum = 1;
            mAdapter.setNewData(data);
        } else if (data != null) {
            mAdapter.addData(data);
        }
        // A null page, or one shorter than PG_SIZE, ends loading. For example, with a page size of
        // 20, 20 rows allow another page and 13 rows stop it. After a refresh, isRefresh is passed
        // as true so the end footer is hidden.
        if (data == null || data.size() < Constants.PG_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
