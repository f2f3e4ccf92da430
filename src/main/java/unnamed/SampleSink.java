/*
 * Declares a sink for one track: setFormat for its format, sample bytes appended from a buffer or
 * read straight from input, and commitSample with time, flags, sizes and optional encryption data.
 */
package unnamed;

import java.io.IOException;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

public abstract interface SampleSink
{
  public abstract void appendSampleData(ParsableByteArray data, int length, int offset);
  
  public abstract void commitSample(long timeUs, int flags, int metadataLength, int metadataOffset, CryptoData encryptionData);
  
  public abstract int readSampleData(DataReader input, int maxLength, boolean allowEndOfInput)
    throws IOException;
  
  public abstract void setFormat(Format format);
}
