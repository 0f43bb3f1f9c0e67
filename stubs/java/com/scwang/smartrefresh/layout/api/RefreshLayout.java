// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout: the layout type handed to the listeners
// (the code calls nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
