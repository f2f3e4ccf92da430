package com.talrono.obinhouseads.core.home_advertise;

public class ObAdsAdvertise  {
}
