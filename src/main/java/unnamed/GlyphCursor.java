package unnamed;

public final class GlyphCursor {
  public final GlyphMetrics metrics;
  public int direction;
  public char previousChar = '\u0000';
  public char currentChar = '\u0000';
  public int glyphStart;
  public int glyphEnd;
  public char[] glyphs;
  public GlyphFont[] glyphFonts;
  public float leftBound;
  public float rightBound;
  public float maxAdvance;
  public float baseAdvance;
  public float currentAdvance;
  public float lastAdvance;
  public float startX;
  public float prevAdvance;
  public int lineStart;

  public GlyphCursor(GlyphFont[] glyphFonts, GlyphMetrics metrics) {
    this.glyphFonts = glyphFonts;
    this.metrics = metrics;
  }

  public final void advance(char ac) {
    currentChar = ac;
    prevAdvance = leftBound;
    rightBound = metrics.measure(currentChar);
    maxAdvance = Math.max(prevAdvance, rightBound);
    glyphs = null;

    for(int i = 0; i < glyphFonts.length; ++i) {
      GlyphFont glyphFont = glyphFonts[i];
      char fontGlyph0Char = previousChar;
      char fontGlyph1Char = currentChar;
      ScrollDirection scrollDirection = metrics.direction;
      int font = glyphFont.indexOf(fontGlyph0Char);
      int fontGlyph0Position = glyphFont.indexOf(fontGlyph1Char);
      HuffmanCode glyphs2;
      if (font >= 0 && fontGlyph0Position >= 0) {
        int diff1;
        switch(scrollDirection.ordinal()) {
          case 0:
            if (fontGlyph0Char == 0 || fontGlyph1Char == 0) {
              break;
            }

            if (fontGlyph0Position < font) {
              diff1 = fontGlyph0Position + glyphFont.length;
              int diff2 = glyphFont.length - font + fontGlyph0Position;
              int diff3 = font - fontGlyph0Position;
              if (diff2 < diff3) {
                fontGlyph0Position = diff1;
              }
            } else if (font < fontGlyph0Position) {
              diff1 = font + glyphFont.length;
              int diff2 = glyphFont.length - fontGlyph0Position + font;
              int diff3 = fontGlyph0Position - font;
              if (diff2 < diff3) {
                font = diff1;
              }
            }
            break;
          case 1:
            if (font < fontGlyph0Position) {
              font += glyphFont.length;
            }
            break;
          case 2:
            if (fontGlyph1Char == 0) {
              fontGlyph0Position = ((char[])glyphFont.glyphs).length;
            } else if (fontGlyph0Position < font) {
              fontGlyph0Position += glyphFont.length;
            }
        }

        glyphs2 = new HuffmanCode(font, fontGlyph0Position, 6);
      } else {
        glyphs2 = null;
      }

      if (glyphs2 != null) {
        glyphs = (char[])glyphFonts[i].glyphs;
        glyphStart = glyphs2.start;
        glyphEnd = glyphs2.end;
      }
    }

    if (glyphs == null) {
      if (previousChar == currentChar) {
        glyphs = new char[]{previousChar};
        glyphEnd = 0;
        glyphStart = 0;
      } else {
        glyphs = new char[]{previousChar, currentChar};
        glyphStart = 0;
        glyphEnd = 1;
      }
    }

    direction = glyphEnd < glyphStart ? -1 : 1;
    lastAdvance = currentAdvance;
    currentAdvance = 0.0F;
  }

  public final void adjustWidth() {
    float widgetBound = metrics.measure(currentChar);
    if (leftBound == rightBound && rightBound != widgetBound) {
      rightBound = widgetBound;
      maxAdvance = widgetBound;
      leftBound = widgetBound;
    }

  }
}
