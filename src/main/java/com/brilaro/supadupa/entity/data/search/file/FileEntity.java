/*
 * A mutable holder for one file-search result, with a getter and setter per field. No value is
 * checked or derived here, so the setters accept null strings or a negative size as given.
 */
package com.brilaro.supadupa.entity.data.search.file;

/**
 * A matching file found by FileSearcher: the name without its extension, the extension without
 * the dot, the absolute path, the path below the external storage root and the size in bytes.
 */
public class FileEntity {

    private String fileName;
    private String extension;
    private String absolutePath;
    /**
     * This is never computed from absolutePath here, so both must be set by the caller and can
     * disagree if only one is.
     */
    private String formattedPath;
    /**
     * This is 0 until setSizeInBytes is called.
     */
    private long sizeInBytes;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFormattedPath() {
        return formattedPath;
    }

    public void setFormattedPath(String formattedPath) {
        this.formattedPath = formattedPath;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }
}
