package com.ui.user_onboarding;

public class OnBoardingQuestionsActivityTab extends androidx.appcompat.app.AppCompatActivity {
}
