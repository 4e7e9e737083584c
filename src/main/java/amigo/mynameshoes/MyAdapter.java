package amigo.mynameshoes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Font picker rows. Each row shows its Model name in the font at the same index of fonts. The list
 * passed in must therefore not be longer than fonts (34 entries), or getView throws
 * ArrayIndexOutOfBoundsException.
 */
public class MyAdapter extends BaseAdapter {
    /*

        this class is for showing custom list view in the fonts dialog
        context : is used to load the fonts from assets
        mylist :is arraylist to set the name to textview
        activity : is used to get the LAYOUT INFLATER

    */
    private LayoutInflater inflater;
    Activity activity;
    private Context context;
    private ArrayList<Model> mylist;
    /**
     * Paths are relative to the assets folder. The order must match SecondActivity.fonts, because
     * the tapped row position is applied to that array.
     */
    String fonts[] ={
            "fonts/FONT1.ttf","fonts/FONT2.ttf","fonts/FONT3.ttf","fonts/FONT4.ttf","fonts/FONT5.ttf",
            "fonts/FONT6.ttf","fonts/FONT7.ttf","fonts/FONT8.ttf","fonts/FONT9.ttf","fonts/FONT10.ttf",
            "fonts/FONT11.ttf", "fonts/FONT12.ttf", "fonts/FONT13.ttf", "fonts/FONT14.ttf", "fonts/FONT15.ttf",
            "fonts/FONT16.ttf", "fonts/FONT17.ttf", "fonts/FONT18.ttf", "fonts/FONT19.ttf", "fonts/FONT20.ttf",
            "fonts/FONT21.ttf", "fonts/FONT22.ttf", "fonts/FONT23.ttf", "fonts/FONT24.ttf", "fonts/FONT25.ttf",
            "fonts/FONT26.ttf", "fonts/FONT27.ttf", "fonts/FONT28.ttf", "fonts/FONT29.ttf", "fonts/FONT30.ttf",
            "fonts/FONT31.ttf", "fonts/FONT32.ttf","fonts/FONT33.ttf", "fonts/FONT34.ttf" };

    /**
     * Rows are inflated with the activity's inflater, while the typefaces are loaded through
     * context's assets.
     */
    public MyAdapter(Activity activity, ArrayList<Model> mylist , Context context) {
        inflater =(LayoutInflater) activity.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        this.activity=activity;
        this.mylist = mylist;
        this.context=context;

    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View myview = inflater.inflate(R.layout.activity_mylist, null);

        TextView textViewname = (TextView) myview.findViewById(R.id.textViewName);

        textViewname.setText(mylist.get(position).getName());
        textViewname.setTextColor(Color.WHITE);
        // each row shows the sample name in its own font from the assets folder
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        textViewname.setTypeface(typeface);
        return myview;
    }
}
