package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.SparseArray;

import com.core.fcm.OBFirebaseMessagingService;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the cache index in a primary file with a backup beside it. The layout is version, flags,
 * entry count, the entries, then the sum of the entry hashes.
 */
public final class DiskCacheStore implements CacheBackend {
    public static DiskCacheStore instance;
    public boolean dirty;
    public Object sourceType;
    public Serializable postId;
    public Object storage;
    public Object output;

    public static DiskCacheStore getInstance() {
        if (instance == null) {
            DiskCacheStore store = new DiskCacheStore();
            store.sourceType = "100";
            instance = store;
        }
        return instance;
    }

    @Override
    public boolean exists() {
        ActionHelper storage = (ActionHelper) this.storage;
        return ((File) storage.primary).exists() || ((File) storage.secondary).exists();
    }

    @Override
    public void load(HashMap map, SparseArray array) {
        // Load is only allowed while no in-memory change is waiting to be written.
        Assertions.checkState(!this.dirty);
        ActionHelper storage = (ActionHelper) this.storage;
        File primary = (File) storage.primary;
        File backup = (File) storage.secondary;
        if (!primary.exists() && !backup.exists()) {
            return;
        }

        DataInputStream input = null;
        try {
            // A leftover backup is taken as the last good copy, so it replaces the primary before
            // anything is read.
            if (backup.exists()) {
                primary.delete();
                backup.renameTo(primary);
            }

            BufferedInputStream buffered = new BufferedInputStream(new FileInputStream(primary));
            input = new DataInputStream(buffered);
            int version = input.readInt();
            // Only versions 0 to 2 are read. Any other version falls through to clearing the maps
            // and deleting both files.
            if (version >= 0 && version <= 2) {
                boolean readable = true;
                // Bit 0 of the flags marks an encrypted index
                if ((input.readInt() & 1) != 0) {
                    Cipher cipher = (Cipher) this.sourceType;
                    // An index flagged as encrypted, with no cipher set, is treated as unreadable
                    // and discarded.
                    if (cipher == null) {
                        readable = false;
                    } else {
                        // The 16-byte IV comes right after the flags in clear text. The rest of
                        // the file is read through the cipher, and mode 2 is Cipher.DECRYPT_MODE.
                        byte[] iv = new byte[16];
                        input.readFully(iv);
                        IvParameterSpec spec = new IvParameterSpec(iv);
                        try {
                            SecretKeySpec secretKey = (SecretKeySpec) this.postId;
                            String unusedTag = ArrayUtils.TAG;
                            cipher.init(2, secretKey, spec);
                        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                            throw new IllegalStateException(e);
                        }
                        input = new DataInputStream(new CipherInputStream(buffered, cipher));
                    }
                }

                if (readable) {
                    int count = input.readInt();
                    int hash = 0;
                    for (int i = 0; i < count; i++) {
                        CacheEntry entry = readEntry(version, input);
                        String key = entry.key;
                        map.put(key, entry);
                        array.put(entry.id, key);
                        // Entry hashes are added with int wrap-around, so the total does not
                        // depend on the order of the entries.
                        hash += entryHash(entry, version);
                    }

                    int storedHash = input.readInt();
                    // A trailing byte after the stored hash counts as corruption, just like a hash
                    // mismatch.
                    boolean atEnd = input.read() == -1;
                    if (storedHash == hash && atEnd) {
                        ArrayUtils.closeQuietly(input);
                        return;
                    }
                }
            }

            ArrayUtils.closeQuietly(input);
        } catch (IOException e) {
            if (input != null) {
                ArrayUtils.closeQuietly(input);
            }
        } catch (Throwable e) {
            if (input != null) {
                ArrayUtils.closeQuietly(input);
            }
            throw e;
        }

        // Entries read before a failure may already be in the maps, so both are emptied and both
        // files are removed.
        map.clear();
        array.clear();
        primary.delete();
        backup.delete();
    }

    /**
     * Versions below 2 store only a length, which becomes metadata under "exo_len". Version 2
     * stores the full metadata.
     */
    public static CacheEntry readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();
        MetadataHolder metadata;
        if (version < 2) {
            long length = input.readLong();
            ActionHelper mutations = new ActionHelper();
            mutations.putValue(length, "exo_len");
            metadata = MetadataHolder.PARSER.parse(mutations);
        } else {
            metadata = MetadataCodec.read(input);
        }

        return new CacheEntry(id, key, metadata);
    }

    @Override
    public void flush(HashMap map) throws IOException {
        if (!this.dirty) {
            return;
        }

        this.write(map);
    }

    /**
     * Always writes version 2 with flags 0, so the index is written unencrypted. The output stream
     * is reused across writes and pointed at the new file.
     */
    @Override
    public void write(HashMap map) throws IOException {
        ActionHelper storage = (ActionHelper) this.storage;
        DataOutputStream stream = null;
        try {
            AtomicFileHandle handle = storage.openAtomicFile();
            AtomicOutputStream output = (AtomicOutputStream) this.output;
            if (output == null) {
                this.output = new AtomicOutputStream(handle);
            } else {
                output.replaceFile(handle);
            }

            output = (AtomicOutputStream) this.output;
            stream = new DataOutputStream(output);
            stream.writeInt(2);
            stream.writeInt(0);
            stream.writeInt(map.size());
            int hash = 0;
            Iterator iterator = map.values().iterator();
            while (iterator.hasNext()) {
                CacheEntry entry = (CacheEntry) iterator.next();
                stream.writeInt(entry.id);
                stream.writeUTF(entry.key);
                MetadataCodec.write(entry.metadata, stream);
                hash += entryHash(entry, 2);
            }

            stream.writeInt(hash);
            // The backup is deleted only after close returns, so a failed write leaves it in place
            // for load to restore.
            stream.close();
            ((File) storage.secondary).delete();
        } catch (Throwable e) {
            ArrayUtils.closeQuietly(stream);
            throw e;
        }
        String unusedTag = ArrayUtils.TAG;
        // Stays dirty when writing throws, so the next flush retries.
        this.dirty = false;
    }

    /**
     * Example: id 1 with key "a" (hashCode 97) gives (31 + 97) * 31 = 3968, plus the metadata
     * hash. Write and load must use the same formula for each version, or the index is discarded.
     */
    public static int entryHash(CacheEntry entry, int version) {
        int hash = (entry.id * 31 + entry.key.hashCode()) * 31;
        if (version < 2) {
            long length = ContentLengthSource.getContentLength(entry.metadata);
            // The long length is folded into an int with the high word XORed into the low word.
            hash += (int) (length ^ (length >>> 32));
        } else {
            hash += entry.metadata.hashCode();
        }

        return hash;
    }

    /**
     * After reset, storage is null, so exists, load, write and delete need it set again first.
     */
    public void reset() {
        this.postId = null;
        this.sourceType = "100";
        this.storage = null;
        this.output = null;
    }

    @Override
    public void onSizeChanged(long length) {
    }

    @Override
    public void onEntryRemoved(CacheEntry entry) {
        this.dirty = true;
    }

    @Override
    public void onEntryUpdated(CacheEntry entry, boolean removed) {
        this.dirty = true;
    }

    @Override
    public void delete() {
        ActionHelper storage = (ActionHelper) this.storage;
        ((File) storage.primary).delete();
        ((File) storage.secondary).delete();
    }

    /**
     * VIEW intents read query parameters with this priority: json_id gives "106", search gives
     * "107", post_id gives "105", otherwise id, or "100" when id is empty. Other intents with
     * extras use click_action_type, defaulting to "100".
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    this.sourceType = data.getQueryParameter("id");
                    this.postId = data.getQueryParameter("post_id");
                    this.storage = data.getQueryParameter("json_id");
                    this.output = data.getQueryParameter("search");
                    if (this.storage != null && !((String) this.storage).isEmpty()) {
                        this.sourceType = "106";
                    } else if (this.output != null && !((String) this.output).isEmpty()) {
                        this.sourceType = "107";
                    } else if (this.postId != null && !((String) this.postId).isEmpty()) {
                        this.sourceType = "105";
                    } else if (this.sourceType == null || ((String) this.sourceType).isEmpty()) {
                        this.sourceType = "100";
                    }

                    this.dirty = true;
                }
            } else if (intent.getExtras() != null) {
                BaseBundle extras = intent.getExtras();
                int serviceState = OBFirebaseMessagingService.state;
                this.sourceType = extras.getString("click_action_type");
                this.postId = intent.getExtras().getString("post_id");
                if (this.sourceType == null || ((String) this.sourceType).isEmpty()) {
                    this.sourceType = "100";
                }
            }
        }

        // Runs for every call, including a null intent.
        Logger4.logTag = "";
    }
}
