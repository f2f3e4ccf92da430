package com.ui.fragment.brand_kit;

public class BrandProfileActivity extends androidx.appcompat.app.AppCompatActivity {
}
