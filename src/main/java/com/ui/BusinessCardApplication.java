package com.ui; public class BusinessCardApplication extends android.app.Application {}
