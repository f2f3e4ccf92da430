package com.ui.fragment.brand_kit;

public class BrandProfileActivityTab extends androidx.appcompat.app.AppCompatActivity {
}
