/*
 * Draws a TextView's wrapped lines itself and spreads the characters of each non-final line across
 * the full view width. onDraw takes the line breaks from the framework Layout and moves a shared
 * baseline field down line by line. It hands justifiable lines to drawJustifiedLine, which reads
 * that baseline and the view width stored in measuredWidth, so both fields are valid only within
 * the onDraw pass that set them.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 使TextView的内容两端对齐，类似于前端的text-align: justify;。
 */
public class JustifyTextView extends AppCompatTextView
{
    /**
     * Two ASCII spaces; a line that starts with them gets this prefix drawn at x = 0, ahead of the
     * justified characters.
     */
    public final static String indent = "  ";

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int baseline;
    private int measuredWidth;

    /**
     * The measuredWidth parameter is the line's natural width, indent included, while the field of
     * the same name is the view width; their difference is the slack shared out between
     * characters.
     */
    private void drawJustifiedLine(Canvas canvas, int start, String text, float measuredWidth) {
        float indentWidth = 0;

        boolean hasIndent = isIndented(start, text);
        if (hasIndent) {
            canvas.drawText(indent, 0, baseline, getPaint());
            indentWidth = StaticLayout.getDesiredWidth(indent, getPaint());
            text = text.substring(indent.length());
        }

        // 处理行首的两个全角空格
        int skip = 0;
        float gapWidth = 0;
        float xStart = indentWidth;
        if (text.length()>2 && text.charAt(0)=='\u3000' && text.charAt(1)=='\u3000') {
            skip = 2;
            String dash = text.substring(0, skip);
            gapWidth = StaticLayout.getDesiredWidth(dash, getPaint());
            canvas.drawText(dash, indentWidth, baseline, getPaint());
            xStart += gapWidth;
        }

        // Slack is divided by the gaps between the remaining characters: a 300 px view holding a
        // 280 px line of 11 characters gives 20 / 10 = 2 px extra after each character.
        float interval = (this.measuredWidth - measuredWidth) / (text.length() - 1);
        float xCoord = xStart;

        for(int i=skip; i<text.length(); i++) {
            char c = text.charAt(i);

            String word = String.valueOf(c);
            float wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, xCoord, baseline, getPaint());

            xCoord += wordWidth + interval;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();

        // 根据`CharSequence text = getText();`，以下只处理String类型文本
        String digest = getText().toString();

        // The first baseline sits one text size below the top, and each later line adds
        // textHeight.
        baseline = 0;
        baseline += getTextSize();

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Line pitch follows lineSpacingMultiplier and lineSpacingExtra: ascent -20 and descent 5
        // give 25, and 25 × 1.2 + 0 gives 30 px.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        for (int index =0; index<layout.getLineCount(); index++) {
            int lineStart = layout.getLineStart(index);
            int lineEnd = layout.getLineEnd(index);

            float lineWidth = StaticLayout.getDesiredWidth(digest, lineStart, lineEnd, getPaint());
            String line = digest.substring(lineStart, lineEnd);
            // The last line and any line ending in a newline stay left-aligned, as in CSS justify,
            // so the ends of paragraphs are not stretched.
            if (index < layout.getLineCount()-1) {
                if (isJustifiable(line))
                    drawJustifiedLine(canvas, lineStart, line, lineWidth);
                else
                    canvas.drawText(line, 0, baseline, paint);
            }
            else {
                canvas.drawText(line, 0, baseline, paint);
            }

            baseline += textHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private boolean isIndented(int start, String line) {
        // 缩进由 "  " 组成
        if (line.length()>3 && line.charAt(0)==' ' && line.charAt(1)==' ')
            return true;
        return false;
    }

    private boolean isJustifiable(String line) {
        if (line==null || line.length()==0)
            return false;
        if (line.charAt(line.length()-1)=='\n')
            return false;
        return true;
    }
}
