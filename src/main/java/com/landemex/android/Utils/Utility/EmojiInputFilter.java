/*
 * Rejects any insertion that contains a surrogate or OTHER_SYMBOL character, which the code treats
 * as emoji: a toast is shown and the whole inserted range is dropped.
 */
package com.landemex.android.Utils.Utility;

import android.text.InputFilter;
import android.text.Spanned;

import com.xieyangzhe.utils.ToastUtils;

public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            // surrogate pairs and other symbols are treated as emoji
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                ToastUtils.show("暂不支持输入表情");
                return "";
            }
        }
        // Null keeps the input unchanged. The "" above replaces the entire range, including
        // ordinary characters typed along with the symbol.
        return null;
    }
}
