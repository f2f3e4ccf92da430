/*
 * Answers every ActionListener callback (cancel, dismiss, show) by doing nothing.
 */
package com.ui.activity;

import unnamed.ActionListener;

public final class NoOpListener implements ActionListener
{
  @Override public final void onCancel() {}
  @Override public final void onDismiss() {}
  @Override public final void onShow() {}
}
