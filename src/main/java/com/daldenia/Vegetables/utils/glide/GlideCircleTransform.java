/*
 * Crops a picture to the largest circle centred on it and draws it with anti-aliasing onto a
 * square bitmap, taken from Glide's pool when one fits. The result's side is the source's shorter
 * side, whatever outWidth and outHeight ask for.
 */
package com.daldenia.Vegetables.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a picture to the largest centred circle (home page category icons).
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square is
        // kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // move the centred square of the source to the canvas origin
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id as the transformation's cache key, and the class has no parameters,
        // so the class name is enough.
        return getClass().getName();
    }
}
