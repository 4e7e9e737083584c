/*
 * Supplies a list or grid widget with one image per entry of a fixed table of 44 thumbnail
 * drawable resource IDs. The widget asks getCount for the number of entries, then calls getView
 * per position, which turns the ID at that index into a stretched ImageView built with the context
 * given at construction.
 */
package amigo.mynameshoes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ShoesAdapter extends BaseAdapter {

    /**
     * Used only to construct the ImageViews in getView.
     */
    private Context contextshoes;

    public ShoesAdapter(Context c){
        contextshoes = c;
    }

    /**
     * Always 44, the array's length, so valid positions run 0 to 43; getItem and getView throw
     * ArrayIndexOutOfBoundsException for any other index.
     */
    public int getCount(){
        return shoesthumb.length;
    }
    /**
     * Returns the boxed drawable resource ID, not a view or bitmap.
     */
    public Object getItem(int position){
        return shoesthumb[position];
    }
    /**
     * Every position reports ID 0, so IDs do not tell items apart.
     */
    public long getItemId(int position){
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent){
        ImageView imageview = new ImageView(contextshoes);

        imageview.setImageResource(shoesthumb[position]);
        // FIT_XY stretches the drawable to fill the view in both axes without keeping its aspect
        // ratio.
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageview;
    }
    /**
     * A field initializer runs before the constructor body despite being declared after the
     * methods, so the table is filled before any adapter call; array order is position order.
     */
    private Integer[] shoesthumb = {
            R.drawable.thumbnail_shoes_1,
            R.drawable.thumbnail_shoes_2,
            R.drawable.thumbnail_shoes_3,
            R.drawable.thumbnail_shoes_4,
            R.drawable.thumbnail_shoes_5,
            R.drawable.thumbnail_shoes_6,
            R.drawable.thumbnail_shoes_7,
            R.drawable.thumbnail_shoes_8,
            R.drawable.thumbnail_shoes_9,
            R.drawable.thumbnail_shoes_10,
            R.drawable.thumbnail_shoes_11,
            R.drawable.thumbnail_shoes_12,
            R.drawable.thumbnail_shoes_13,
            R.drawable.thumbnail_shoes_14,
            R.drawable.thumbnail_shoes_15,
            R.drawable.thumbnail_shoes_16,
            R.drawable.thumbnail_shoes_17,
            R.drawable.thumbnail_shoes_18,
            R.drawable.thumbnail_shoes_19,
            R.drawable.thumbnail_shoes_20,
            R.drawable.thumbnail_shoes_21,
            R.drawable.thumbnail_shoes_22,
            R.drawable.thumbnail_shoes_23,
            R.drawable.thumbnail_shoes_24,
            R.drawable.thumbnail_shoes_25,
            R.drawable.thumbnail_shoes_26,
            R.drawable.thumbnail_shoes_27,
            R.drawable.thumbnail_shoes_28,
            R.drawable.thumbnail_shoes_29,
            R.drawable.thumbnail_shoes_30,
            R.drawable.thumbnail_shoes_31,
            R.drawable.thumbnail_shoes_32,
            R.drawable.thumbnail_shoes_33,
            R.drawable.thumbnail_shoes_34,
            R.drawable.thumbnail_shoes_35,
            R.drawable.thumbnail_shoes_36,
            R.drawable.thumbnail_shoes_37,
            R.drawable.thumbnail_shoes_38,
            R.drawable.thumbnail_shoes_39,
            R.drawable.thumbnail_shoes_40,
            R.drawable.thumbnail_shoes_41,
            R.drawable.thumbnail_shoes_42,
            R.drawable.thumbnail_shoes_43,
            R.drawable.thumbnail_shoes_44
    };
}
