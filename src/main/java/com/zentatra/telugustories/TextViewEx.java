package com.zentatra.telugustories;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * When customDraw is true, draws the text itself: each line is filled word by word, and the gaps
 * are widened so the line spans the full width.
 */
public class TextViewEx extends TextView {
    private Paint textPaint = new Paint();
    private String[] lines;
    private float spaceWidth = 0;
    private float xPos = 0;
    private float yPos = 0;
    private float lineHeight = 0;
    private float lineWidth = 0;
    private boolean customDraw = false;
    int spareCount = 0;
    private Paint.Align align = Paint.Align.LEFT;
    private Object[] fitResult;
    private String fittedText;
    private float leftoverWidth;
    private String[] words;
    private float wordSpacing;
    private String currentLine;
    private Bitmap cacheBitmap = null;
    private boolean drawingCacheEnabled = false;

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        if (!customDraw) {
            super.onDraw(canvas);
            return;
        }
        Canvas bitmapCanvas = canvas;
        if (drawingCacheEnabled) {
            // Later draws only copy this bitmap, until the text or the view's size changes.
            if (cacheBitmap != null) {
                canvas.drawBitmap(cacheBitmap, 0, 0, textPaint);
                return;
            }
            cacheBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(cacheBitmap);
        }
// Init vars
        textPaint.setColor(this.getCurrentTextColor());
        textPaint.setTypeface(this.getTypeface());
        textPaint.setTextSize(this.getTextSize());
        textPaint.setTextAlign(align);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        lineWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int maxLines = Integer.MAX_VALUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            maxLines = this.getMaxLines();
// Prepare text by splitting into lines
        String text = this.getText().toString();
        // The lookaround split keeps each "\n" as its own element, so "a\n\nb" becomes "a", "\n",
        // "\n", "b" and each break moves yPos down once.
        lines = text.split("((?<=\n)|(?=\n))");
// Setup variables used to draw the text
        yPos = lineHeight = this.getLineHeight() - 0.5f;
        spaceWidth = textPaint.measureText(" ");
// Draw text line by line
        int lineNumber = 1;
        for (int i = 0; i < lines.length && lineNumber <= maxLines; i++) {
            xPos = 0;
// Get current line
            currentLine = lines[i];
// Check empty lines
            if (currentLine.length() == 0) continue;
// Check manual line breaks
            if (currentLine.equals("\n")) {
                yPos += lineHeight;
                continue;
            }
            currentLine = currentLine.trim();
            if (currentLine.length() == 0) continue;
// Prepare variables: Check how many words fit per line, calculate additional space to use all line space, split line into words
            fitResult = TextWrapper.fitTextToWidth(currentLine, textPaint, spaceWidth, lineWidth);
            fittedText = (String) fitResult[0];
            // A first word wider than the line still takes a line of its own, so the text moves on.
            if (fittedText.length() == 0)
                fittedText = currentLine.split("\\s")[0];
            leftoverWidth = (Float) fitResult[1];
            words = fittedText.split(" ");
            // MIN_VALUE means the whole rest of the line fit, so it keeps normal spacing.
            // Otherwise the leftover is shared among the gaps: 30px over 4 words adds 10px to each
            // gap.
            if (leftoverWidth != Float.MIN_VALUE)
                wordSpacing = leftoverWidth / (words.length - 1);
            else
                wordSpacing = 0;
// Draw line word by word
            String word;
            for (int k = 0; k < words.length; k++) {
                // Right alignment places the words from the right edge leftwards, so it takes the
                // last word first and the line keeps its word order.
                word = words[align == Paint.Align.RIGHT ? words.length - 1 - k : k];
// The last word drawn on the last allowed line is an ellipsis
                if (lineNumber == maxLines && k == words.length - 1) {
                    bitmapCanvas.drawText("...", xPos, yPos, textPaint);
                } else if (k == 0) {
                    if (align == Paint.Align.RIGHT) {
                        bitmapCanvas.drawText(word, this.getWidth() - this.getPaddingRight(), yPos, textPaint);
                        xPos += this.getWidth() - this.getPaddingRight();
                    } else {
                        bitmapCanvas.drawText(word, this.getPaddingLeft(), yPos, textPaint);
                        xPos += this.getPaddingLeft();
                    }
                } else
                    bitmapCanvas.drawText(word, xPos, yPos, textPaint);
                if (align == Paint.Align.RIGHT)
                    xPos -= textPaint.measureText(word) + spaceWidth + wordSpacing;
                else
                    xPos += textPaint.measureText(word) + spaceWidth + wordSpacing;
            }
            lineNumber++;
// Keep the rest of the line that did not fit and process it again
            if (lines[i].length() > 0) {
                lines[i] = currentLine.substring(fittedText.length());
                yPos += lines[i].length() > 0 ? lineHeight : 0;
                i--;
            }
        }
        if (drawingCacheEnabled)
            canvas.drawBitmap(cacheBitmap, 0, 0, textPaint);
    }

    @Override
    public void setDrawingCacheEnabled(boolean enabled) {
        drawingCacheEnabled = enabled;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        cacheBitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cacheBitmap = null;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Adds 10 to the left and right padding on every call, so setPadding(5, 0, 5, 0) ends up
        // as 15 on each side.
        super.setPadding(left + 10, top, right + 10, bottom);
    }


    public void setText(String text, boolean customDraw) {
        this.customDraw = customDraw;
        setText(text);
    }

    public void setTextAlign(Paint.Align align) {
        this.align = align;
    }
}
