/*
 * Keyed store backed by one insertion-ordered map, with a separate group of methods for each kind
 * of key. addMigrations builds a two-level index from start version to a sorted map of end version
 * to migration. putValues copies string-keyed values, boxing primitive arrays and rejecting other
 * types. The remaining methods treat entries as WorkGenerationalId keys mapped to WorkSpecEntry
 * records, creating one, removing one, or removing every record for a work spec id.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance should hold one kind of key: start times, migration start versions, string keys or
 * WorkGenerationalId. Keys and values are cast, so mixing kinds can throw ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class WorkStore {

    /**
     * Insertion order is kept, so removeByWorkSpecId returns records in the order they were first
     * added.
     */
    public final LinkedHashMap entries;

    public WorkStore(int type) {
        // Every type value, including unknown ones, produces the same empty map; the argument has
        // no other effect.
        switch (type) {
            case 1:
                this.entries = new LinkedHashMap();
                break;
            case 2:
                this.entries = new LinkedHashMap();
                break;
            case 3:
                this.entries = new LinkedHashMap();
                break;
            default:
                this.entries = new LinkedHashMap();
        }
    }

    public void addMigrations(Migration... migrations) {
        // Rejects a null array; a null element inside it throws NullPointerException when its
        // startVersion is read.
        Intrinsics.checkNotNull(migrations, "migrations");
        int count = migrations.length;

        for (int index = 0; index < count; ++index) {
            Migration migration = migrations[index];
            Integer start = migration.startVersion;
            Object existing = this.entries.get(start);
            // The first migration for a start version creates that version's TreeMap, which sorts
            // targets by end version. Example: 1→2, 1→3 and 2→3 give {1: {2, 3}, 2: {3}}.
            if (existing == null) {
                existing = new TreeMap();
                this.entries.put(start, existing);
            }

            TreeMap targets = (TreeMap) existing;
            int end = migration.endVersion;
            if (targets.containsKey(end)) {
                // The replaced migration is only formatted; nothing is reported.
                Objects.toString(targets.get(Integer.valueOf(end)));
                migration.toString();
            }

            // A later migration with the same start and end versions replaces the earlier one.
            targets.put(end, migration);
        }

    }

    public void putValues(HashMap values) {
        Intrinsics.checkNotNull(values, "values");
        // Entries are stored one by one, so when an unsupported type throws, entries visited
        // earlier stay in the map, and HashMap iteration order decides which those are.
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Rejects a null key; a null value skips the type checks and is stored as null.
            Intrinsics.checkNotNull(key, "key");
            Map entries = this.entries;
            if (value != null) {
                ClassRef type = ClassRefs.of(value.getClass());
                boolean supported = type.equals(ClassRefs.of(boolean.class))
                        || type.equals(ClassRefs.of(byte.class))
                        || type.equals(ClassRefs.of(int.class))
                        || type.equals(ClassRefs.of(long.class))
                        || type.equals(ClassRefs.of(float.class))
                        || type.equals(ClassRefs.of(double.class))
                        || type.equals(ClassRefs.of(String.class))
                        || type.equals(ClassRefs.of(Boolean[].class))
                        || type.equals(ClassRefs.of(Byte[].class))
                        || type.equals(ClassRefs.of(Integer[].class))
                        || type.equals(ClassRefs.of(Long[].class))
                        || type.equals(ClassRefs.of(Float[].class))
                        || type.equals(ClassRefs.of(Double[].class))
                        || type.equals(ClassRefs.of(String[].class));
                // For example, int[]{1, 2} is stored as Integer[]{1, 2}, while a List or any other
                // type ends in IllegalArgumentException.
                if (!supported) {
                    // Primitive arrays are stored as their boxed counterparts.
                    Object[] boxed;
                    if (type.equals(ClassRefs.of(boolean[].class))) {
                        boolean[] array = (boolean[]) value;
                        int length = array.length;
                        Boolean[] result = new Boolean[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = array[i];
                        }
                        boxed = result;
                    } else if (type.equals(ClassRefs.of(byte[].class))) {
                        byte[] array = (byte[]) value;
                        int length = array.length;
                        Byte[] result = new Byte[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = array[i];
                        }
                        boxed = result;
                    } else if (type.equals(ClassRefs.of(int[].class))) {
                        int[] array = (int[]) value;
                        int length = array.length;
                        Integer[] result = new Integer[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = array[i];
                        }
                        boxed = result;
                    } else if (type.equals(ClassRefs.of(long[].class))) {
                        long[] array = (long[]) value;
                        int length = array.length;
                        Long[] result = new Long[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = array[i];
                        }
                        boxed = result;
                    } else if (type.equals(ClassRefs.of(float[].class))) {
                        float[] array = (float[]) value;
                        int length = array.length;
                        Float[] result = new Float[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = array[i];
                        }
                        boxed = result;
                    } else {
                        if (!type.equals(ClassRefs.of(double[].class))) {
                            throw new IllegalArgumentException("Key " + key + " has invalid type " + type);
                        }
                        double[] array = (double[]) value;
                        int length = array.length;
                        Double[] result = new Double[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = array[i];
                        }
                        boxed = result;
                    }
                    value = boxed;
                }
            }
            // An existing key is overwritten.
            entries.put(key, value);
        }

    }

    public WorkSpecEntry removeRecord(WorkGenerationalId id) {
        Intrinsics.checkNotNull(id, "id");
        // Returns null when no record exists for id.
        return (WorkSpecEntry) this.entries.remove(id);
    }

    public List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNull(workSpecId, "workSpecId");
        LinkedHashMap entries = this.entries;
        // Matches are collected first and removed in a second pass, because removing from entries
        // while its entry iterator is open would make the next call to next() throw
        // ConcurrentModificationException.
        LinkedHashMap matches = new LinkedHashMap();
        Iterator iterator = entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Compares only workSpecId, so every generation of the same work spec matches.
            if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                matches.put(entry.getKey(), entry.getValue());
            }
        }

        iterator = matches.keySet().iterator();

        while (iterator.hasNext()) {
            entries.remove((WorkGenerationalId) iterator.next());
        }

        // Returns an empty list when nothing matches; otherwise the removed records in insertion
        // order.
        return CollectionUtils.toList(matches.values());
    }

    /**
     * Returns the existing record for id, or creates, stores and returns a new WorkSpecEntry, so
     * repeated calls with an equal id give the same instance.
     */
    public WorkSpecEntry getOrCreateRecord(WorkGenerationalId id) {
        LinkedHashMap entries = this.entries;
        Object existing = entries.get(id);
        Object record = existing;
        if (existing == null) {
            record = new WorkSpecEntry(id);
            entries.put(id, record);
        }

        return (WorkSpecEntry) record;
    }
}
