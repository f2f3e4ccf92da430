package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WrappedIoException2
extends IOException{
   public WrappedIoException2(String message, Throwable cause){
      super(message,cause);
   }
   
   // Default-argument constructor: bit 1 of the mask drops the cause.
   public WrappedIoException2(String message,Throwable cause,int mask,DefaultConstructorMarker marker){
      // Only the 2 bit is read; other mask bits and the marker are ignored.
      this(message,(mask&2)!=0?null:cause);
   }
}
