/*
 * Clips the ImageView's drawing to a shape that is rebuilt on every onDraw. The default is a
 * circle as wide as the shorter side, centred in the view; TYPE_ROUND gives a rectangle the size
 * of the view with 8dp corners. Below API 18 the view draws on a software layer so the path clip
 * still works.
 */
package com.daldenia.Vegetables.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle (type 0, the default) or a rounded rectangle (type 1).
 */
public class CircalImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    //圆角半径(dp)
    private static final int ROUND_RADIUS_DP = 8;

    private int type = TYPE_CIRCLE;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public CircalImageView(Context context) {
        this(context, null);
    }

    public CircalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Path clipping on a hardware canvas needs API 18.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Any value other than TYPE_ROUND draws as a circle. The view is redrawn only when the type
     * actually changes.
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        if (type == TYPE_ROUND) {
            // Example: at density 3 the corner radius is 24 px.
            float radius = ROUND_RADIUS_DP * getResources().getDisplayMetrics().density;
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        }
        // Saving and restoring around super.onDraw limits the clip to the image, so later drawing
        // on the same canvas is not clipped.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
