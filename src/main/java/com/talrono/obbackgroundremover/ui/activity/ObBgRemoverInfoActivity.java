package com.talrono.obbackgroundremover.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bg.socialcardmaker.R;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Phone help screen of the background remover: a static explanation between a header (with the
 * back button) and a footer. The header is padded below the status bar and the footer above the
 * navigation bar.
 */
public class ObBgRemoverInfoActivity extends AppCompatActivity implements View.OnClickListener {

    public View headerLayout;
    public View footerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_bg_remover_activity_info);
        headerLayout = findViewById(R.id.layHeader);
        footerLayout = findViewById(R.id.layFooter);
        View back = findViewById(R.id.btnBack);
        if (back != null) {
            back.setOnClickListener(this);
        }
        View root = findViewById(android.R.id.content);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                applySystemBarSpacing(Math.max(bars.top, 0), Math.max(bars.bottom, 0));
                return insets;
            });
        }
    }

    /** Top spacing goes to the header and bottom spacing to the footer. */
    public void applySystemBarSpacing(int top, int bottom) {
        if (headerLayout != null) {
            headerLayout.setPadding(0, top, 0, 0);
        }
        if (footerLayout != null) {
            footerLayout.setPadding(0, 0, 0, bottom);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }
}
