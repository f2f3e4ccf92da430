package com.ui.view; public class BorderView extends android.view.View { public BorderView(android.content.Context c) { super(c);} }
