/*
 * Holds the one-based page number for paging controllers: subclasses set currentPage in
 * onRefreshData or onNextPageData before loading, and callers use it to tell a first page from an
 * appended one.
 */
package com.zalletia.ehomework.network.controller.work;

import com.zalletia.ehomework.network.callback.UiDisplayListener;
import com.zalletia.ehomework.network.controller.BaseHttpController;

/**
 * 处理分页的Controller
 * 只针对当前页面，翻页
 */
public abstract class BasePageHttpController<T> extends BaseHttpController<T> {
	protected int currentPage = 1;

	public BasePageHttpController() {
		super();
	}

	public BasePageHttpController(UiDisplayListener<T> uiDisplayListener) {
		super(uiDisplayListener);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public boolean isRefresh() {
		return currentPage == 1;
	}

	/**
	 * With pages = 3 this is true on pages 1 and 2 and false from page 3 on.
	 */
	public boolean canLoadNextPage(int pages) {
		return currentPage < pages;
	}

	/**
	 * 加载本页数据，currentPage为当前页码
	 */
	protected abstract void onRefreshData();

	/**
	 * 加载下一页数据，currentPage为当前页码
	 */
	public abstract void onNextPageData();
}
