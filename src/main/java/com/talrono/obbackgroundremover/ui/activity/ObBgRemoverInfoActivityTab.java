package com.talrono.obbackgroundremover.ui.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Tablet help screen of the background remover: the phone screen, whose header and footer the
 * tablet's system-bar spacing pads as its top and bottom views.
 */
public class ObBgRemoverInfoActivityTab extends ObBgRemoverInfoActivity {

    public View topView;
    public View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topView = headerLayout;
        bottomView = footerLayout;
    }
}
