/*
 * Runs an AsyncDecoder's decodeNextBuffer in a loop on a named thread until that call returns
 * false.
 */
package unnamed;

public final class DecoderThread extends Thread {
   public final AsyncDecoder decoder;

   public DecoderThread(AsyncDecoder decoder) {
      super("ExoPlayer:SimpleDecoder");
      this.decoder = decoder;
   }

   @Override
   public final void run() {
      while(true) {
         boolean decoded;
         try {
            // An interrupt is rethrown as IllegalStateException, which ends the thread with an
            // uncaught exception.
            decoded = this.decoder.decodeNextBuffer();
         } catch (InterruptedException e) {
            throw new IllegalStateException(e);
         }

         if (!decoded) {
            return;
         }
      }
   }
}
