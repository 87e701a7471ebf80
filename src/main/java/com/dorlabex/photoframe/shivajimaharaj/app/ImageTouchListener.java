/*
 * A touch listener for one ImageView. It keeps a working matrix, plus a saved copy taken when each
 * gesture phase starts. Every move rebuilds the working matrix from the saved copy and the total
 * offset or scale since that phase began, so small errors from earlier moves never build up. The
 * mode field decides whether a move drags or zooms, and lifting any finger ends both.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo with one finger and zooms it with two, through the ImageView's image matrix
 * (the view's scale type must be matrix). Each gesture starts from the matrix the view has.
 */
public class ImageTouchListener implements View.OnTouchListener {
    static final int NONE = 0, DRAG = 1, ZOOM = 2;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    int mode = NONE;
    /**
     * The finger spacing when the second finger went down; every zoom scale is measured against
     * this distance.
     */
    float oldDistance = 1f;

    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The matrix is read back from the view at each first touch, so a matrix the view
                // got elsewhere is built on rather than replaced.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                // Fingers closer than 10 px give no reliable scale.
                if (oldDistance > 10f) {
                    // The matrix is saved and ZOOM is entered only for a usable spread; otherwise
                    // the mode stays as it was, for example DRAG.
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger sets NONE. Once one of two fingers lifts, the remaining
                // finger does not drag until a new ACTION_DOWN.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The offset is the total since ACTION_DOWN, applied to the saved matrix. A
                    // finger going from (100, 100) to (130, 120) gives a translation of (30, 20).
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        // Fingers 100 px apart spreading to 200 px give a scale of 2. The scale
                        // pivots about the midpoint fixed when the pinch started.
                        float scale = newDistance / oldDistance;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
        }
        // The matrix is pushed back on every event, even one that changed nothing. Returning true
        // claims the gesture, so the events that follow come here.
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * The straight-line distance between pointers 0 and 1. It is only called on a second finger's
     * down or during ZOOM, so two pointers are always present.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
