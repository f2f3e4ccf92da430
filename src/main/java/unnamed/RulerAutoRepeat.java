package unnamed;

import android.os.Handler;

import com.ui.view.rulerpicker.RulerValuePicker;

/**
 * Mode 0 syncs the ruler with the current hue value; any other mode steps the
 * ruler up or down while a button is held and posts itself again.
 */
public final class RulerAutoRepeat implements Runnable {
	public final int mode;
	public final RulerFragment2 owner;

	public RulerAutoRepeat(RulerFragment2 owner, int mode) {
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (mode) {
		case 0: {
			RulerValuePicker ruler = owner.ruler;
			if (ruler != null) {
				// Mode 0 passes |180 − hueRange| to the ruler. For example, hueRange 30 gives 150
				// and 200 gives 20.
				ruler.selectValue((int) Math.abs(180.0F - ViewDefaults.hueRange));
			}
			return;
		}
		default: {
			RulerFragment2 owner = this.owner;
			int direction = owner.direction;
			// Direction 1 steps down and 0 steps up. Any other value changes nothing but still
			// reposts.
			if (direction == 1) {
				RulerValuePicker ruler = owner.ruler;
				if (ruler != null) {
					owner.setAngle(ruler.getCurrentValue() - 1);
				}
			} else if (direction == 0) {
				RulerValuePicker ruler = owner.ruler;
				if (ruler != null) {
					owner.setAngle(ruler.getCurrentValue() + 1);
				}
			}
			if (owner.handler == null) {
				owner.handler = new Handler();
			}
			Handler handler = owner.handler;
			if (owner.repeatTask == null) {
				// Reposting the owner's single shared instance lets one removeCallbacks call end
				// the loop.
				owner.repeatTask = new RulerAutoRepeat(owner, 1);
			}
			// Reposts every 200 ms until the owner removes the callback.
			handler.postDelayed(owner.repeatTask, 200L);
			return;
		}
		}
	}
}
