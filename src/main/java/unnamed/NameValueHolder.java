/*
 * Holds a name and a value. The name goes through checkNotNull before it is stored, and the value
 * may be null.
 */
package unnamed;

public final class NameValueHolder{
         public final String name;
         public final String value;

         public NameValueHolder(String name,String value){
             Preconditions2.checkNotNull(name,"name");
             this.name = name;
             this.value = value;
         }
     }
