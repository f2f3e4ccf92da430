/*
 * Splits header-style text such as a=1, b="x y"; c into elements, each with a name, an optional
 * value and optional sub-parameters. parsePair reads one name[=value] from the TextBuffer at the
 * HuffmanCode cursor's pos and advances the cursor past the delimiter that ended it. parseParams
 * calls parsePair in a loop and looks at the character just consumed to decide whether ';'
 * sub-parameters follow. The cursor is shared mutable state, so each call starts where the
 * previous one stopped and nothing moves it back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

public final class ParamParser {
   public static final ParamParser INSTANCE = new ParamParser();
   /**
    * '=' is not a value delimiter, so a=b=c gives the name a and the value b=c.
    */
   public static final BitSet VALUE_DELIMITERS;
   public static final BitSet DELIMITERS;

   static {
      // '=', ';' and ',' end a name; ';' and ',' end a value
      int[] codes = new int[]{61, 59, 44};
      BitSet set = new BitSet();

      int i;
      for(i = 0; i < 3; ++i) {
         set.set(codes[i]);
      }

      DELIMITERS = set;
      codes = new int[]{59, 44};
      set = new BitSet();

      for(i = 0; i < 2; ++i) {
         set.set(codes[i]);
      }

      VALUE_DELIMITERS = set;
   }

   // Reads one name[=value] pair; whitespace runs collapse to a single space
   // and quoted values keep backslash escapes except before a quote or backslash.
   public static NameValuePair parsePair(TextBuffer buffer, HuffmanCode cursor) {
      // Name phase: reads words until a delimiter or the end of input, joining words split by
      // whitespace with one space.
      BitSet delimiters = DELIMITERS;
      StringBuilder nameBuilder = new StringBuilder();
      nameLoop:
      while(true) {
         boolean sawWhitespace = false;
         int upperBound;
         while(true) {
            boolean atEnd = cursor.atEnd();
            upperBound = cursor.upperBound;
            if (atEnd) {
               break;
            }

            char current = buffer.charAt(cursor.pos);
            if (delimiters != null && delimiters.get(current)) {
               break;
            }

            // A whitespace run is skipped and only noted; a space is added later only if more name
            // text follows, so "  a  b =" yields the name "a b".
            if (TypedFactory.isWhitespace(current)) {
               int index = cursor.pos;
               int newPos = index;
               for(; index < upperBound && TypedFactory.isWhitespace(buffer.charAt(index)); ++index) {
                  ++newPos;
               }

               cursor.updatePos(newPos);
               sawWhitespace = true;
               continue;
            }

            if (sawWhitespace && nameBuilder.length() > 0) {
               nameBuilder.append(' ');
            }

            int index = cursor.pos;
            int newPos = index;
            for(; index < upperBound; ++index) {
               char next = buffer.charAt(index);
               if (delimiters != null && delimiters.get(next) || TypedFactory.isWhitespace(next)) {
                  break;
               }

               ++newPos;
               nameBuilder.append(next);
            }

            cursor.updatePos(newPos);
            // Restarting nameLoop resets sawWhitespace, so a space goes in only after a fresh
            // whitespace run.
            continue nameLoop;
         }

         String name = nameBuilder.toString();
         // Without '=' there is no value: "a" and "a;" both give value null, while "a=" gives an
         // empty string.
         if (cursor.atEnd()) {
            return new NameValuePair(name, null);
         }

         char separator = buffer.charAt(cursor.pos);
         // The delimiter is consumed here, and parseParams relies on that when it reads the
         // character before pos.
         cursor.updatePos(cursor.pos + 1);
         if (separator != '=') {
            return new NameValuePair(name, null);
         }

         BitSet valueDelimiters = VALUE_DELIMITERS;
         StringBuilder valueBuilder = new StringBuilder();
         // Value phase: each pass of this loop reads one quoted or unquoted piece and resets
         // valueWhitespace, and pieces are joined with one space only if whitespace came between
         // them.
         while(true) {
            boolean valueWhitespace = false;
            while(true) {
               if (!cursor.atEnd()) {
                  char current = buffer.charAt(cursor.pos);
                  if (valueDelimiters == null || !valueDelimiters.get(current)) {
                     if (TypedFactory.isWhitespace(current)) {
                        int index = cursor.pos;
                        int newPos = index;
                        for(; index < upperBound && TypedFactory.isWhitespace(buffer.charAt(index)); ++index) {
                           ++newPos;
                        }

                        cursor.updatePos(newPos);
                        valueWhitespace = true;
                        continue;
                     }

                     // A quoted piece runs to its closing quote, which is consumed; with no
                     // closing quote it runs to upperBound.
                     if (current == '"') {
                        if (valueWhitespace && valueBuilder.length() > 0) {
                           valueBuilder.append(' ');
                        }

                        if (cursor.atEnd()) {
                           break;
                        }

                        int index = cursor.pos;
                        if (buffer.charAt(index) != '"') {
                           break;
                        }

                        ++index;
                        boolean escaped = false;
                        int newPos = index;
                        while(index < upperBound) {
                           char next = buffer.charAt(index);
                           // Inside quotes a backslash is kept unless it comes before a quote or a
                           // backslash: \" gives a quote, \n stays as two characters, and an
                           // unescaped CR or LF is dropped.
                           if (escaped) {
                              if (next != '"' && next != '\\') {
                                 valueBuilder.append('\\');
                              }

                              valueBuilder.append(next);
                              escaped = false;
                           } else {
                              if (next == '"') {
                                 ++newPos;
                                 break;
                              }

                              if (next == '\\') {
                                 escaped = true;
                              } else if (next != '\r' && next != '\n') {
                                 valueBuilder.append(next);
                              }
                           }

                           ++index;
                           ++newPos;
                        }

                        cursor.updatePos(newPos);
                        break;
                     }

                     if (valueWhitespace && valueBuilder.length() > 0) {
                        valueBuilder.append(' ');
                     }

                     int index = cursor.pos;
                     int newPos = index;
                     for(; index < upperBound; ++index) {
                        char next = buffer.charAt(index);
                        // An unquoted piece also stops at a quote, so a"b" reads as ab with no
                        // space between.
                        if (valueDelimiters != null && valueDelimiters.get(next) || TypedFactory.isWhitespace(next) || next == '"') {
                           break;
                        }

                        ++newPos;
                        valueBuilder.append(next);
                     }

                     cursor.updatePos(newPos);
                     break;
                  }
               }

               String value = valueBuilder.toString();
               // Consumes the ';' or ',' that ended the value; at the end of input there is none
               // to skip.
               if (!cursor.atEnd()) {
                  cursor.updatePos(cursor.pos + 1);
               }

               return new NameValuePair(name, value);
            }
         }
      }
   }

   public final ParamElement[] parseParams(TextBuffer buffer, HuffmanCode cursor) {
      ArrayList<ParamElement> elements = new ArrayList<>();

      // Each round reads a head pair and, if it ended on ';' rather than on ',' or the end, reads
      // sub-parameters until one ends on ','; "text/html; q=0.5, b" gives text/html with [q=0.5],
      // then b with none.
      while(!cursor.atEnd()) {
         MediaTypeArg pair = parsePair(buffer, cursor);
         MediaTypeArg[] params;
         if (!cursor.atEnd() && buffer.charAt(cursor.pos - 1) != ',') {
            int index = cursor.pos;
            int newPos = index;
            for(; index < cursor.upperBound && TypedFactory.isWhitespace(buffer.charAt(index)); ++index) {
               ++newPos;
            }

            cursor.updatePos(newPos);
            ArrayList<MediaTypeArg> paramList = new ArrayList<>();

            while(!cursor.atEnd()) {
               paramList.add(parsePair(buffer, cursor));
               // At the end of input pos-1 is the last text character, but the loop stops there
               // anyway because the cursor is at its end.
               if (buffer.charAt(cursor.pos - 1) == ',') {
                  break;
               }
            }

            params = paramList.toArray(new MediaTypeArg[paramList.size()]);
         } else {
            params = null;
         }

         String name = pair.getName();
         String value = pair.getValue();
         NamedParamElement element = new NamedParamElement(name, value, params);
         // Drops empty entries such as the gap in "a,,b"; an empty name with a value, as in "=x",
         // is kept.
         if (element.name.isEmpty() && element.value == null) {
            continue;
         }

         elements.add(element);
      }

      return elements.toArray(new ParamElement[elements.size()]);
   }
}
