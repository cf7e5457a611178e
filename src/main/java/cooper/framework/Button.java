/*
 * Describes a rectangular touch area centred on a point and reports whether a touch lands inside
 * it.
 */
package cooper.framework;

import android.graphics.RectF;

public class Button {
	public RectF clickableArea;
	private boolean on;
	private float clickDuration = 0;
	private boolean initiated;

	public Button(float x, float y, float width, float height) {
		// Converts the centre and size into edges; for example, (100, 50) with size 40x20 gives
		// left 80, top 40, right 120, bottom 60.
		clickableArea = new RectF(x - width / 2, y - height / 2, width / 2 + x, height / 2 + y);
		on = false;
		initiated = false;
	}
	
	public void updateButton() {
		
	}
	
	public boolean update(int x, int y) {
		// Returns true for a touch inside the area and clears clickDuration otherwise.
		initiated = clickableArea.contains(x, y);
		if(initiated) return true;
		clickDuration = 0;
		return false;
	}
	
	

}
