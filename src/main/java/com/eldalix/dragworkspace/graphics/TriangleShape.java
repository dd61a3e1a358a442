/*
 * Builds a triangle path that spans the given box, as a shape for a ShapeDrawable.
 */
package com.eldalix.dragworkspace.graphics;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/**
 * A triangle filling a width x height box, pointing up or down.
 */
public final class TriangleShape extends PathShape {

    private TriangleShape(Path path, float stdWidth, float stdHeight) {
        // The standard size equals the path size, so PathShape scales the path to whatever bounds
        // it is resized to.
        super(path, stdWidth, stdHeight);
    }

    public static TriangleShape create(float width, float height, boolean isPointingUp) {
        Path triangle = new Path();
        if (isPointingUp) {
            // Pointing up: the base runs along the bottom edge and the tip is at the top centre.
            // For example, 20x10 gives (0,10), (20,10) and (10,0).
            triangle.moveTo(0, height);
            triangle.lineTo(width, height);
            triangle.lineTo(width / 2, 0);
        } else {
            // Pointing down: the base runs along the top edge and the tip is at the bottom centre.
            triangle.moveTo(0, 0);
            triangle.lineTo(width / 2, height);
            triangle.lineTo(width, 0);
        }
        triangle.close();
        return new TriangleShape(triangle, width, height);
    }
}
