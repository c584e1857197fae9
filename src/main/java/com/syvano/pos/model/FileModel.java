/*
 * Holds one file name for the file list in FileSelectListDialog.
 */
package com.syvano.pos.model;

/**
 * 文件列表的一项
 */
public class FileModel {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
