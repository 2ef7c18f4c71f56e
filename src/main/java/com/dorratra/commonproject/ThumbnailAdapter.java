package com.dorratra.commonproject;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.khookhata.dorratra.logodesigntool.R;

import java.util.ArrayList;

/**
 * Adapts a list of asset file names inside one folder to card cells that show the image and an
 * optional lock overlay.
 */
public class ThumbnailAdapter extends BaseAdapter {
    private final Context context;
    private final boolean isFitCenter;
    /**
     * File names relative to imageFolderName; positions map directly to indexes in this list,
     * which is read on each bind rather than copied.
     */
    private final ArrayList<String> arrayList;
    private final String imageFolderName;
    /**
     * Height in dp for each card; 100 is treated as "keep the layout's own height", so no layout
     * params are replaced while it stays 100.
     */
    private int itemHeight = 100;
    /**
     * Read per bind to decide whether each listed asset still shows its lock; keys are full
     * "folder/name" paths.
     */
    private SharedPreferences prefs;

    public ThumbnailAdapter(Context context, ArrayList<String> arrayList, String imageFolderName, boolean isFitCenter) {
        this.context = context;
        this.isFitCenter = isFitCenter;
        this.arrayList = arrayList;
        this.imageFolderName = imageFolderName;
        // Opens the private "prefs" file once; any other code that writes the same file and key
        // clears or sets a lock here.
        prefs = context.getSharedPreferences("prefs",Context.MODE_PRIVATE);
    }

    /**
     * Tint color applied with SRC_ATOP; -1 means no tint is applied.
     */
    private int colorFilter = -1;

    /**
     * Only read while inflating a new cell, so recycled cells keep the height they were created
     * with.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Read during each bind, so a change shows once the cells are bound again.
     */
    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public String getItem(int position) {
        return imageFolderName + "/" + arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled cell, so the layout is inflated and its
        // child views are looked up once and cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
            holder = new ViewHolder();
            holder.item = convertView.findViewById(R.id.item_card_view);
            holder.imageView = convertView.findViewById(R.id.image);
            holder.imglock = convertView.findViewById(R.id.imglock);
            // Scale type is set only at inflation; otherwise the layout's own scale type stays in
            // place.
            if (isFitCenter) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (itemHeight != 100) {
                // Replaces the card's params with full width and a pixel height; for example,
                // itemHeight 150 at density 2.0 gives a 300 px tall card.
                holder.item.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDpToPx(itemHeight)));
            }
            // Storing the holder as the tag lets the else branch skip findViewById when the view
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideHelper.loadImageWithGlide(context, holder.imageView, "assets://" + imageFolderName + "/" + arrayList.get(position));
        // With the default of -1 this is skipped, so the image keeps whatever filter it already
        // carries.
        if (colorFilter != -1) {
            holder.imageView.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        }

        // Same path string as getItem, reused here as the SharedPreferences key for the lock
        // state.
        String img = imageFolderName + "/" + arrayList.get(position);
        // Premium items show a lock until their preference key is set to false
        boolean isFirst =  prefs.getBoolean(img,true);

        Log.d("abcd lock", img + "   " + isFirst);

        // Each branch tests substring containment of a fixed asset path, and each branch needs
        // isFirst to be true. For example, folder "bgs/Abstract" with item "bg21.png" gives
        // "bgs/Abstract/bg21.png"; with no stored key getBoolean returns the default true, so the
        // lock is shown. After the key is stored as false, every branch fails and the else hides
        // the lock.
        if (img.contains("bgs/Abstract/bg21.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("bgs/Abstract/bg22.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("bgs/Blurry/bg2.jpg") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("bgs/Blurry/bg3.jpg") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        } else if (img.contains("bgs/Vintage/bg24.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }  else if (img.contains("bgs/Vintage/bg25.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        } else if (img.contains("logos/Abstract/lg1.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        } else if (img.contains("logos/Abstract/lg2.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Animals/1.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Animals/2.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Art Deco/1.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Art Deco/2.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Beach/1.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Beach/2.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Beauty/1.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Beauty/2.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Butterfly/but_1.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Butterfly/but_2.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Camera/cam_1.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Camera/cam_2.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Car/1.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Car/2.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Circle/cir_1.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Circle/cir_2.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Corporal/corp_3.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Corporal/corp_4.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Dog/dog1.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("logos/Dog/dog2.webp") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Basic/shape_1.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Basic/shape_2.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/D Reverse/shape_138.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/D Reverse/shape_139.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Icons/shape_30.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Icons/shape_31.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Label/shape_64.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Label/shape_65.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Lines/00.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Lines/01.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Rectangle/shape_0.jpg") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Rectangle/shape_104.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Ribbon/shape_159.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Ribbon/shape_160.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Round/shape_100.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else if (img.contains("Shapes/Round/shape_101.png") && isFirst) {
            Log.d("abcd lock2", img + "   " + isFirst);
            holder.imglock.setVisibility(View.VISIBLE);

        }else {
            holder.imglock.setVisibility(View.GONE);

        }


        // The same view is returned whether it was inflated or recycled, so the caller can keep
        // reusing it.
        return convertView;


    }

    /**
     * Caches the three child views found at inflation so that binding a recycled cell avoids
     * repeated lookups.
     */
    static class ViewHolder {
        CardView item;
        ImageView imageView, imglock;
    }

    /**
     * Multiplies dp by the display density and truncates toward zero; for example, 75 dp at
     * density 1.5 gives 112.5, which becomes 112 px.
     */
    private int convertDpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
