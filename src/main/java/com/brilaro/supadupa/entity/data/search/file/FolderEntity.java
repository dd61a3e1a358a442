/*
 * Holds a folder name and a flag for whether its subfolders are included; both are set once in the
 * constructor and only read afterwards.
 */
package com.brilaro.supadupa.entity.data.search.file;

public class FolderEntity {

    private String folderName;
    private boolean includeSubFolders;

    public FolderEntity(String folderName, boolean includeSubFolders) {
        this.folderName = folderName;
        this.includeSubFolders = includeSubFolders;
    }

    public String getFolderName() {
        return folderName;
    }

    public boolean isIncludeSubFolders() {
        return includeSubFolders;
    }
}
