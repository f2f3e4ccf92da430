/*
 * Runnable that forwards bundle to target.notifyHost with a code chosen by mode: 0 sends 3, 1
 * sends 6, and any other value sends 10.
 */
package unnamed;

import android.os.Bundle;

public final class BundleRunnable implements Runnable
{
	public final int mode;
	public final CardEditorFragment target;
	public final Bundle bundle;

	public BundleRunnable(CardEditorFragment target, Bundle bundle, int mode)
	{
		this.mode = mode;
		this.target = target;
		this.bundle = bundle;
	}

	public void run()
	{
		switch(mode)
		{
			default:
				Bundle params = this.bundle;
				target.notifyHost(10, params);
				break;

			case 1:
				Bundle startParams = this.bundle;
				target.notifyHost(6, startParams);
				break;

			case 0:
				Bundle updateParams = this.bundle;
				target.notifyHost(3, updateParams);
				break;
		}

	}
}
