/*
 * Reads one entry of a FlatBuffers-style metadata list owned by a LoadContext, located by its
 * index. getOrCreateTable points a per-thread table object at the entry, and each accessor then
 * reads fields through that entry's vtable offsets. Every read calls getOrCreateTable first,
 * because the same cached table is shared by all instances on a thread and may still point at
 * another entry.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
  /**
   * Holds one ItemTable per thread, so positioning it for one entry never disturbs a read on
   * another thread.
   */
  public static final ThreadLocal bufferCache = new ThreadLocal<>();
  
  public volatile int cursor = 0;
  
  public final LoadContext dataSource;
  
  public final int index;
  
  public EmojiMetadata(LoadContext dataSource, int index) {
    this.index = index;
    this.dataSource = dataSource;
  }
  
  public final int getCodepoint(int position) {
    FlatTable table = getOrCreateTable();
    // A zero offset means the field is absent from this entry, so the method reports 0.
    int offset = table.fieldOffset(16);
    if (offset == 0)
      return 0; 
    ByteBuffer buffer = (ByteBuffer)table.buffer;
    int vector = offset + table.position;
    // The int at vector is a relative offset to the vector, whose first 4 bytes hold its length.
    // Element i is therefore at vector + offset + 4 + i*4. For example, vector 100 with stored
    // offset 20 puts element 2 at 124 + 8 = 132.
    return buffer.getInt(position * 4 + (buffer.getInt(vector) + vector + 4));
  }
  
  public final int getCodepointCount() {
    FlatTable table = getOrCreateTable();
    int offset = table.fieldOffset(16);
    if (offset == 0)
      return 0; 
    int vector = offset + table.position;
    int length = ((ByteBuffer)table.buffer).getInt(vector) + vector;
    // The vector's length is the int stored at its start, before the elements.
    return ((ByteBuffer)table.buffer).getInt(length);
  }
  
  // Positions the per-thread table on this entry of the metadata list.
  public final ItemTable getOrCreateTable() {
    ThreadLocal<ItemTable> threadLocal = bufferCache;
    ItemTable item = threadLocal.get();
    if (item == null) {
      item = new ItemTable();
      threadLocal.set(item);
    } 
    FlatTable list = (ListTable)this.dataSource.table;
    int i = list.fieldOffset(6);
    if (i != 0) {
      int vector = i + list.position;
      int elements = ((ByteBuffer)list.buffer).getInt(vector) + vector + 4;
      // Each list element is a 4-byte relative offset, so index 3 is read at elements + 12. Adding
      // the value read there to that slot gives the absolute position of the entry's table.
      int entry = this.index * 4 + elements;
      int tablePosition = ((ByteBuffer)list.buffer).getInt(entry) + entry;
      ByteBuffer byteBuffer = (ByteBuffer)list.buffer;
      item.buffer = byteBuffer;
      if (byteBuffer != null) {
        item.position = tablePosition;
        // The table's vtable lies at its position minus the signed int stored there, and the
        // vtable's first short is its size.
        int vtable = item.vtableStart = tablePosition - byteBuffer.getInt(tablePosition);
        item.vtableSize = ((ByteBuffer)item.buffer).getShort(vtable);
      } else {
        item.position = 0;
        item.vtableStart = 0;
        item.vtableSize = 0;
      } 
    } 
    return item;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(super.toString());
    stringBuilder.append(", id:");
    FlatTable table = getOrCreateTable();
    int i = table.fieldOffset(4);
    // The id is an inline scalar read directly at position + offset, printed in hex, or 0 when the
    // field is absent.
    stringBuilder.append(Integer.toHexString((i != 0) ? ((ByteBuffer)table.buffer).getInt(i + table.position) : 0));
    stringBuilder.append(", codepoints:");
    i = getCodepointCount();
    for (int j = 0; j < i; j++) {
      stringBuilder.append(Integer.toHexString(getCodepoint(j)));
      stringBuilder.append(" ");
    } 
    return stringBuilder.toString();
  }
}
