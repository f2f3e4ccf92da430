/*
 * Parses one JSON object describing an animated value. A "k" entry yields a chain of keyframes,
 * and separate "x" and "y" entries yield two lists. String values for "x" or "y" count as
 * expressions: they are skipped, and one warning is added to the composition. The result is the
 * "k" chain when one was read, otherwise an ItemPair of the x and y values.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ShapeDataParser {
  /**
   * The name order fixes the indices selectName returns: 0 for "k", 1 for "x", 2 for "y".
   */
  public static final EmojiEditTextDelegate JSON_NAMES = EmojiEditTextDelegate.buildJsStringLiteral("k", "x", "y");

  /**
   * Reads keyframes: an array gives animated keyframes, any other value one static keyframe.
   */
  public static ItemChain parseShapes(JsonStream reader, AnimationComposition composition)
      throws JsonParseException {
    ArrayList keyframes = new ArrayList<>();

    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray();

      while (reader.hasNext()) {
        // True when the next array element starts a JSON object; the flag is passed to
        // KeyframeParser.parse.
        boolean empty = reader.peek() == JsonToken.BEGIN_OBJECT;
        Keyframe keyframe =
            KeyframeParser.parse(reader, composition, ParserFactory.create(), Logger5.DEFAULT_SCALE,
                empty, false);
        // Each parsed keyframe is wrapped in a CubicPathSegment bound to the composition.
        keyframes.add(new CubicPathSegment(composition, keyframe));
      }

      reader.endArray();
      // Linking runs only after the array is fully read, because it needs the complete list.
      KeyframeUtils.linkKeyframes(keyframes);
    } else {
      // A static value is wrapped in a plain Keyframe and is never linked.
      keyframes
          .add(new Keyframe(ValueParser.parseValue(reader, ParserFactory.create())));
    }

    return new ItemChain(keyframes);
  }

  public static ItemCollection parseShapeData(
      JsonStream reader, AnimationComposition composition
  ) throws JsonParseException {
    ItemChain shapes = null;
    ListFactory xValue = null;
    ListFactory yValue = null;
    boolean hasExpressions = false;

    reader.beginObject();
    // Reads names until the object closes. Any name that is not "k", "x" or "y" has its name and
    // then its value skipped.
    while (reader.peek() != JsonToken.END_OBJECT) {
      switch (reader.selectName(JSON_NAMES)) {
        case 0:
          shapes = parseShapes(reader, composition);
          break;
        case 1:
          // A string here is taken as an expression: the value is skipped and xValue stays null.
          if (reader.peek() == JsonToken.STRING) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            xValue = Logger2.parseListFactory(reader, composition, true);
          }
          break;
        case 2:
          if (reader.peek() == JsonToken.STRING) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            yValue = Logger2.parseListFactory(reader, composition, true);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // At most one warning is added, however many expressions appeared.
    if (hasExpressions) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // When "k" was read, it wins and any x or y values are dropped. When none of the three keys
    // appeared, the ItemPair gets two nulls.
    if (shapes != null) {
      return shapes;
    }

    // without "k" the separate "x" and "y" values are used
    return new ItemPair(xValue, yValue);
  }
}
