package com.zentatra.telugustories;

import android.graphics.Paint;

/**
 * Fits the words of a String into a given width, as measured by the given Paint
 */
public class TextWrapper {

    final static Paint measurePaint = new Paint();

    /**
     * Returns {fitted words, each followed by a space; spare width} or {text, Float.MIN_VALUE} if
     * everything fits. Width 100, words 40 and 50, space 5, next word 20: returns the first two
     * words and 5.
     */
    protected static Object[] fitTextToWidth(String text, Paint p, float wspace, float maxLength) {
        int i = 0;
        float currentLength = maxLength;
        String fittedText = "";
        // Split every line into words
        String[] words = text.split("\\s");
        int len = words.length;
        for (; i < len; i++) {
            String word = words[i];
            float wordLength = p.measureText(word);
            // Add word to current line
            currentLength -= (wordLength);
            if (currentLength <= 0) {
                return new Object[]{fittedText, currentLength + wordLength + wspace};
            }
            fittedText += word + " ";
// Add a space for all words except the last one
            currentLength -= wspace;
        }
// Check if text fit in the first place
        if (p.measureText(text) <= maxLength) {
            fittedText = text;
            currentLength = Float.MIN_VALUE;
        }
        return new Object[]{fittedText, currentLength};
    }

}
