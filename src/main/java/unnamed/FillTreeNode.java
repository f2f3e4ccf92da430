/*
 * Binary tree node with an int value and leaf and canBeFill flags; left and right start null.
 */
package unnamed;

public final class FillTreeNode {
   public int value;
   public boolean canBeFill = false;
   public boolean leaf = false;
   public FillTreeNode right;
   public FillTreeNode left;

   /**
    * Children are left out, so printing a node never walks the tree.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[leaf=");
      builder.append(this.leaf);
      builder.append(", value=");
      builder.append(this.value);
      builder.append(", canBeFill=");
      builder.append(this.canBeFill);
      builder.append("]");
      return builder.toString();
   }
}
