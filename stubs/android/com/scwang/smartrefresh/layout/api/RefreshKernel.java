// Stand-in for SmartRefreshLayout 1.1 (not served by any registry): the kernel type headers are handed (no member is called).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
