package amigo.mynameshoes;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    private SecondActivity activity;
    private RelativeLayout canvas;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        canvas = activity.findViewById(R.id.showimage);
    }

    @Test
    public void opensTheEditor() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(2, canvas.getChildCount());
        ImageView shoe = (ImageView) canvas.getChildAt(0);
        assertEquals(R.drawable.shoes_1, shadowOf(shoe.getDrawable()).getCreatedFromResId());
        TextView name = (TextView) canvas.getChildAt(1);
        assertEquals("Name Here", name.getText().toString());
        assertEquals(Color.BLACK, name.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbarsize).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbarrotation).getVisibility());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
