/*
 * An EditText that draws ruled horizontal lines under its text. It draws one line per text line,
 * and at least enough lines to fill the view's height.
 */
package com.belrotec.jfc.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {


    private Paint linePaint = new Paint();
    private float margin;
    private int paperColor;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(paperColor);

        int count = getLineCount();
        int height = getHeight();
        int lineHeight = getLineHeight();
        // Example: height 500 and lineHeight 48 give 500/48 = 10, plus 1, so 11 lines. count then
        // becomes the larger of getLineCount() and 11.
        int lineNumber = height / lineHeight + 1;
        count = count < lineNumber ? lineNumber : count;

        int baseLine = getCompoundPaddingTop();

        canvas.drawLine(0, baseLine, getRight(), baseLine, linePaint);
        for (int i = 0; i < count; i++) {
            baseLine += lineHeight;
            canvas.drawLine(0, baseLine, getRight(), baseLine, linePaint);
            canvas.save();
        }
        // margin is never assigned here, so it stays 0 and the left padding is 10 px.
        setPadding((int) margin + 10, 0, 0, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
