package com.ui.user_onboarding;

public class OnBoardingQuestionsActivity extends androidx.appcompat.app.AppCompatActivity {
}
