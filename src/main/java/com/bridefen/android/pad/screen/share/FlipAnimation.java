/*
 * Rotates a view about the vertical axis through a given pivot over 800 ms, pushing it away from
 * the camera mid-turn to add depth. The reverse flag picks the direction: either 0 to 180 degrees,
 * or 360 down to 180. Each frame reports its progress to an optional FlipListener before the
 * matrix is built.
 */
package com.bridefen.android.pad.screen.share;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	public static final boolean ENABLE_ANTIALIAS = true;
	public static final boolean ENABLE_SHADOW = false;
	public static final boolean ENABLE_CACHE = false;
	public static final float DEPTH_Z = 310.0F;
	public static final long DURATION_MS = 800L;

	private final float pivotX;
	private final float pivotY;
	private final boolean reverse;
	private Camera camera;
	private FlipListener listener;

	public FlipAnimation(float pivotX, float pivotY, boolean isSwitchable) {
	    this.pivotX = pivotX;
	    this.pivotY = pivotY;
	    this.reverse = isSwitchable;
	    setDuration(DURATION_MS);
	}

	public void initialize(int width, int height, int w, int h) {
	    super.initialize(width, height, w, h);
	    // The camera exists only after initialize, so initialize must run before
	    // applyTransformation.
	    this.camera = new Camera();
	}

	protected void applyTransformation(float percent, Transformation transformation) {
		
	    if (listener != null) listener.onProgress(percent);

	    float startAngle = 0.0F;
	    float endAngle = 0.0F;

	    if (this.reverse) {
	        startAngle = 0.0F;
	        endAngle = 180.0F;
	    } else if (!this.reverse) {
	        startAngle = 360.0F;
	        endAngle = 180.0F;
	    }

	    // Example: with reverse set and percent 0.75, the angle is 135, and the step below makes
	    // it 135 - 180 = -45.
	    float degree = startAngle + (endAngle - startAngle) * percent;

	    // past halfway the other face is shown, so keep it facing the viewer
	    if (percent > 0.5F) degree -= 180.0F;

	    // Depth is 0 at both ends of the animation and peaks at 155 at the midpoint.
	    float z = DEPTH_Z * (0.5F - Math.abs(percent - 0.5F));

	    Matrix matrix = transformation.getMatrix();
	    this.camera.save();
	    this.camera.translate(0.0F, 0.0F, z);
	    this.camera.rotateY(degree);
	    this.camera.getMatrix(matrix);
	    this.camera.restore();
	    // Shifting to the pivot before the rotation and back after it centres the turn on pivotX,
	    // pivotY.
	    matrix.preTranslate(-this.pivotX, -this.pivotY);
	    matrix.postTranslate(this.pivotX, this.pivotY);
	}
	
	public void setListener(FlipListener listener)
	{
		this.listener = listener;
	}
}
