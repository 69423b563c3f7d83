/*
 * Checks that the animation's X coordinate is absolute while its transformation holds only the
 * offset from the view's laid-out place. It also checks that reading X and writing it back keeps
 * that offset.
 */
package com.cynoza.view.animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTransformAnimationTest {

    @Test
    public void aLeftSetThroughTheAnimationShowsAsATranslationInItsTransformation() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        // The view sits at left 40 with width 100. setLeft(100) therefore means a shift of 100
        // minus 40, which is 60 pixels, and the matrix's X translation must hold that at the
        // animation's end.
        view.layout(40, 0, 140, 50);

        ViewTransformAnimation animation = ViewTransformAnimation.forView(view);
        animation.setLeft(100);
        Transformation transformation = new Transformation();
        animation.applyTransformation(1f, transformation);

        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        assertEquals(100f, animation.getX(), 0f);
        assertEquals(60f, values[Matrix.MTRANS_X], 0.01f);

        // A position read with getX and given back to setX leaves the view where it is.
        animation.setX(animation.getX());
        Transformation again = new Transformation();
        animation.applyTransformation(1f, again);
        again.getMatrix().getValues(values);
        assertEquals(60f, values[Matrix.MTRANS_X], 0.01f);
    }
}
