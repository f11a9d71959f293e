/*
 * Declares an empty JCommonService subclass whose behaviour all comes from the JPush base class.
 */
package com.landemex.android.IM;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
