/*
 * Clickable text span that opens ExpertPageActivity for the company in an expert detail bean,
 * passing that company's pID as an extra, and draws its text in a fixed color with no underline.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;

class ExpertLinkSpan extends ClickableSpan {

    final ExpertDetailObserver holder;
    final ExpertDetailNewBean bean;

    ExpertLinkSpan(ExpertDetailObserver holder, ExpertDetailNewBean bean) {
        super();
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.activity, ExpertPageActivity.class);
        intent.putExtra("pID", bean.getData().getCompany().getPID());
        holder.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the paint's link color and underline, and both are then replaced with this
        // span's own style.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#109EFF"));
    }
}
