/*
 * Zoomable image view. A ScaleGestureDetector scales a private Matrix around the pinch focus, and
 * one-finger moves translate that same matrix; both push it to the view with setImageMatrix. The
 * running zoom in scale clamps every pinch between 1x and MAX_SCALE. lastX and lastY give each
 * drag its delta, and every touch updates whether the parent may intercept.
 */
package com.dallerel.utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view for full-screen pictures: pinch zooms (1x to 4x), drag pans a zoomed picture. The
 * picture keeps the layout's scale type until the first touch, which takes over its matrix.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * Product of all pinch factors applied so far, relative to the fit the layout gave; drags are
     * allowed only above 1.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the total stays in range: at scale 3 a factor of 2 becomes
                // min(2, 4/3) = 1.33, ending at 4; at scale 1 a factor of 0.5 becomes max(1, 0.5)
                // = 1, so the picture never shrinks below its first fit.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            // Copying the layout's matrix before switching to MATRIX keeps the picture where it
            // was; switching first would redraw it with this object's identity matrix.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even when no pan happens, so the first drag after a pinch does not jump
                // by the distance moved during it.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // While zoomed or pinching, the parent (a ViewPager) must not take the gesture as a swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
