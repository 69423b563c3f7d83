/*
 * Keeps one view's rotation, scale, translation and alpha and applies them through a zero-duration
 * animation that keeps its result after it ends, so the view is drawn transformed while its layout
 * position stays the same. forView gives out one instance per view from a weak cache. setX records
 * the old transformed bounds, changes the value, then invalidates the union of old and new bounds
 * in the parent. applyMatrix builds the matrix used both for drawing and for computing bounds.
 */
package com.cynoza.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies translation, rotation and scale to a view through a zero-duration
 * animation that keeps its transformation after it ends.
 */
public final class ViewTransformAnimation extends Animation {
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Held weakly so this animation alone does not keep the view reachable; the methods that read
     * it check for null first.
     */
    final private WeakReference<View> viewRef;

    /**
     * When false, applyMatrix uses the view's centre instead of pivotX and pivotY.
     */
    private boolean pivotSet;
    private float pivotX, pivotY;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float translationX;
    private float translationY;

    private float alpha = 1;

    private float scaleX = 1;
    private float scaleY = 1;

    private final Camera camera = new Camera();

    /**
     * Bounds before the latest change, in parent coordinates, kept so the area the view used to
     * cover is redrawn too.
     */
    private final RectF previousBounds = new RectF();
    private final RectF currentBounds = new RectF();
    private final Matrix matrix = new Matrix();

    private static final WeakHashMap<View, ViewTransformAnimation> animators = new WeakHashMap<View, ViewTransformAnimation>();
    public static ViewTransformAnimation forView(View view) {
        ViewTransformAnimation a = animators.get(view);
        // A cached instance is reused only while it is still the view's animation; if another
        // animation replaced it, a new instance is made and attached.
        if (a == null || a != view.getAnimation()) {
            a = new ViewTransformAnimation(view);
            animators.put(view, a);
        }
        return a;
    }

    /**
     * Zero duration with fill-after means the transformation computed at the end keeps being
     * applied.
     */
    private ViewTransformAnimation(View view){
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Appends to m, except that a rotation first overwrites m with the camera matrix. Scale
     * example: width 100, centre pivot 50, scaleX 2 gives sPX 0.5 and dx (200 - 100) * 0.5 = 50,
     * so x 50 scales to 100 and shifts back to 50, keeping the pivot fixed.
     */
    private void applyMatrix(Matrix m, View view) {
        final float viewWidth = view.getWidth();
        final float viewHeight = view.getHeight();
        final boolean hasPivot = pivotSet;

        final float pX = hasPivot? pivotX : viewWidth/2;
        final float pY = hasPivot? pivotY : viewHeight/2;

        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotationZ;

        if (rX != 0 || rY != 0 || rZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(m);
            camera.restore();

            // Moving the pivot to the origin before the rotation and back after it makes the view
            // turn about the pivot.
            m.preTranslate(-pX, -pY);
            m.postTranslate(pX, pY);
        }

        final float sX = scaleX;
        final float sY = scaleY;
        if (sX != 1.0f || sY != 1.0f) {
            m.postScale(sX, sY);
            final float sPX = pX / viewWidth;
            final float sPY = pY / viewHeight;
            final float dx = (sX *  viewWidth - viewWidth)*sPX;
            final float dy = (sY * viewHeight - viewHeight)*sPY;
            m.postTranslate(-dx, -dy);
        }

        m.postTranslate(translationX, translationY);
    }

    private void computeBounds(final RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(bounds);
        // mapRect works in the view's own space; offsetting by left and top moves the result into
        // the parent's coordinates.
        bounds.offset(view.getLeft(), view.getTop());

        float t;
        // Swapping keeps left at or below right and top at or below bottom when a negative scale
        // flips the rectangle.
        if (bounds.right < bounds.left) {
            t = bounds.right;
            bounds.right = bounds.left;
            bounds.left = t;
        }
        if (bounds.bottom < bounds.top) {
            t = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = t;
        }
    }

    /**
     * Must run before a property changes so previousBounds holds the area covered until now.
     */
    private void updateStartBounds() {
        View view = viewRef.get();
        if (view != null)
            computeBounds(previousBounds, view);
    }

    private void invalidateBounds() {
        View view = viewRef.get();
        if (view == null || view.getParent() == null)
            return;

        RectF currentBounds = this.currentBounds;
        computeBounds(currentBounds, view);
        // The union covers both the old and new positions; floor and ceil round outward so edge
        // pixels are repainted.
        currentBounds.union(previousBounds);
        // plus rounding errors
        ((View)view.getParent()).invalidate(
            (int)Math.floor(currentBounds.left),
            (int)Math.floor(currentBounds.top),
            (int)Math.ceil(currentBounds.right),
            (int)Math.ceil(currentBounds.bottom)
        );
    }

    public float getX() {
        View view = viewRef.get();
        if (view == null)
            return 0;
        return view.getLeft() + translationX;
    }

    /**
     * Takes an absolute position, as getX gives it, and keeps it as a translation from the left.
     */
    public void setX(float value) {
        View view = viewRef.get();
        if (view != null)
            value -= view.getLeft();
        // Example: left 10, setX(30) stores translationX 20 and getX then returns 30. An unchanged
        // value skips the redraw.
        if (this.translationX == value)
            return;
        updateStartBounds();
        this.translationX = value;
        invalidateBounds();
    }

    /**
     * interpolatedTime is ignored, so every frame gets the same alpha and matrix.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyMatrix(t.getMatrix(), view);
        }
    }

    public void setLeft(float value) {
        final View view = viewRef.get();
        if (view != null)
            setX(value);
    }
}
