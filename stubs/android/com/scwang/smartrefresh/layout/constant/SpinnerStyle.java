// Stand-in for SmartRefreshLayout 1.1 (not served by any registry): how a header moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
