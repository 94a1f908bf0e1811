/*
 * Paints soft shadows as gradients of one shadow color at three alphas: an arc shadow through a
 * radial gradient, and a band above a rectangle through a vertical linear gradient. setShadowColor
 * derives the three colors that both draw methods read. Both methods draw between save and restore
 * with the caller's matrix applied, and both change the RectF passed in.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Helper class that draws shadows.
 */
public class ShadowDrawer {

    /**
     * Reused for the wedge of each non-negative sweep and rewound at every call.
     */
    private final Path arcPath = new Path();

    private Paint arcPaint = new Paint();
    private final Paint fillPaint = new Paint();

    private final Paint shadowPaint;
    private final Paint rectPaint;
    /**
     * The color and stop arrays are static, so every instance writes into the same arrays at each
     * draw call.
     */
    private static final int[] LINEAR_COLORS = new int[3];
    private static final float[] LINEAR_STOPS = {0f, .5f, 1f};

    private static final int[] RADIAL_COLORS = new int[4];
    /**
     * Stops 0 and 3 stay fixed; stops 1 and 2 are rewritten from the shadow size at each drawArc
     * call.
     */
    private static final float[] RADIAL_STOPS = {0f, 0f, .5f, 1f};
    private int midColor;

    private int startColor;
    private int endColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int shadowColor) {
        setShadowColor(shadowColor);

        arcPaint.setColor(0);

        shadowPaint = new Paint(Paint.DITHER_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        rectPaint = new Paint(shadowPaint);
    }

    public void drawArc(
            Canvas canvas,
            Matrix matrix,
            RectF rect,
            int shadowSize,
            float startAngle,
            float sweepAngle
            ) {
        // A negative sweep draws the gradient reversed and skips both the wedge path and the
        // outward growth of rect.
        boolean drawShadow = sweepAngle < 0;
        Path path = null;
        if (drawShadow) {
            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = endColor;
            RADIAL_COLORS[2] = midColor;
            RADIAL_COLORS[3] = startColor;
        } else {
            path = arcPath;
            path.rewind();
            path.moveTo(rect.centerX(), rect.centerY());
            path.arcTo(rect, startAngle, sweepAngle);
            path.close();

            // A negative inset grows rect by shadowSize on every side, changing the caller's
            // RectF.
            float inset = -shadowSize;
            rect.inset(inset, inset);

            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = startColor;
            RADIAL_COLORS[2] = midColor;
            RADIAL_COLORS[3] = endColor;
        }

        // Draw the shadow
        float radius = rect.width() / 2;
        // A rect with zero or negative width draws nothing.
        if (radius <= 0f) {
            return;
        }

        // The shadow occupies the outer shadowSize of the radius: for radius 50 and shadowSize 10
        // the stops become 0, 0.8, 0.9 and 1.
        float radiusRatio = 1f - shadowSize / radius;
        RADIAL_STOPS[1] = radiusRatio;
        RADIAL_STOPS[2] = radiusRatio + (1f - radiusRatio) / 2f;

        RadialGradient radialGradient = new RadialGradient(
                rect.centerX(),
                rect.centerY(),
                radius,
                RADIAL_COLORS,
                RADIAL_STOPS,
                Shader.TileMode.CLAMP
        );
        shadowPaint.setShader(radialGradient);

        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width stretches the circular gradient to the rect's aspect
        // ratio.
        canvas.scale(1f, rect.height()/rect.width());
        if (!drawShadow) {
            // Clipping out the wedge keeps the shadow from painting over the arc itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, arcPaint);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, true, shadowPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, android.graphics.Matrix matrix, android.graphics.RectF outerBounds,
                               int shadowSize) {
        // Together these two steps move the top up by shadowSize and leave the bottom where it
        // was: top 100, bottom 200 and size 10 give 90 to 200. The caller's RectF is changed.
        outerBounds.bottom += shadowSize;
        outerBounds.offset(0, -shadowSize);

        // The gradient runs from transparent at the top to the strongest color at the bottom.
        LINEAR_COLORS[0] = endColor;
        LINEAR_COLORS[1] = midColor;
        LINEAR_COLORS[2] = startColor;

        android.graphics.LinearGradient linearGradient = new android.graphics.LinearGradient(
                outerBounds.left,
                outerBounds.top,
                outerBounds.left,
                outerBounds.bottom,
                LINEAR_COLORS,
                LINEAR_STOPS,
                android.graphics.Shader.TileMode.CLAMP);
        rectPaint.setShader(linearGradient);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(outerBounds, rectPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int shadowColor) {
        // Alphas 68, 20 and 0 out of 255 give a strongest, a middle and a transparent shade of the
        // same color; the fill paint takes the strongest.
        startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        midColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        endColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        fillPaint.setColor(startColor);
    }
}
