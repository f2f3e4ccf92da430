/*
 * Models one compound CSS selector step: a combinator, an optional tag name, and lazily created
 * lists of attribute conditions and pseudo-classes. toString renders them back into selector text
 * in that order. addAttribute appends conditions in call order, and pseudoClasses has no adder
 * here, so it is only read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CssSelector {
   public final PatternRequestBase combinator;
   public final String tagName;
   /**
    * Both lists stay null until first needed, so toString null-checks each one.
    */
   public ArrayList attributes = null;
   public ArrayList pseudoClasses = null;

   public CssSelector(PatternRequestBase combinator, String tagName) {
      // A null combinator falls back to DESCENDANT, so combinator is never null after
      // construction.
      if (combinator == null) {
         combinator = PatternRequestBase.DESCENDANT;
      }

      this.combinator = combinator;
      this.tagName = tagName;
   }

   public final void addAttribute(String name, AttributeSelectorOp operation, String value) {
      if (this.attributes == null) {
         this.attributes = new ArrayList();
      }

      this.attributes.add(new CssAttribute(name, operation, value));
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      PatternRequestBase child = PatternRequestBase.CHILD;
      PatternRequestBase combinator = this.combinator;
      // The descendant combinator renders nothing, child renders "> " and FOLLOWS renders "+ ".
      if (combinator == child) {
         builder.append("> ");
      } else if (combinator == PatternRequestBase.FOLLOWS) {
         builder.append("+ ");
      }

      String tagName = this.tagName;
      String shownTag = tagName;
      // A null tag prints as the universal selector *.
      if (tagName == null) {
         shownTag = "*";
      }

      builder.append(shownTag);
      ArrayList list = this.attributes;
      if (list != null) {
         Iterator attributeIterator = list.iterator();

         while(attributeIterator.hasNext()) {
            CssAttribute attribute = (CssAttribute)attributeIterator.next();
            builder.append('[');
            builder.append(attribute.name);
            AttributeSelectorOp operation = attribute.operation;
            String value = attribute.value;

            // Chosen by ordinal: 0 writes only the name, 1 writes =value, 2 writes ~=value and 3
            // writes |=value. Case 1 falls into case 0's break, which ends the same way. Values
            // are unquoted, for example name lang with ordinal 3 and value en gives [lang|=en].
            switch(operation.ordinal()) {
            case 1:
               builder.append('=');
               builder.append(value);
            case 0:
               break;
            case 2:
               builder.append("~=");
               builder.append(value);
               break;
            case 3:
               builder.append("|=");
               builder.append(value);
            }

            builder.append(']');
         }
      }

      list = this.pseudoClasses;
      if (list != null) {
         Iterator pseudoIterator = list.iterator();

         while(pseudoIterator.hasNext()) {
            Predicate2 pseudoClass = (Predicate2)pseudoIterator.next();
            builder.append(':');
            builder.append(pseudoClass);
         }
      }

      return builder.toString();
   }
}
