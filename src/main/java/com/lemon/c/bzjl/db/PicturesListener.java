/*
 * Called by PicturesInfos after an insert or delete changes the table.
 */
package com.lemon.c.bzjl.db;

public interface PicturesListener {
    void onChanged();
}
