/*
 * Dialog button listener that keeps a reference to the ReconnectDialog it was built for.
 */
package com.landemex.android.AliLive;

import android.content.DialogInterface;

class DialogOwnerClickListener implements DialogInterface.OnClickListener{
    final ReconnectDialog owner;
    DialogOwnerClickListener(ReconnectDialog owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
