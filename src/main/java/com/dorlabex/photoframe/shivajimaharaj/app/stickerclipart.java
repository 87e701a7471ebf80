/*
 * An ImageView that moves itself: each touch event shifts it by how far the finger has moved in
 * raw screen coordinates since the last event. The static activeSticker marks the one instance
 * that draws the cyan border. select, isActive and disableAll are package-level hooks that
 * textclipart overrides to keep a selection of its own.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sticker on the stage: it shows a bitmap, moves with a drag, and while it is the selected one
 * (activeSticker) it draws a border. A tap without a move counts as a click.
 */
public class stickerclipart extends ImageView {
    public static stickerclipart activeSticker;
    Paint borderPaint = new Paint();
    float lastX, lastY;
    boolean moved;

    public stickerclipart(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.CYAN);
        // A new sticker becomes the selected one as soon as it is made.
        select();
    }

    void select() {
        activeSticker = this;
        invalidate();
    }

    boolean isActive() {
        return activeSticker == this;
    }

    /**
     * Clears the selection, so no sticker draws its border.
     */
    public void disableAll() {
        activeSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isActive()) {
            // The rectangle is inset by half of the 4 px stroke, so the whole border stays inside
            // the view's bounds.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view itself moves, and coordinates relative
                // to the view would shift with it. A finger going from raw x 200 to 215 moves the
                // sticker 15 px to the right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // performClick runs any OnClickListener set on the sticker.
                    performClick();
                }
                break;
        }
        // These are recorded after every event, ACTION_DOWN included, which gives the first move
        // its starting point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
