package com.talrono.obbackgroundremover.ui.view;

// SKELETON
public class ObBgRemoverClippingImageView {
}
