package com.ui.social_share.activity;

public class CreateYourPostActivity extends androidx.appcompat.app.AppCompatActivity {
}
