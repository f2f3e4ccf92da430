package unnamed; public class ImageLoader3 { public ImageLoader3(android.content.Context c) {} public ImageLoader3(android.content.Context c, android.graphics.drawable.Drawable d) {} }
