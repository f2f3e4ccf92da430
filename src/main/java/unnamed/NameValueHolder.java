package unnamed;

public final class NameValueHolder{
         public final String name;
         public final String value;

         public NameValueHolder(String str,String str1){
             // The name is checked for null; the value is stored without a check.
             Preconditions2.checkNotNull(str,"name");
             name = str;
             value = str1;
         }
     }
