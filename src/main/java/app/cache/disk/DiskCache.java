package app.cache.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.tracking.ExecutorConfig;

/**
 * Entries kept as files in a folder of the application's cache directory, one file per key and
 * tag.
 */
public final class DiskCache {
    /** How a disk cache is set up; it takes the defaults. */
    public static final class Options {
    }

    private final File directory;

    public DiskCache(String name, Options options) throws IOException {
        directory = new File(ExecutorConfig.context.getCacheDir(), name);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
    }

    /** The entry's bytes, or null when there is none. */
    public InputStream openInputStream(String key, String tag) throws IOException {
        File file = fileOf(key, tag);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    /** Replaces the entry with what is written. */
    public OutputStream openOutputStream(String key, String tag) throws IOException {
        return new FileOutputStream(fileOf(key, tag));
    }

    public void clear() throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Cannot list " + directory);
        }
        for (File file : files) {
            if (!file.delete()) {
                throw new IOException("Cannot delete " + file);
            }
        }
    }

    private File fileOf(String key, String tag) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(directory, tag + "_" + String.format("%040x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
