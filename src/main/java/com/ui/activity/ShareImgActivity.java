package com.ui.activity;

/**
 * Phone share screen: shows the saved design and its share, export and schedule options. It
 * is the tablet screen (ShareImgActivityTab) on a phone.
 */
public class ShareImgActivity extends ShareImgActivityTab {
}
