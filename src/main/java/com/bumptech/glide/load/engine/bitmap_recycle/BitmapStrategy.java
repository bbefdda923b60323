/*
 * Pools bitmaps by exact width, height and config. put builds a Key from the bitmap and files the
 * pair in a GroupedLinkedMap. get builds a Key from the requested values and looks it up there,
 * and removeLast hands eviction to that map. Keys are not allocated per call: both paths take a
 * spare Key from the shared Pool, create one only when none is spare, and overwrite its three
 * fields before use.
 */
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

final class BitmapStrategy implements LruPoolStrategy {
    private final Pool pool = new Pool();
    private final GroupedLinkedMap<Key, Bitmap> groups = new GroupedLinkedMap<>();

    /**
     * Lookup key whose fields change after it is taken from the pool. equals and hashCode use all
     * three fields, so a freshly filled key finds a stored key with the same values.
     */
    static final class Key implements Poolable {
        Bitmap.Config config;
        int height;
        private final Pool pool;
        int width;

        public Key(Pool pool2) {
            this.pool = pool2;
        }

        /**
         * Returns this key to the pool it came from so a later put or get can reuse it.
         */
        @Override
        public final void offer() {
            BaseKeyPool keyPool = this.pool;
            // the pool keeps at most 20 spare keys
            keyPool.offer(this);
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Key)) {
                return false;
            }
            Key key = (Key) obj;
            // Config is compared by reference, which holds for Bitmap.Config because it is an
            // enum.
            return this.width == key.width && this.height == key.height && this.config == key.config;
        }

        @Override
        public final int hashCode() {
            int i = this.width;
            int i2 = this.height;
            Bitmap.Config config2 = this.config;
            // Example: width 100, height 50 and a null config give (100*31+50)*31 = 97650.
            return (((i * 31) + i2) * 31) + (config2 != null ? config2.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return BitmapStrategy.describe(this.width, this.height, this.config);
        }
    }

    /**
     * Key pool whose create hands each new Key a reference back to this pool, so Key.offer can
     * return it here.
     */
    static final class Pool extends BaseKeyPool {
        Pool() {
        }

        @Override
        protected final Poolable create() {
            return new Key(this);
        }
    }

    @Override // app.BitmapPoolStrategy
    public final void put(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        Pool pool2 = this.pool;
        int i = width;
        // A null result means no spare key, so a new one is made before its fields are set.
        Key key = (Key) pool2.get();
        if (key == null) {
            key = (Key) pool2.create();
        }
        Key key2 = key;
        key2.width = i;
        key2.height = height;
        key2.config = config;
        // The key is only filled in after it is taken from the pool, so the map stores it with its
        // final width, height and config.
        this.groups.put(key2, bitmap);
    }

    @Override // app.BitmapPoolStrategy
    public final Bitmap get(int i, int i2, Bitmap.Config config) {
        Pool pool2 = this.pool;
        Key key = (Key) pool2.get();
        if (key == null) {
            key = (Key) pool2.create();
        }
        Key key2 = key;
        key2.width = i;
        key2.height = i2;
        key2.config = config;
        return this.groups.get(key2);
    }

    @Override // app.BitmapPoolStrategy
    public final Bitmap removeLast() {
        return this.groups.removeLast();
    }

    /**
     * Example: 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    static String describe(int i, int i2, Bitmap.Config config) {
        return "[" + i + "x" + i2 + "], " + config;
    }

    @Override // app.BitmapPoolStrategy
    public final String logBitmap(int i, int i2, Bitmap.Config config) {
        return describe(i, i2, config);
    }

    @Override // app.BitmapPoolStrategy
    public final String logBitmap(Bitmap bitmap) {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final String toString() {
        return "AttributeStrategy:\n  " + this.groups;
    }

    @Override // app.BitmapPoolStrategy
    public final int getSize(Bitmap bitmap) {
        // Size counts in bytes as computed by Util, not in pixels.
        return Util.getBitmapByteSize(bitmap);
    }
}
