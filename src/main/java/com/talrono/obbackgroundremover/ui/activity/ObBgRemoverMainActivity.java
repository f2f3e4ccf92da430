package com.talrono.obbackgroundremover.ui.activity;

/**
 * Phone variant of the background remover screen. BgRemoverConfig starts it when the device is
 * not a tablet; the screen itself is the same as ObBgRemoverMainActivityTab.
 */
public class ObBgRemoverMainActivity extends ObBgRemoverMainActivityTab {
}
