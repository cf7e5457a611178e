/*
 * Touch-input contract on top of Android's View.OnTouchListener: per-pointer down state and
 * position, plus the list of touch events.
 */
package cooper.framework;

import android.view.View;

import cooper.framework.Input.TouchEvent;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {   
    public boolean isTouchDown(int pointer);
    
    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<TouchEvent> getTouchEvents();
}
