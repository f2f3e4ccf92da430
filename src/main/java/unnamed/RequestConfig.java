/*
 * Mutable builder for request settings that build turns into a RequestParameters. The no-argument
 * constructor fills defaults, copyFrom reloads every field from an existing RequestParameters, and
 * each setter changes its field and returns this so calls can be chained. The entries map and
 * flags set belong to this builder: copyFrom copies them into new collections, so edits here do
 * not reach the source parameters.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class RequestConfig {
  public int status;
  public HashMap<SourceItem, TrackOverride> entries;
  public HashSet<Integer> flags;
  public int maxWidth;
  public int maxHeight;
  public int minWidth;
  public int minHeight;
  public int maxFileSize;
  public int minFileSize;
  public boolean useCache;
  public boolean useDiskCache;
  public int maxDuration;
  public int maxCount;
  public ScaleMode scaleType;
  public ImmutableList patterns;
  public ImmutableList mimeTypes;
  public ImmutableList allowedFormats;
  public ImmutableList excludedFormats;
  public ImmutableList exifTags;
  public boolean unrestricted;

  public RequestParameters build() {
    RequestParameters trackSelectionParameters =
        new RequestParameters(this);
    return trackSelectionParameters;
  }

  public RequestConfig setStatusCancelled() {
    status = -3;
    return this;
  }

  /**
   * Every entry whose override targets an item of the same type is removed before the new one is
   * stored. When overrides are added only through put, the map therefore holds at most one per
   * type.
   */
  public RequestConfig put(TrackOverride trackSelectionOverride) {
    SourceItem trackGroup = trackSelectionOverride.item;
    removeEntries(trackGroup.type);
    entries.put(trackGroup, trackSelectionOverride);
    return this;
  }

  /**
   * Removal goes through the iterator, which is how a HashMap can be changed while it is looped
   * over without a ConcurrentModificationException. Matching uses the override's item type, not
   * the key.
   */
  public RequestConfig removeEntries(int i) {
    Iterator<TrackOverride> iterator = entries.values().iterator();
    while (iterator.hasNext()) {
      if (iterator.next().item.type == i) {
        iterator.remove();
      }
    }
    return this;
  }

  /**
   * Also sets unrestricted to false, because it stores an empty list through setMimeTypes.
   */
  public RequestConfig clearMimeTypes() {
    return setMimeTypes();
  }

  public RequestConfig setMimeTypes(String... strs) {
    ImmutableList.Builder builder = ImmutableList.builder();
    for (String str : strs) {
       // getClass throws NullPointerException for a null element, so a null MIME type stops the
       // call before mimeTypes or unrestricted change.
       str.getClass();
      builder.add(TextNormalizer.normalize(str));
    }
    this.mimeTypes = builder.build();
    unrestricted = false;
    return this;
  }

  public RequestConfig setUnrestricted() {
    unrestricted = true;
    return this;
  }

  public RequestConfig setFlag(int i, boolean z) {
    if (z) {
      flags.add(i);
    } else {
      flags.remove(i);
    }
    return this;
  }

  public final void copyFrom(RequestParameters parameters) {
    maxWidth = parameters.maxWidth;
    maxHeight = parameters.maxHeight;
    minWidth = parameters.minWidth;
    minHeight = parameters.minHeight;
    maxFileSize = parameters.maxFileSize;
    minFileSize = parameters.minFileSize;
    useCache = parameters.useCache;
    useDiskCache = parameters.useDiskCache;
    allowedFormats = parameters.allowedFormats;
    excludedFormats = parameters.excludedFormats;
    exifTags = parameters.exifTags;
    maxDuration = parameters.maxDuration;
    maxCount = parameters.maxCount;
    patterns = parameters.patterns;
    scaleType = parameters.scaleType;
    mimeTypes = parameters.mimeTypes;
    unrestricted = parameters.unrestricted;
    status = parameters.status;
    flags = new HashSet(parameters.flags);
    entries = new HashMap(parameters.entries);
  }

  /**
   * Size, duration and count limits start at Integer.MAX_VALUE, and every list, set and map starts
   * empty.
   */
  public RequestConfig() {
    maxWidth = Integer.MAX_VALUE;
    maxHeight = Integer.MAX_VALUE;
    minWidth = Integer.MAX_VALUE;
    minHeight = Integer.MAX_VALUE;
    maxFileSize = Integer.MAX_VALUE;
    minFileSize = Integer.MAX_VALUE;
    useCache = true;
    useDiskCache = true;
    allowedFormats = ImmutableList.of();
    excludedFormats = ImmutableList.of();
    exifTags = ImmutableList.of();
    maxDuration = Integer.MAX_VALUE;
    maxCount = Integer.MAX_VALUE;
    patterns = ImmutableList.of();
    scaleType = ScaleMode.DEFAULT;
    mimeTypes = ImmutableList.of();
    unrestricted = true;
    status = 0;
    flags = new HashSet();
    entries = new HashMap();
  }

  /**
   * Every field keeps its Java default, and the collections are null. put, removeEntries and
   * setFlag throw NullPointerException until copyFrom assigns them.
   */
  public RequestConfig(int i) {}

}
