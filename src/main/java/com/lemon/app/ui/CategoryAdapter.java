/*
 * Supplies the category grid's cells from the activity's categories list, giving each cell a
 * square image sized by itemWidth and the category name. A thumbnail that
 * DeviceUtils.loadThumbnail can return is shown at once. Otherwise the image is cleared and a
 * download for the picture url is queued on the activity's picLoader, tagged with the cell's list
 * position. Each returned view also carries its position as its tag.
 */
package com.lemon.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.activereport.DeviceUtils;
import com.lemon.activereport.R;
import com.lemon.c.bzjl.download.DownloadItem;
import com.lemon.app.data.PicInfo;

import java.util.List;

/**
 * list Adapter
 */
final class CategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items;
    private CategoryAct activity;

    CategoryAdapter(final CategoryAct act, final Context context) {
        super();

        this.activity = act;
        
        // Keeps the list reference the activity holds at construction time; if the activity later
        // assigns a different list to categories, this adapter still reads the old one.
        this.items = activity.categories;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // A null list yields zero cells, so getItem and getView are not reached for it.
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	// Reuses a recycled cell when one is given; otherwise it inflates one without attaching
    	// it, because the grid attaches the returned view itself.
    	if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.gridview_categroy_item, parent, false);
		}
    	
    	ImageView imageView = (ImageView) convertView.findViewById(R.id.gridview_category_item);
    	// Height and width both come from itemWidth, so cells are square; an itemWidth of 200
    	// gives a 200 by 200 image.
    	imageView.getLayoutParams().height = activity.itemWidth;
    	imageView.getLayoutParams().width = activity.itemWidth;
    	TextView nameTv = (TextView) convertView.findViewById(R.id.gridview_category_name);
        PicInfo picInfo = (PicInfo) this.items.get(position);
        
        nameTv.setText(picInfo.name);
        
        Bitmap bitmap = null;
        // An empty picUrl skips the thumbnail lookup, leaves bitmap null and so reaches the
        // download branch with that url.
        if (!(TextUtils.isEmpty(picInfo.picUrl))) {
            bitmap = DeviceUtils.loadThumbnail(picInfo.picUrl, activity.itemWidth, activity.itemWidth);
        }
        
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // A recycled cell must not keep another category's picture while this one downloads.
            imageView.setImageDrawable(null);
			DownloadItem item = new DownloadItem();
			item.url = picInfo.picUrl;
			// The download's tag is the list position, the same value stored as the cell's tag
			// below.
			item.tag = position;
			activity.picLoader.enqueue(item);
        }
        
        convertView.setTag(Integer.valueOf(position));
        
        return convertView;
    }
}
