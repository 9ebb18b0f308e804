// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout.
package com.scwang.smartrefresh.layout.api;

/** The 1.x refresh layout type: the served 2.x RefreshLayout under its 1.x name. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
