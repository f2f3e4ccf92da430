package unnamed;

/**
 * Passes its three collaborators straight to EncryptedStreamDecoder and overrides resolve to throw
 * ClassCastException for every input.
 */
public final class UnsupportedAdapter extends EncryptedStreamDecoder {

  public UnsupportedAdapter(
      KeyProvider extractorsFactory,
      KeyProvider mp4ExtractorFlags,
      TaggedDelegate decoderFactory) {
    super(extractorsFactory, mp4ExtractorFlags, decoderFactory);
  }

  @Override
  public MultiActionListener resolve(ImageLoader3 inputStream) {
    // This variant never resolves a result.
    throw new ClassCastException();
  }
}
