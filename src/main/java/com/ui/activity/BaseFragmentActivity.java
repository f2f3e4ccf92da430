package com.ui.activity;

/**
 * Phone host of the app's single-fragment screens (sign-in, settings, industry, ...), chosen by
 * the "EXTRA_FRAGMENT_SIGNUP" extra. It is the tablet host with the phone layouts.
 */
public class BaseFragmentActivity extends BaseFragmentActivityTab {
}
