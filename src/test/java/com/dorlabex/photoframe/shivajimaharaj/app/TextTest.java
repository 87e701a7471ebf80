/*
 * Exercises the edit screen's text panel: typing, colour swatches, the colour picker dialog,
 * fonts, styles, and turning the preview into a text sticker on the stage. The static helpers open
 * the panel, find the single textclipart child of the stage and compare its bitmap with what
 * textAsBitmap renders for a text, a colour and the preview's typeface. Tests therefore check the
 * sticker by its pixels, not its fields. The drag test also reads the static
 * textclipart.activeText.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.dorlabex.photoframe.shivajimaharaj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TextTest extends EditScreenTest {

    static applicationamendactivity openTextPanel() {
        applicationamendactivity screen = startEditScreen();
        screen.textButton.performClick();
        idle();
        return screen;
    }

    /** The stage's text stickers; asserts there is just one. */
    static textclipart onlySticker(applicationamendactivity screen) {
        ViewGroup stage = screen.findViewById(R.id.hrelative1);
        textclipart found = null;
        for (int i = 0; i < stage.getChildCount(); i++) {
            if (stage.getChildAt(i) instanceof textclipart) {
                // A second sticker fails here, so a test that presses OK twice also proves the
                // first sticker was replaced.
                assertNull(found);
                found = (textclipart) stage.getChildAt(i);
            }
        }
        return found;
    }

    static void assertStickerShows(applicationamendactivity screen, String text, int color) {
        // With no sticker on the stage onlySticker returns null, and this line throws
        // NullPointerException instead of failing an assertion.
        Bitmap shown = ((BitmapDrawable) onlySticker(screen).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(screen.textAsBitmap(text, color,
                screen.previewText.getTypeface())));
    }

    @Test
    public void okRendersTheTypedTextInTheSwatchColourAndReplacesItsSticker() {
        applicationamendactivity screen = openTextPanel();
        screen.textInput.setText("Hi");
        assertEquals("Hi", screen.previewText.getText().toString());
        tapRow(screen.colorRecycler, 2);
        assertEquals(Color.parseColor("#4f70b0"), screen.previewText.getCurrentTextColor());

        // OK, reopen and OK again must leave one sticker that still shows Hi in blue, so the panel
        // keeps the text and colour between openings.
        screen.okButton.performClick();
        screen.textButton.performClick();
        screen.okButton.performClick();

        assertStickerShows(screen, "Hi", Color.parseColor("#4f70b0"));
        assertEquals(View.GONE, screen.newTextPanel.getVisibility());
        // Cancel must close the panel just as OK does.
        screen.textButton.performClick();
        screen.cancelButton.performClick();
        assertEquals(View.GONE, screen.newTextPanel.getVisibility());
    }

    @Test
    public void emptyTextRendersHello() {
        applicationamendactivity screen = openTextPanel();
        screen.textInput.setText("");
        screen.okButton.performClick();
        // Empty input must render the fallback Hello, in white when no swatch was tapped.
        assertStickerShows(screen, "Hello", Color.WHITE);
    }

    @Test
    public void fontRowSetsThePreviewTypefaceAndIsSaved() {
        applicationamendactivity screen = openTextPanel();
        tapRow(screen.fontRecycler, 2);
        assertSame(screen.fontFile3, screen.previewText.getTypeface());
        // The font row is stored as spin1 in the PROJECT_NAME preferences; the default of -1 makes
        // a missing write fail.
        assertEquals(2, screen.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE)
                .getInt("spin1", -1));
    }

    @Test
    public void pickerOpensAtTheCurrentColourAndHandsBackThePickedOne() {
        applicationamendactivity screen = openTextPanel();
        int blue = Color.parseColor("#4f70b0");
        // Row 2 sets blue, then row 0 opens the picker, which must start at blue, so OK with no
        // drag hands blue back unchanged.
        tapRow(screen.colorRecycler, 2);
        tapRow(screen.colorRecycler, 0);
        pickerView(1).performClick();
        assertEquals(blue, screen.previewText.getCurrentTextColor());

        tapRow(screen.colorRecycler, 0);
        View field = pickerView(0);
        // A drag that starts a third of the way across the field must pick a colour other than
        // blue and show it in the preview before OK.
        drag(field, field.getWidth() / 3f, 10, 0, 0);
        int picked = screen.previewText.getCurrentTextColor();
        assertNotEquals(blue, picked);
        pickerView(1).performClick();
        screen.okButton.performClick();
        assertStickerShows(screen, "Preview", picked);
    }

    /** The open colour picker's field (0) or its OK button (1). */
    static View pickerView(int index) {
        idle();
        ViewGroup content = ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content);
        // The dialog's content holds one layout whose child 0 is the colour field and child 2 the
        // OK button; any index but 0 gives the button, e.g. pickerView(1) returns child 2.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index == 0 ? 0 : 2);
    }

    @Test
    public void styleButtonsSetThePreviewStyle() {
        applicationamendactivity screen = openTextPanel();
        // Each button replaces the style rather than adding to it: after italic, then bold, the
        // style is BOLD, not BOLD_ITALIC.
        screen.italicButton.performClick();
        assertEquals(Typeface.ITALIC, screen.previewText.getTypeface().getStyle());
        screen.boldButton.performClick();
        assertEquals(Typeface.BOLD, screen.previewText.getTypeface().getStyle());
        screen.regularButton.performClick();
        assertEquals(Typeface.NORMAL, screen.previewText.getTypeface().getStyle());
    }

    @Test
    public void stickerMovesWithADragAndAStageTouchDeselectsIt() {
        applicationamendactivity screen = openTextPanel();
        screen.okButton.performClick();
        idle();
        textclipart sticker = onlySticker(screen);
        View stage = screen.findViewById(R.id.hrelative1);

        // A drag that starts at (5, 5) must grab the sticker, leave it at (40, 30) and make it the
        // active text.
        drag(stage, 5, 5, 40, 30);
        assertEquals(40, sticker.getX(), 0.01);
        assertEquals(30, sticker.getY(), 0.01);
        assertSame(sticker, textclipart.activeText);

        // A still touch at (300, 300), away from the sticker, must clear the static activeText.
        drag(stage, 300, 300, 0, 0);
        assertNull(textclipart.activeText);
    }
}
