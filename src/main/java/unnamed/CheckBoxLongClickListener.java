/*
 * Long-press handler that flips the check box held by a row holder, consuming the event only when
 * that check box exists.
 */
package unnamed;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxLongClickListener implements View.OnLongClickListener {

	public CheckBoxLongClickListener(MixedItemAdapter host, ChannelsRequestModel appInfo, CheckBoxHolder holder) {
		this.host = host;
		this.appInfo = appInfo;
		this.holder = holder;
	}

	public final MixedItemAdapter host;
	public final ChannelsRequestModel appInfo;
	public final CheckBoxHolder holder;

	@Override
	public final boolean onLongClick(View view) {
		ChannelsRequestModel info = this.appInfo;
		if (info.getAppInstalled() != null) {
			info.getAppInstalled().booleanValue();
		}
		
		MaterialCheckBox checkBox = this.holder.checkBox;
		// With no check box on the holder, false is returned so the long press is left to other
		// handlers.
		if (checkBox != null) {
			checkBox.setChecked(!checkBox.isChecked());
			return true;
		}

		return false;
	}

}
