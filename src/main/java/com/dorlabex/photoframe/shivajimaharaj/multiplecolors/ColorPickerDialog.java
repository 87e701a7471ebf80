/*
 * Builds its view in code: a 300 px colour field, a 60 px swatch and an OK button, stacked
 * vertically. The color field carries the current pick between the inner ColorField and the OK
 * button. Each touch on the field updates the colour and the swatch and calls the one-argument
 * onColorSelected. OK calls the two-argument form with true, so a listener hears every colour
 * along the way before the final one.
 */
package com.dorlabex.photoframe.shivajimaharaj.multiplecolors;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Picks a colour on a field of hues across and brightness down. It opens showing initialColor in
 * its swatch; each touch on the field reports the colour under the finger, and OK reports the
 * last one as final and closes.
 */
public class ColorPickerDialog extends Dialog {
    ColorPickerListener listener;
    /**
     * Starts as initialColor, so pressing OK without touching the field reports that colour.
     */
    int color;
    View swatch;

    public ColorPickerDialog(Context context, int initialColor, ColorPickerListener listener) {
        super(context);
        this.listener = listener;
        this.color = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a colour");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ColorField(getContext()), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 300));
        swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        layout.addView(swatch, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 60));
        Button okButton = new Button(getContext());
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only OK calls the two-argument form; closing the dialog any other way reports no
                // final colour.
                listener.onColorSelected(color, true);
                dismiss();
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }

    public interface ColorPickerListener {
        void onColorSelected(int color);

        void onColorSelected(int color, Boolean last);
    }

    /**
     * The colour field: hue runs from 0 to 360 degrees across, brightness from full to none
     * down, at full saturation.
     */
    class ColorField extends View {
        Bitmap field;

        ColorField(Context context) {
            super(context);
        }

        int colorAt(float x, float y) {
            // x is clamped to the field, so a touch past the edge gets the edge hue. On a 360 px
            // wide field, x 90 gives hue 90 and the rightmost pixel gives 359, so the hue never
            // reaches 360.
            float hue = 360f * Math.max(0, Math.min(x, getWidth() - 1)) / getWidth();
            // The top row gives value 1 and the bottom row gives 0. With a height of 301, y 150
            // gives 1 - 150/300 = 0.5.
            float value = 1f - Math.max(0, Math.min(y, getHeight() - 1)) / (getHeight() - 1);
            return Color.HSVToColor(new float[]{hue, 1f, value});
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // One colour per view pixel, worked out with colorAt, so the drawn field matches what
            // a touch at the same point reports. The bitmap is rebuilt whenever the size changes.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = colorAt(x, y);
                }
            }
            field = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(field, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every touch action, moves and the lift included, updates the colour, so dragging
            // sweeps across the field and the last point touched wins.
            color = colorAt(event.getX(), event.getY());
            swatch.setBackgroundColor(color);
            listener.onColorSelected(color);
            return true;
        }
    }
}
