/*
 * Tests for TextViewEx's wrapping, justification, ellipsis, alignment and bitmap caching, and for
 * TextWrapper.fitTextToWidth. Each check runs onDraw on a new canvas and reads back the recorded
 * drawText events, whose text, x and y show where each word landed. With unit-wide characters,
 * positions are plain character counts: view() gives a 20 wide, 100 tall view, so a line holds at
 * most 20 characters including spaces.
 */
package com.zentatra.telugustories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Robolectric's default graphics record each drawText and measure every character as 1 wide. */
@RunWith(RobolectricTestRunner.class)
public class TextViewExTest {

    private static Canvas canvas(TextViewEx view) {
        return new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight() + 1, Bitmap.Config.ARGB_8888));
    }

    private static List<ShadowCanvas.TextHistoryEvent> draw(TextViewEx view) {
        Canvas canvas = canvas(view);
        // Called directly on a new canvas, so the history holds only what this call drew.
        view.onDraw(canvas);
        List<ShadowCanvas.TextHistoryEvent> drawn = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.add(shadowOf(canvas).getDrawnTextEvent(i));
        }
        return drawn;
    }

    private static TextViewEx view(String text) {
        TextViewEx view = new TextViewEx(RuntimeEnvironment.getApplication());
        view.setText(text, true);
        view.layout(0, 0, 20, 100);
        return view;
    }

    @Test
    public void storyScreenDrawsEachFullLineToTheViewsWidth() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TextViewEx story = StoriesTest.story("Title", "word ".repeat(100).trim()).findViewById(R.id.story_des);
        List<ShadowCanvas.TextHistoryEvent> drawn = draw(story);
        assertEquals(100, drawn.size());
        float right = story.getWidth() - story.getPaddingRight();
        int fullLines = 0;
        for (int i = 0; i + 1 < drawn.size(); i++) {
            assertEquals("word", drawn.get(i).text);
            // A larger y on the next event marks the end of a line; that word's right end, x plus
            // 4, must land on the width less the right padding.
            if (drawn.get(i + 1).y > drawn.get(i).y) {
                assertEquals(right, drawn.get(i).x + "word".length(), 0.01);
                fullLines++;
            }
        }
        assertTrue(fullLines > 0);
    }

    @Test
    public void fitTextToWidthReturnsTheFittedWordsAndSpareWidth() {
        Paint paint = new Paint();
        String first = "a".repeat(40), second = "b".repeat(50);
        // The 20 c's do not fit after the 92 characters of the a's, the b's and their spaces, so
        // the result stops after the second space, with 5 reported as the spare value.
        Object[] fit = TextWrapper.fitTextToWidth(first + " " + second + " " + "c".repeat(20), paint, 5, 100);
        assertEquals(first + " " + second + " ", fit[0]);
        assertEquals(5f, fit[1]);

        fit = TextWrapper.fitTextToWidth("ab cd", paint, 1, 100);
        assertEquals("ab cd", fit[0]);
        // When the whole input fits, the second element is Float.MIN_VALUE, the smallest positive
        // float, not a width.
        assertEquals(Float.MIN_VALUE, fit[1]);
    }

    @Test
    public void breaksMoveDownOneLineAndTheLastAllowedLineEndsInAnEllipsis() {
        List<ShadowCanvas.TextHistoryEvent> broken = draw(view("aaaa\nbbbb"));
        TextViewEx limited = view("aaaa ".repeat(10).trim());
        limited.setMaxLines(2);
        List<ShadowCanvas.TextHistoryEvent> drawn = draw(limited);
        // Four four-letter words and three spaces fill 19 of the 20 columns, so line one takes
        // four words and line two three plus the ellipsis, eight events; the ellipsis then sits
        // one line below the first word, the same gap a newline gives.
        assertEquals(8, drawn.size());
        assertEquals("...", drawn.get(7).text);
        float line = drawn.get(7).y - drawn.get(0).y;
        assertEquals(line, broken.get(1).y - broken.get(0).y, 0);
    }

    @Test
    public void wideWordsAndIndentedLinesWrapWithNothingLostOrRepeated() {
        TextViewEx view = view("  " + "a".repeat(25) + " bbbb cccc dddd eeee ffff");
        view.setMaxLines(4);
        List<String> words = new ArrayList<>();
        for (ShadowCanvas.TextHistoryEvent event : draw(view)) words.add(event.text);
        // The 25 character word overflows the 20 columns, the leading spaces and word gaps draw
        // nothing, and every other word appears once in order.
        assertEquals(List.of("a".repeat(25), "bbbb", "cccc", "dddd", "eeee", "ffff"), words);
    }

    @Test
    public void rightAlignmentEndsTheLineAtTheRightEdgeInWordOrder() {
        TextViewEx view = view("aaaa bb");
        view.setTextAlign(Paint.Align.RIGHT);
        List<ShadowCanvas.TextHistoryEvent> drawn = draw(view);
        assertEquals("bb", drawn.get(0).text);
        assertEquals(20f, drawn.get(0).x, 0);
        assertEquals("aaaa", drawn.get(1).text);
        // With right alignment x is the right end: "bb" fills 18 to 20, the one-wide space 17 to
        // 18, and "aaaa" ends at 17.
        assertEquals(17f, drawn.get(1).x, 0);
    }

    @Test
    public void laterDrawsCopyTheCachedBitmapUntilTheSizeChanges() {
        TextViewEx view = view("aaaa aaaa");
        view.setDrawingCacheEnabled(true);
        view.onDraw(canvas(view));
        Canvas later = canvas(view);
        view.onDraw(later);
        // The second draw copies the cached bitmap, so no text is recorded; widening to 30 makes
        // the next draw use a 30 by 100 bitmap.
        assertEquals(0, shadowOf(later).getTextHistoryCount());
        view.layout(0, 0, 30, 100);
        later = canvas(view);
        view.onDraw(later);
        assertTrue(shadowOf(later).getDescription().endsWith("Bitmap (30 x 100)"));
    }
}
