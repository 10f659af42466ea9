/*
 * Reads, adds and removes picture rows in lib_pictures_infos through the shared PicturesDbHelper,
 * and tells registered PicturesListener objects when a write changes the table. queryAll maps each
 * row to a PicInfo, and exists tests for a url. insert and deleteByUrl notify only when the
 * database reports a row written or removed. All state is static, so every caller shares one
 * listener list.
 */
package com.lemon.c.bzjl.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lemon.app.data.PicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 图片信息。增删查
 * </p>
 */
public class PicturesInfos extends PicInfo {
    /**
     * Static and shared by all callers; a listener stays until it is removed.
     */
    private static List listeners= new ArrayList();
    /**
     * 获取所有图片信息。
     * 
     * @param context
     * @return List
     */
    public static ArrayList queryAll(Context context) 
    {
        // Stays null if the database or cursor is null, while an empty table gives an empty list.
        ArrayList sPicList = null;
        SQLiteDatabase db = PicturesDbHelper.getInstance(context)
                .getWritableDatabase();
        if (db != null) {
            String sql = "select * from lib_pictures_infos";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                sPicList = new ArrayList();

                // On an empty cursor this leaves the position after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PicInfo info = new PicInfo();
                    info.heat = cursor.getInt(cursor
                            .getColumnIndex("heat"));
                    info.url = cursor.getString(cursor
                            .getColumnIndex("url"));
                    // The url_org column feeds picUrl, and insert writes picUrl back to url_org.
                    info.picUrl = cursor.getString(cursor
                            .getColumnIndex("url_org"));
                    info.category = cursor.getString(cursor
                            .getColumnIndex("category"));
                    info.name = cursor.getString(cursor
                            .getColumnIndex("name"));
                    sPicList.add(info);
                    cursor.moveToNext();
                }
                if(cursor != null && !cursor.isClosed())
                	cursor.close();
            }
        }
        return sPicList;
    }

    private static void notifyListeners()
    {
        // Listeners are called in registration order, on the thread doing the write.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            PicturesListener listener = (PicturesListener) iterator.next();
            listener.onChanged();
        }
    }
    
    public static void insert(Context context, PicInfo info) {
        SQLiteDatabase db = PicturesDbHelper.getInstance(context)
                .getWritableDatabase();
        if (db != null) {
            if (info != null) {
                ContentValues values = new ContentValues();
                values.put("name", info.name);
                values.put("category", info.category);
                values.put("url", info.url);
                values.put("url_org", info.picUrl);
                values.put("heat", info.heat);
                // insert returns the new row id, or -1 on error, so only a positive id notifies
                // listeners.
                long ret = db.insert("lib_pictures_infos", null, values);
                if(ret > 0)
                {
                    notifyListeners();
                }
            }
        }
    }

    public static void deleteByUrl(Context context, String urlOnly) {
        SQLiteDatabase db = PicturesDbHelper.getInstance(context)
                .getWritableDatabase();
        if (db != null) {
            // ret is the count of rows removed, so a url with no match sends no notification.
            long ret = db.delete("lib_pictures_infos", "url =? ", new String[] { urlOnly });
            if (ret > 0) {
                notifyListeners();
            }
        }
    }
    
    /**
     *
     * 添加数据更改监听者
     */
    public static void addListener(PicturesListener lis)
    {
        // Removing before adding keeps each listener once and moves a re-added one to the end of
        // the call order.
        if(listeners.contains(lis))
        {
            listeners.remove(lis);
        }
        listeners.add(lis);
    }

    /**
     * 移除数据更改监听者
     */
    public static void removeListener(PicturesListener lis)
    {
        listeners.remove(lis);
    }

	/**
	 * check exists by url.
	 * @param context
	 * @param imgUrl
	 * @return
	 */
	public static boolean exists(Context context, String imgUrl)
	{
		boolean flag = false;
		SQLiteDatabase database = PicturesDbHelper.getInstance(context).getWritableDatabase();
		if (database != null) {
			String sqlStr = "select * from lib_pictures_infos where url = ? ";
			// String.valueOf turns a null url into the text "null", so that literal is searched
			// for.
			Cursor cursor = database.rawQuery(sqlStr, new String[] { String.valueOf(imgUrl) });
			if (cursor != null) {
				// Any match, duplicates included, gives true.
				if (cursor.getCount() > 0) {
					flag = true;
				}
				if(cursor != null && !cursor.isClosed())
                	cursor.close();
			}
		}
		return flag;
	}
}
