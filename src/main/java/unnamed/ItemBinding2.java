/*
 * KeyedElement built from a Key2, with one static Config shared by all instances.
 */
package unnamed;

public final class ItemBinding2 extends KeyedElement {
   public static final Config cache = new Config(0xF);
   
   public ItemBinding2(Key2 key) {
      super(key);
   }
   
}
