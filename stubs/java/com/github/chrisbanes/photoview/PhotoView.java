// Stand-in for PhotoView 2.x: an ImageView that fits its image to the view and zooms it on its image
// matrix, by a double tap (to 3x and back) or a pinch (between 1x and 3x).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Unlike PhotoView, whose double tap steps through a middle scale (1.75x by default) on its way to
 * 3x and whose zoomed image can be dragged, this stub's double tap jumps straight between 1x and
 * 3x, and no gesture pans the image.
 */
public class PhotoView extends ImageView {
    private static final float MAX = 3;
    private final Matrix fit = new Matrix(), zoom = new Matrix();
    private float scale = 1;
    private final ScaleGestureDetector pinch;
    private final GestureDetector taps;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1 ? 1 / scale : MAX, e.getX(), e.getY());
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        factor = Math.max(1, Math.min(MAX, scale * factor)) / scale;
        scale *= factor;
        zoom.postScale(factor, factor, x, y);
        if (scale == 1) zoom.reset();
        show();
    }

    /** The image fitted into the view (centred), then the zoom. */
    private void show() {
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            fit.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        Matrix m = new Matrix(fit);
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }
}
