package com.talrono.obinhouseads.ui.utils;

public class ObAdsManager  {
}
