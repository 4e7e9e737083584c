/*
 * Runs the editing screen where a name label sits over a shoe picture or a camera photo, which is
 * then saved as a JPEG and shared. onCreate sets up the window, ads, a draggable TextView and an
 * ImageView, and stacks them inside relativeLayout. onClick sends the six toolbar buttons to
 * dialogs that swap the picture, edit the name, pick a font or a colour, or start the camera.
 * Whenever the picture changes, both views are removed and re-added with the image first, so the
 * label stays on top. Saving snapshots relativeLayout, writes it to storage and stores its Uri,
 * which sharing then needs.
 */
package amigo.mynameshoes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SecondActivity extends Activity implements View.OnClickListener {
    /*

        this activity displays the building of the image: shoes or photo with a movable name textview
        imageButtoncamera  : this image button is used for camera like : camera icon
        imageButtoncategorey :this image button is for categories like:menu icon
        imageButtonedit : this imagebutton is used to edit the name (textview)
        imageButtonfont : this imagebutton is to show the font dialog
        imageButtonfontcolor : this imagebutton is to show font color dialog
        imageButtonsave : this imagebutton is used to save the image to sd card and share it
    */
    public static final int REQUEST_CODE_TAKE_PICTURE =1;

    /**
     * The camera output file name; onCreate places it on external storage or in app-private files,
     * and takePicture and onActivityResult both use that one file.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_Photo.jpg";
    /**
     * Request code sent with the storage permission prompt.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 2;
    /**
     * Both permissions are requested together, so one prompt covers reading and writing the saved
     * image.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Prompts for storage access when either permission is missing and does nothing when both are
     * granted. requestPermissions returns at once, so the caller carries on before the user
     * answers.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int write = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One missing permission is enough to request both again.
        if (write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
    /**
     * Target of every camera capture; it is set once in onCreate, so each new photo is written to
     * the same path as the last one.
     */
    private  File mFileTemp;

    /**
     * Toolbar buttons; all six are routed to this activity's onClick.
     */
    ImageButton imageButtoncamera,imageButtoncategorey,imageButtonedit,imageButtonfont,imageButtonfontcolor,imageButtonsave;
    ImageView imageView;
    TextView textView;
    RelativeLayout relativeLayout;
    /**
     * Size and rotation sliders for the label; the edit dialog's Done button shows them.
     */
    SeekBar seekBarsize,seekBarrotation;

    /**
     * Offset from the finger's raw screen point to the label's position, stored on ACTION_DOWN and
     * added back on each ACTION_MOVE so the label does not jump under the finger.
     */
    private float dX;
    private float dY;

    // Store the uri for finding the latest
    private Uri uriFilePath;

    /**
     * Drawable ids for the picture choices. The grid position selected in the category dialog
     * indexes this array directly, and shoes_1 is the picture shown at start.
     */
    public int[] shoes={
           R.drawable.shoes_1, R.drawable.shoes_2,
            R.drawable.shoes_3, R.drawable.shoes_4,
            R.drawable.shoes_5, R.drawable.shoes_6,
            R.drawable.shoes_7, R.drawable.shoes_8,
            R.drawable.shoes_9, R.drawable.shoes_10,
            R.drawable.shoes_11, R.drawable.shoes_12,
            R.drawable.shoes_13, R.drawable.shoes_14,
            R.drawable.shoes_15, R.drawable.shoes_16,
            R.drawable.shoes_17, R.drawable.shoes_18,
            R.drawable.shoes_19, R.drawable.shoes_20,
            R.drawable.shoes_21,R.drawable.shoes_22,
            R.drawable.shoes_23,R.drawable.shoes_24,
            R.drawable.shoes_25,R.drawable.shoes_26,
            R.drawable.shoes_27,R.drawable.shoes_28,
            R.drawable.shoes_29,R.drawable.shoes_30,
            R.drawable.shoes_31,R.drawable.shoes_32,
            R.drawable.shoes_33,R.drawable.shoes_34,
            R.drawable.shoes_35,R.drawable.shoes_36,
            R.drawable.shoes_37,R.drawable.shoes_38,
            R.drawable.shoes_39,R.drawable.shoes_40,
            R.drawable.shoes_41,R.drawable.shoes_42,
            R.drawable.shoes_43,R.drawable.shoes_44};
    /**
     * Text from the edit dialog's last Done press, trimmed.
     */
    String Name;

    /**
     * Asset paths in the same order as MyAdapter's list, so the row position picked in the font
     * dialog loads the same font that row was drawn in.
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
     * Uri of the most recently saved JPEG; it stays null until savePhoto succeeds, and shareImage
     * refuses to share while it is null.
     */
    private Uri imageUri = null;

    /**
     * Gates dragging in the label's touch listener; while it is true the label follows the finger.
     */
    private boolean isTextmode=true;

    private Boolean aBoolean=false;

    /**
     * Ad helper. Its interstitial is created in onCreate, and the showAdmobInterstitial calls in
     * the click handlers depend on that having happened first.
     */
    private MyAdmob admob;

    /**
     * Builds the whole screen: restores the saved capture path, configures the window, chooses
     * where camera photos go, starts ads, wires the toolbar, and stacks the picture and the label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set the uri into saved instance
        if (uriFilePath != null) {
            savedInstanceState.putString("uri_file_path", uriFilePath.toString());
        }
        // Read it back after calling super
        super.onCreate(savedInstanceState);
        // Only a re-created activity passes a non-null bundle that can hold the stored path.
        if (savedInstanceState != null && uriFilePath == null) {
            if (savedInstanceState.getString("uri_file_path") != null) {
                uriFilePath = Uri.parse(savedInstanceState.getString("uri_file_path"));
            }
        }
        // Window features must be requested before setContentView; Android rejects them
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_second);
        // Asks for storage access early, because saving and the external camera file both need it
        // later.
        verifyStoragePermissions(this);
        // Camera output goes to the root of external storage when it is mounted, otherwise to the
        // app's private files folder.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        }
        else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);



        }


        // The banner lookup by id only works because setContentView has already run.
        admob = new MyAdmob(this);
        admob.createAdmobInterstitial();
        admob.createAdmobBanner(this);
        imageButtoncamera=(ImageButton)findViewById(R.id.camera);
        imageButtoncategorey=(ImageButton)findViewById(R.id.categorey);
        imageButtonedit=(ImageButton)findViewById(R.id.edit);
        imageButtonfont=(ImageButton)findViewById(R.id.font);
        imageButtonfontcolor=(ImageButton)findViewById(R.id.fontcolor);
        imageButtonsave=(ImageButton)findViewById(R.id.save);
        seekBarsize=(SeekBar)findViewById(R.id.seekbarsize);
        seekBarrotation=(SeekBar)findViewById(R.id.seekbarrotation);
        relativeLayout=(RelativeLayout)findViewById(R.id.showimage);




        imageButtoncamera.setOnClickListener(this);
        imageButtoncategorey.setOnClickListener(this);
        imageButtonedit.setOnClickListener(this);
        imageButtonfont.setOnClickListener(this);
        imageButtonfontcolor.setOnClickListener(this);
        imageButtonsave.setOnClickListener(this);
        // The label is built in code rather than from the layout, starting as black placeholder
        // text at size 30.
        textView=new TextView(SecondActivity.this);
        textView.setText("Name Here");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(30);

        textView.bringToFront();
        // ACTION_DOWN stores the offset, and ACTION_MOVE places the view at the raw finger point
        // plus that offset with a zero-length animation, so it moves at once. Example: the view is
        // at x 100 and the finger goes down at raw x 250, giving dX of -150; moving the finger to
        // 300 puts the view at 150.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventaction = event.getAction();

                // drag the name around while in text mode
                switch (eventaction & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        if(isTextmode){
                            dX = v.getX() - event.getRawX();
                            dY = v.getY() - event.getRawY();

                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if(isTextmode){
                            v.animate()
                                    .x(event.getRawX() + dX)
                                    .y(event.getRawY() + dY)
                                    .setDuration(0)
                                    .start();

                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, even the ones ignored above, so the view
                // keeps getting the MOVE events of the gesture.
                return true;
            }
        });

        // Added before the label so that it is drawn underneath it.
        imageView=new ImageView(SecondActivity.this);
        imageView.setImageResource(R.drawable.shoes_1);
        relativeLayout.addView(imageView);

        relativeLayout.addView(textView);

    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the clicked button; each dialog case builds a fresh Dialog every
        // time it opens.
        switch (v.getId()){
            case R.id.save:
                // savePhoto returns null when writing failed; the activity then shows a message
                // and closes.
                if (savePhoto() != null){
                    shareImage();
                    admob.showAdmobInterstitial();

                }else{
                    Toast.makeText(SecondActivity.this, "Some  Problem Occured!! Please try again", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case R.id.camera:
                takePicture();


                break;
            case R.id.categorey:
                // A grid of pictures opens at the right-hand side; picking one replaces the image
                // behind the label.
                final Dialog shoesdialog=new Dialog(SecondActivity.this);
                shoesdialog.setContentView(R.layout.category);
                shoesdialog.setTitle("CHOOSE SHOES");
                Window window = shoesdialog.getWindow();
                window.setGravity(Gravity.RIGHT);
                GridView gridView =(GridView)shoesdialog.findViewById(R.id.gridview);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Removing both views and re-adding the image before the label keeps the
                        // label the top child over the new picture.
                        if(relativeLayout!=null){
                            relativeLayout.removeView(imageView);
                            relativeLayout.removeView(textView);
                            imageView.setImageResource(shoes[position]);
                            relativeLayout.addView(imageView);
                            relativeLayout.addView(textView);
                            relativeLayout.invalidate();

                            admob.showAdmobInterstitial();
                        }
                        shoesdialog.dismiss();
                    }
                });


                // ShoesAdapter fills the grid, and the click position is used directly as an index
                // into shoes.
                ShoesAdapter adapter =new ShoesAdapter(SecondActivity.this);
                gridView.setAdapter(adapter);
                shoesdialog.show();
                break;
            // Done applies the text, shows both sliders and attaches new slider listeners; Cancel
            // only closes the dialog.
            case R.id.edit:
                final Dialog dialog=new Dialog(SecondActivity.this);
                dialog.setContentView(R.layout.custom);
                dialog.setTitle("Edit Name");
                final EditText name=(EditText) dialog.findViewById(R.id.name);
                Button done=(Button)dialog.findViewById(R.id.done);
                Button cancel=(Button)dialog.findViewById(R.id.cancel);

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty entry is still applied, which leaves the label blank.
                        Name=name.getText().toString().trim();
                        if(textView!=null){
                            // The label is detached while its text and size change, then re-added
                            // at the end so it is again the top child.
                            relativeLayout.removeView(textView);
                            textView.setText(Name);
                            // Resetting to 30 matches the size listener's base, where progress 0
                            // means size 30.
                            textView.setTextSize(30);
                            seekBarsize.setVisibility(View.VISIBLE);
                            // Each Done press attaches a new listener, which replaces the one set
                            // before.
                            seekBarsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                int p=30;
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    // Text size is progress plus 30; with a maximum of 300 the
                                    // sizes run from 30 to 330, and progress 45 gives size 75.
                                    p=progress+30;
                                    textView.setTextSize(p);


                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBarstop) {

                                }
                            });
                            seekBarsize.setMax(300);
                            seekBarrotation.setVisibility(View.VISIBLE);
                            seekBarrotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                float angle=0;
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    // Rotation in degrees equals progress, from 0 to 360 once
                                    // setMax below applies.
                                    angle=progress;

                                    textView.setRotation(angle);


                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {


                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    // When the drag ends, the slider is set back to the last
                                    // applied angle.
                                    seekBarrotation.setProgress((int)angle);
                                }
                            });
                            seekBarrotation.setMax(360);
                            // Re-added last so the label is drawn above the image.
                            relativeLayout.addView(textView);
                            relativeLayout.invalidate();
                        }

                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;
            case R.id.font:
                final Dialog fontDialog=new Dialog(SecondActivity.this);
                fontDialog.setContentView(R.layout.fontlist);
                fontDialog.setTitle("CHOOSE FONT");
                fontDialog.getWindow().setGravity(Gravity.RIGHT);
                // The list shows one sample row per font; tapping a row applies that font to the
                // label.
                ListView listView=(ListView)fontDialog.findViewById(R.id.showfont);

                ArrayList<Model> mylist = new ArrayList<Model>();
                // Builds 33 rows with the same sample text; MyAdapter draws row n in fonts[n], so
                // each row previews one font.
                for(int position = 0; position < 33; position++){
                    Model mymodel = new Model();
                    mymodel.setName("My Shoes Name");

                    mylist.add(mymodel);
                }


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each pick loads a new Typeface from the assets rather than reusing the
                        // one the row preview loaded.
                        textView.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), fonts[position]));
                        relativeLayout.invalidate();
                        fontDialog.dismiss();
                    }
                });
                // MyAdapter gets this activity to inflate rows and the application context to load
                // font assets.
                MyAdapter fontadapter =new MyAdapter(this,mylist,this.getApplicationContext());
                listView.setAdapter(fontadapter);

                fontDialog.show();
                break;
            case R.id.fontcolor:
                // The colour picker view goes inside an AlertDialog, and the chosen colour is
                // applied only on OK.
                AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.colorpicker, null);
                final ColorPickerView colorPickerView =(ColorPickerView)view.findViewById(R.id.color_picker_view);

                alertdialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // getSelectedColor returns the colour currently selected in the picker.
                        textView.setTextColor(colorPickerView.getSelectedColor());
                        relativeLayout.invalidate();
                        dialog.dismiss();
                    }
                });
                alertdialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                alertdialog.setView(view);
                alertdialog.show();
                break;
        }

    }
    private void takePicture() {
        // The camera app is asked to write the full image into mFileTemp through EXTRA_OUTPUT; the
        // result comes back in onActivityResult under REQUEST_CODE_TAKE_PICTURE.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = Uri.fromFile(mFileTemp);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Not enough space on the card", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the last saved JPEG through a chooser and works only after savePhoto has set imageUri.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the attached stream.
     */
    private void shareImage() {
        if (imageUri != null) {
            // The message text is built from the app name and the package name.
            String message = "Hey, I created this shoes using :" + getString(R.string.app_name) + "\n\nYou can also download it from here \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Cool New Year Wishes");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "send via"));
        } else {
            Toast.makeText(this, "Please save the image first", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture returns here and leaves the current picture unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // Set the uri file path
                uriFilePath = Uri.fromFile(mFileTemp);
                // The capture file keeps its address, so clear it first to make the view reload.
                imageView.setImageURI(null);
                imageView.setImageURI(Uri.fromFile(mFileTemp));
                // The same remove and re-add order as in the category dialog keeps the label above
                // the new photo.
                if(relativeLayout!=null){
                    relativeLayout.removeView(imageView);
                    relativeLayout.removeView(textView);
                    relativeLayout.addView(imageView);
                    relativeLayout.addView(textView);
                    relativeLayout.invalidate();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not close the screen at once; finish runs only after Yes. setCancelable(false)
        // means the dialog can only be closed with one of its two buttons.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Do you want to Exit ?");
        alertDialogBuilder.setMessage("All change will be lost").setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
    }

    /**
     * Captures relativeLayout, so the picture and label are saved exactly as laid out on screen.
     * On success it stores the file Uri in imageUri for shareImage, and it returns null when
     * saveImage produced no path.
     */
    private Bitmap savePhoto(){
        Bitmap bitmapImage = getBitmapFromView(relativeLayout);
        String savePath = saveImage(bitmapImage);
        if (savePath == null) {
            return null;
        }
        imageUri = Uri.fromFile(new File(savePath));
        Toast.makeText(getApplicationContext(), "Image is saved at location: " + imageUri, Toast.LENGTH_SHORT).show();
        return bitmapImage;
    }

    /**
     * Turns on and builds the view's drawing cache, then returns the cached bitmap of what the
     * view currently shows.
     */
    private Bitmap getBitmapFromView(View view) {
        view.invalidate();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache(true);
    }

    @SuppressLint("SimpleDateFormat")
    private String saveImage(Bitmap bitmapToBeSaved) {
        String path = null;
        try {
            boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                File f = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                if (!f.exists()) {
                    f.mkdir();
                }

                // The image is compressed into memory first and then written to the file in one
                // call.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmapToBeSaved.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String extStorageDirectory = f.toString();

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
                String timeStamp = dateFormat.format(new Date());
                File output_file = new File(extStorageDirectory, timeStamp + ".jpeg");
                FileOutputStream fos = new FileOutputStream(output_file);
                try {
                    fos.write(bytes.toByteArray());
                    fos.flush();
                } finally {
                    fos.close();
                }
                path = output_file.getAbsolutePath();
            } else
                Toast.makeText(SecondActivity.this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure is printed and leaves path null, which savePhoto turns into a null
            // result.
            e.printStackTrace();
        }

        // Null means nothing was written: storage was not mounted or an exception occurred.
        return path;
    }
}
