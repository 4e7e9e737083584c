/*
 * Robolectric tests that drive SecondActivity through its real layout: before each test a freshly
 * set-up activity is built, whose showimage layout holds the shoe image at child 0 and the name
 * text at child 1. Each test clicks buttons, reads the dialog Robolectric last recorded, and
 * checks the views, toasts and started intents. Dialog button clicks are delivered through the
 * main looper, so tests idle it before reading the result. With the ad classes from the stubs
 * folder, an interstitial loads on request and closes as soon as it is shown, which
 * loadsAndShowsAds relies on.
 */
package amigo.mynameshoes;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The photo comes back through ImageDecoder, which Robolectric's native graphics serve.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondActivityTest {
    /**
     * Rebuilt by launch before every test, so no test sees another's edits, dialogs or started
     * intents.
     */
    private SecondActivity activity;
    /**
     * Tests find views here by index, 0 for the shoe and 1 for the name; with only two children
     * the name stays at 1 even after it is brought to the front.
     */
    private RelativeLayout canvas;

    @Before
    public void launch() {
        // setup() runs the activity through create, start, resume and visible, so the layout is
        // inflated and the permission request has been made before any test reads them.
        activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        canvas = activity.findViewById(R.id.showimage);
    }

    @Test
    public void opensTheEditor() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The bitwise AND is non-zero only when the fullscreen flag is set on the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(2, canvas.getChildCount());
        ImageView shoe = (ImageView) canvas.getChildAt(0);
        assertEquals(R.drawable.shoes_1, shadowOf(shoe.getDrawable()).getCreatedFromResId());
        TextView name = (TextView) canvas.getChildAt(1);
        assertEquals("Name Here", name.getText().toString());
        assertEquals(Color.BLACK, name.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbarsize).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbarrotation).getVisibility());
        // assertArrayEquals checks order too, so read must be requested before write.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void dragsTheNameKeepingTheGrabPoint() {
        TextView name = (TextView) canvas.getChildAt(1);
        float x = name.getX(), y = name.getY();
        // Down at (100,100) and move to (160,140) is a drag of 60 across and 40 down, so the view
        // must shift by exactly that, keeping the finger at the same point on it.
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 140, 0));
        // Runs anything the touch listener posted before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(x + 60, name.getX(), 0.01);
        assertEquals(y + 40, name.getY(), 0.01);
    }

    @Test
    public void choosesAShoeFromTheGrid() {
        activity.findViewById(R.id.categorey).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // Zero-based positions: the last item, 43, must load shoes_44, one above the position.
        assertEquals(44, grid.getAdapter().getCount());
        grid.performItemClick(null, 43, 0);
        assertEquals(R.drawable.shoes_44, shadowOf(((ImageView) canvas.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Picking a shoe leaves the name text as it was.
        assertEquals("Name Here", ((TextView) canvas.getChildAt(1)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens the name dialog, types the text and presses the given button, done or cancel; the
     * dialog is returned so callers can check it closed.
     */
    private Dialog editName(String text, int button) {
        activity.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(text);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /**
     * TextView reports its size in pixels, so expected sp sizes go through the same display
     * metrics and the checks hold at any test density.
     */
    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void editsTheName() {
        TextView name = (TextView) canvas.getChildAt(1);
        // Cancel must keep the default text and leave the seek bars hidden.
        editName("  Bob  ", R.id.cancel);
        assertEquals("Name Here", name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbarsize).getVisibility());

        Dialog dialog = editName("  Bob  ", R.id.done);
        assertFalse(dialog.isShowing());
        // The surrounding spaces are trimmed: "  Bob  " becomes "Bob".
        assertEquals("Bob", name.getText().toString());
        assertEquals(sp(30), name.getTextSize(), 0.01);
        // Done also brings the name in front of the shoe, as the last child.
        assertEquals(name, canvas.getChildAt(canvas.getChildCount() - 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbarsize).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbarrotation).getVisibility());

        // Text of only spaces trims to the empty string and is still accepted.
        editName("   ", R.id.done);
        assertEquals("", name.getText().toString());
    }

    @Test
    public void seekBarsSizeAndTurnTheName() {
        editName("Bob", R.id.done);
        TextView name = (TextView) canvas.getChildAt(1);
        SeekBar size = activity.findViewById(R.id.seekbarsize);
        SeekBar rotation = activity.findViewById(R.id.seekbarrotation);
        // Both ranges are fixed: size runs 0 to 300 and rotation 0 to 360.
        assertEquals(300, size.getMax());
        assertEquals(360, rotation.getMax());
        size.setProgress(300);
        rotation.setProgress(90);
        // At full progress the size is 330sp, 300 above the 30sp the done button set, and a
        // progress of 90 turns the name 90 degrees.
        assertEquals(sp(330), name.getTextSize(), 0.01);
        assertEquals(90, name.getRotation(), 0.01);
    }

    @Test
    public void choosesAFont() {
        TextView name = (TextView) canvas.getChildAt(1);
        Typeface before = name.getTypeface();
        activity.findViewById(R.id.font).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.showfont);
        // 33 fonts; the last row, 32, shows the sample text in white.
        assertEquals(33, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(32, null, list);
        assertEquals("My Shoes Name", row.getText().toString());
        assertEquals(Color.WHITE, row.getCurrentTextColor());
        list.performItemClick(null, 32, 0);
        // Only a change of typeface is checked, not which font was loaded.
        assertNotEquals(before, name.getTypeface());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choosesAColour() {
        TextView name = (TextView) canvas.getChildAt(1);
        // Negative goes first, so the name must still be black after a cancel; the second pass
        // then applies the picked colour.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.findViewById(R.id.fontcolor).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Lets the dialog lay out so the picker has a width to touch.
            shadowOf(Looper.getMainLooper()).idle();
            ColorPickerView picker = dialog.findViewById(R.id.color_picker_view);
            // A third of the way across on the top row gives hue 120 at full value in the picker
            // under stubs, pure green, so the pick differs from black.
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 0, 0));
            assertNotEquals(Color.BLACK, picker.getSelectedColor());
            dialog.getButton(button).performClick();
            // The button's click reaches the dialog's listener through the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? picker.getSelectedColor() : Color.BLACK,
                    name.getCurrentTextColor());
        }
    }

    /** The device's media provider, which the framework asks to scan the camera's file:// output. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * Returning true lets the provider count as created when Robolectric sets it up.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the camera button and, as the camera app would, writes a photo of this width to its output. */
    private Intent capturePhoto(int width) throws Exception {
        activity.findViewById(R.id.camera).performClick();
        // The camera intent must be started for a result, so it is taken from that queue.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            // Each photo is 48 high and as wide as asked, so the width shows which file the
            // activity loaded.
            Bitmap.createBitmap(width, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return capture;
    }

    @Test
    public void takesAPhoto() throws Exception {
        // Registered under the media authority before the camera tap, as the activity's handling
        // of the photo reaches it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ImageView shoe = (ImageView) canvas.getChildAt(0);
        Intent capture = capturePhoto(64);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A cancelled capture must leave the default shoe drawable in place.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.shoes_1, shadowOf(shoe.getDrawable()).getCreatedFromResId());

        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The photo replaces the drawable of the same ImageView; no view is added or swapped in.
        assertEquals(64, ((BitmapDrawable) shoe.getDrawable()).getBitmap().getWidth());
        assertEquals(shoe, canvas.getChildAt(0));
        assertEquals(2, canvas.getChildCount());

        // A second capture, 32 wide, must replace the first, so the file is read anew each time.
        shadowOf(activity).receiveResult(capturePhoto(32), Activity.RESULT_OK, null);
        assertEquals(32, ((BitmapDrawable) shoe.getDrawable()).getBitmap().getWidth());

        // From here a started intent that no activity resolves throws ActivityNotFoundException;
        // with no camera app registered, the tap must end in this toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.camera).performClick();
        assertEquals("Not enough space on the card", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesAndSharesTheImage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.save).performClick();
        // The image goes into a folder named after the app in external storage, and it must be the
        // only file there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        // The saved width equals the layout's width, so the whole canvas is drawn, not just the
        // shoe.
        assertEquals(canvas.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image is saved at location: " + Uri.fromFile(saved[0]), ShadowToast.getTextOfLatestToast());
        // Saving also opens a chooser wrapping an ACTION_SEND of the same file as image/jpeg.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(saved[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Saving and sharing must not close the editor.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWhenNoStorageIsMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.save).performClick();
        // With no mounted storage both toasts show and the activity finishes.
        assertTrue(ShadowToast.showedToast("You Dont have SD card!!"));
        assertTrue(ShadowToast.showedToast("Some  Problem Occured!! Please try again"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's click reaches the dialog's listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Negative dismisses the dialog and keeps the editor open; positive finishes it.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsAndShowsAds() {
        // The ad objects are private, so they are read by field name through reflection.
        MyAdmob admob = ReflectionHelpers.getField(activity, "admob");
        InterstitialAd interstitial = ReflectionHelpers.getField(admob, "interstitial");
        assertTrue(interstitial.isLoaded());
        // A non-null request shows loadAd was called on the banner during setup.
        assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request"));
        final int[] closed = {0};
        // Replaces the activity's own listener with a counter, so only the test hears the close.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        activity.findViewById(R.id.categorey).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // Picking a shoe shows the interstitial, and it closes exactly once.
        assertEquals(1, closed[0]);
        // It is loaded again, and with the activity's listener replaced this means a new ad was
        // requested after show, not from the activity's close callback.
        assertTrue(interstitial.isLoaded());
    }
}
