/*
 * Runs a photo editing screen. A picture comes from an earlier screen, the camera or the gallery,
 * and is shown under a chosen frame overlay inside a square stage; the user can preview filters
 * from a thumbnail strip and place typed text on the stage as a bitmap-backed view. onCreate must
 * run first, because it fills the static screen size, the static stageLayout and the typefaces
 * that initViews, the static deselect helpers and FontAdapter all read. The picture moves through
 * currentBitmap: camera and gallery results replace it, and onFilterSelected copies it before
 * filtering. TempStorage carries the handed-in bitmap and the camera capture file between calls.
 * Saving writes the stage's drawing cache as a JPEG into a folder named after the app on external
 * storage, registers it with the media store, and then opens the preview screen, either at once or
 * after an interstitial ad is closed.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlabex.photoframe.shivajimaharaj.R;
import com.dorlabex.photoframe.shivajimaharaj.adapters.ColorSwatchAdapter;
import com.dorlabex.photoframe.shivajimaharaj.adapters.FilterAdapter;
import com.dorlabex.photoframe.shivajimaharaj.adapters.FrameAdapter;
import com.dorlabex.photoframe.shivajimaharaj.multiplecolors.ColorPickerDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements FilterAdapter.FilterListener so that the filter strip built in onCreate can report
 * taps back through onFilterSelected.
 */
public class applicationamendactivity extends Activity implements FilterAdapter.FilterListener {
    /**
     * Display size in pixels, filled at the top of onCreate. Nearly every size on this screen is a
     * fraction of these two values, so they must be set before initViews, createdialog or
     * showExitDialog run.
     */
    static int screenWidth, screenHeight;
    /**
     * The root layout, looked up in onCreate and given the full screen height.
     */
    public static LinearLayout mainLayout;
    /**
     * Holds the last text rendered by textAsBitmap in the OK handler of the text panel. The same
     * bitmap is handed to the new textclipart.
     */
    public static Bitmap textBitmap;
    /**
     * Set to this activity in onCreate. Adapters, Dialog creation and FileProvider.getUriForFile
     * use it as their Context, so it must be assigned before any of those run.
     */
    public static Context appContext;
    SharedPreferences appPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Nineteen typefaces loaded from assets in onCreate. List positions 0 to 18 map to fontFile1
     * through fontFile6, then fontFile20, then fontFile8 through fontFile19. The font picker in
     * initViews and FontAdapter.onBindViewHolder both use this mapping, so the two must change
     * together.
     */
    Typeface fontFile1, fontFile2, fontFile3,
            fontFile4, fontFile5, fontFile6, fontFile20, fontFile8, fontFile9, fontFile10,
            fontFile11, fontFile12, fontFile13, fontFile14, fontFile15,
            fontFile16, fontFile17, fontFile18, fontFile19;
    public RelativeLayout textRelativeLayout;
    public RelativeLayout bottomRelativeLayout;
    public RelativeLayout textOptionsLayout;
    public RelativeLayout newTextPanel;
    /**
     * Set to true when the launcher's shared interstitial ad is closed after a save.
     */
    boolean adClosed = false;
    /**
     * Absolute path of the JPEG from the last successful save. startPreviewActivity passes it on,
     * and save compares against it to tell whether the current save got far enough.
     */
    String savedImagePath;
    EditText textInput;
    RecyclerView fontRecycler;
    RecyclerView colorRecycler;
    /**
     * Swatch colours for the colour strip, 11 entries. A tap on position 0 opens the colour picker
     * instead of applying entry 0. A tap on position 6, for example, parses "#ef5a24" and applies
     * it to the preview text.
     */
    String[] colorHexes = {"#ffffff", "#293375", "#4f70b0", "#489ebf",
            "#87ccde", "#a4cde3", "#ef5a24", "#f5911e", "#000000", "#333333",
            "#65b200"};
    /**
     * Labels shown by FontAdapter. initViews fills the array with 19 entries, and its length sets
     * the adapter's item count, so it must stay equal to the number of font cases.
     */
    String[] fontLabels;
    /**
     * Shadow settings used by textAsBitmap. shadowRadius is never assigned here, so it stays 0;
     * Paint.setShadowLayer with a radius of 0 removes the shadow layer, which leaves the 1 pixel
     * offsets with no visible effect.
     */
    int shadowRadius;
    int shadowDx = 1;
    int shadowDy = 1;
    /**
     * Frame overlay drawables, 15 entries. They are used in order by frameData, by the frame
     * list's tap handler and by FrameDefaults.defaultFrameIndex, so that index and any list
     * position must lie in 0..14.
     */
    int[] frameDrawables = {R.drawable.sivaji1, R.drawable.sivaji2,
            R.drawable.sivaji3, R.drawable.sivaji4, R.drawable.sivaji5,
            R.drawable.sivaji6, R.drawable.sivaji7, R.drawable.sivaji8,
            R.drawable.sivaji9, R.drawable.sivaji10, R.drawable.sivaji11,
            R.drawable.sivaji12, R.drawable.sivaji13, R.drawable.sivaji14,
            R.drawable.sivaji15
    };
    ArrayList<applicationframesdata> frameData;
    ColorSwatchAdapter colorAdapter;
    FontAdapter fontAdapter;
    RadioGroup styleGroup;
    RadioButton regularButton, italicButton, boldButton, boldItalicButton;
    Typeface selectedFont;
    TextView previewText;
    TextView userImageLabel;
    /**
     * textColor changes only when a swatch is tapped. textColorValue, which starts as white, is
     * the colour textAsBitmap actually uses, and both the swatches and the colour picker update
     * it.
     */
    int textColor = Color.BLACK;
    ImageView previewImage;
    ImageView galleryButton, framesButton, effectsButton,
            textButton, saveButton;
    File appFolder;
    int selectedFrameIndex;
    String appFolderPath;
    NetworkChecker networkChecker;
    boolean isOnline;
    ImageHelper imageHelper;
    ArrayList<String> styleNames;
    Uri cameraUri;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result. The
     * two values must stay different.
     */
    int cameraRequestCode = 12;
    int galleryRequestCode = 35;
    Dialog exitDialog;
    File saveFile;
    int sdkVersion;
    LinearLayout textLinearLayout;
    TextView exitTitle;
    Button exitButton, cancelExitButton;
    ImageView frameView;
    RecyclerView frameList, effectList;
    FrameAdapter frameAdapter;
    FilterAdapter filterAdapter;
    List<ThumbnailItem> filterThumbs;
    SharedPreferences sharedPrefs;
    Button openCameraButton, openGalleryButton;
    ImageView okButton, cancelButton;
    textclipart textClipArt;
    String inputText;
    ImageView thirdImageView;
    /**
     * originalBitmap is the picture handed in through TempStorage.cachedBitmap. filterBitmap is
     * the mutable copy that onFilterSelected runs a filter on.
     */
    Bitmap originalBitmap, filterBitmap;
    /**
     * The unfiltered picture on screen. Filters always start from this bitmap, and camera or
     * gallery results replace it.
     */
    Bitmap currentBitmap;
    int textColorValue = Color.WHITE;
    Boolean isApi11;
    /**
     * Counts saves made while online; nothing shown here reads it.
     */
    int savedCount;
    NetworkChecker activityNetworkChecker;
    boolean isConnected;
    InterstitialAd interstitialAd;
    int unusedIndex = 0;
    int pendingIndex = 0;
    /**
     * The square composition area holding the photo, the frame and the stickers. It is static so
     * that the static unselectStickers and unselectTexts can reach it, which means onCreate must
     * have set it before either one runs.
     */
    private static RelativeLayout stageLayout;

    static {
        // Loads the native library that the photo filters library needs. It runs once, when the
        // class is first loaded, so it is done before any Filter.processFilter or
        // ThumbnailsManager.processThumbs call.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Picks a power-of-two sample size that keeps both decoded sides at or above the requested
     * size. Example: 1600x1200 asked down to 100x100 gives halves of 800 and 600; the loop raises
     * the size to 2, 4 and then 8, and stops because 600/8 is 75, which is below 100. The result
     * of 8 decodes to 200x150. An image already within the requested size gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Both halved sides must still reach the target after dividing. The check therefore
            // stops one doubling before either side would fall below it.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Inserts a media store row that points at an existing JPEG path, with the current time as
     * DATE_TAKEN. save calls it after notifySystemGallery for the same file.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Requests an ad for the activity's own interstitial. Any exception is printed and ignored, so
     * a failed request just leaves the ad unloaded, and save then falls through to starting the
     * preview.
     */
    private void loadInterstitialAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startCameraCapture() {
        // The capture goes to a fixed path, frame.jpg in the external storage root.
        // deleteCaptureImage builds the same path, so the two must change together. The file is
        // kept in TempStorage.capturedFile because onActivityResult reads it back from there.
        final File externalFile = new File(Environment.getExternalStorageDirectory() + File.separator);
        TempStorage.capturedFile = new File(externalFile, "frame.jpg");
        // A file Uri; launchCamera turns it into a FileProvider Uri on Android N and later.
        cameraUri = Uri.fromFile(TempStorage.capturedFile);
        launchCamera();
    }

    /**
     * Opens the colour picker starting at the current textColorValue. Both callback forms store
     * the chosen colour in textColorValue and tint the preview. textColor itself is left as it
     * was.
     */
    private void showColorPicker() {
        ColorPickerDialog colorDialog = new ColorPickerDialog(this, this.textColorValue,
                new ColorPickerDialog.ColorPickerListener() {

                    @Override
                    public void onColorSelected(int newColor) {
                        textColorValue = newColor;
                        previewText.setTextColor(textColorValue);
                    }


                    @Override
                    public void onColorSelected(int newColor, Boolean last) {
                        textColorValue = newColor;
                        previewText.setTextColor(textColorValue);
                    }
                });
        colorDialog.show();
    }

    /**
     * Wires the text editor panel: the size of the preview area, the colour and font strips, the
     * style radio group, the live preview and the OK and Cancel buttons. It relies on the screen
     * size, selectedFont and the fontFile typefaces, all set earlier in onCreate.
     */
    private void initViews() {
        textLinearLayout = findViewById(R.id.textlinear);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 15, 15, 15);
        // The integer division happens before the multiply. Example: a screenHeight of 1920 gives
        // 384, times 3.5, which is 1344 pixels; 1921 gives the same result.
        int height = (int) ((screenHeight / 5) * 3.5);
        params.height = height;
        params.gravity = Gravity.CENTER;

        textLinearLayout.setLayoutParams(params);
        textRelativeLayout = findViewById(R.id.textrelative);
        textRelativeLayout.getLayoutParams().width = screenWidth;
        // The preview strip spans the full width and one tenth of the height, for example 192
        // pixels on a 1920 pixel screen.
        textRelativeLayout.getLayoutParams().height = screenHeight / 10;
        previewText = findViewById(R.id.colortext);
        textOptionsLayout = findViewById(R.id.relativelayout2);
        textInput = findViewById(R.id.name);
        // Starts the field with "Preview" and puts the cursor after its 7 characters.
        textInput.setText("Preview");
        textInput.setSelection(textInput.getText().length());
        fontRecycler = findViewById(R.id.spinner1);
        // One label per font case, 19 in all. Every label reads the same, so each item differs
        // only by the typeface FontAdapter gives it.
        fontLabels = new String[]{
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview",
                "Preview"
        };
        colorRecycler = findViewById(R.id.colorrecyclerview);
        colorAdapter = new ColorSwatchAdapter(appContext, colorHexes, screenHeight,
                screenWidth);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setHasFixedSize(true);
        // One row scrolling sideways.
        StaggeredGridLayoutManager colorLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(colorLayoutManager);


        colorRecycler.addOnItemTouchListener(new RecyclerTouchListener(
                getApplicationContext(), colorRecycler,
                new RecyclerTouchListener.ItemClickListener() {

                    public void onClick(View view, int position) {
                        // Position 0 opens the free colour picker. Any other position parses its
                        // hex entry into both colour fields. The adapter is redrawn after every
                        // tap, whichever branch ran.
                        if (position > 0) {
                            String currentHex = colorHexes[position];
                            textColor = Color
                                    .parseColor(currentHex);
                            textColorValue = textColor;
                            previewText.setTextColor(textColor);
                        } else {
                            showColorPicker();
                        }
                        colorAdapter
                                .notifyDataSetChanged();
                    }

                    public void onLongClick(View view, int position) {
                    }
                }));

        fontAdapter = new FontAdapter(appContext, fontLabels, screenHeight,
                screenWidth);
        fontRecycler.setAdapter(fontAdapter);
        fontRecycler.setHasFixedSize(true);
        StaggeredGridLayoutManager fontLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);
        fontRecycler.setLayoutManager(fontLayoutManager);

        fontRecycler.addOnItemTouchListener(new RecyclerTouchListener(
                getApplicationContext(), fontRecycler,
                new RecyclerTouchListener.ItemClickListener() {

                    public void onClick(View view, int position) {

                        // Stores the tapped position through saveInSp in the "PROJECT_NAME"
                        // preferences file, which is a different file from the package-named
                        // preferences used in onCreate.
                        saveInSp("spin1", position);
                        // Sets both selectedFont and the preview's typeface. A position outside
                        // 0..18 changes neither.
                        switch (position) {
                            case 0:
                                selectedFont = fontFile1;
                                previewText.setTypeface(fontFile1);
                                break;
                            case 1:
                                selectedFont = fontFile2;
                                previewText.setTypeface(fontFile2);
                                break;

                            case 2:
                                selectedFont = fontFile3;
                                previewText.setTypeface(fontFile3);
                                break;
                            case 3:
                                selectedFont = fontFile4;
                                previewText.setTypeface(fontFile4);
                                break;
                            case 4:
                                selectedFont = fontFile5;
                                previewText.setTypeface(fontFile5);
                                break;
                            case 5:
                                selectedFont = fontFile6;
                                previewText.setTypeface(fontFile6);
                                break;
                            case 6:
                                selectedFont = fontFile20;
                                previewText.setTypeface(fontFile20);
                                break;
                            case 7:
                                selectedFont = fontFile8;
                                previewText.setTypeface(fontFile8);
                                break;
                            case 8:
                                selectedFont = fontFile9;
                                previewText.setTypeface(fontFile9);
                                break;
                            case 9:
                                selectedFont = fontFile10;
                                previewText.setTypeface(fontFile10);
                                break;
                            case 10:
                                selectedFont = fontFile11;
                                previewText.setTypeface(fontFile11);
                                break;
                            case 11:
                                selectedFont = fontFile12;
                                previewText.setTypeface(fontFile12);
                                break;
                            case 12:
                                selectedFont = fontFile13;
                                previewText.setTypeface(fontFile13);
                                break;
                            case 13:
                                selectedFont = fontFile14;
                                previewText.setTypeface(fontFile14);
                                break;
                            case 14:
                                selectedFont = fontFile15;
                                previewText.setTypeface(fontFile15);
                                break;
                            case 15:
                                selectedFont = fontFile16;
                                previewText.setTypeface(fontFile16);
                                break;
                            case 16:
                                selectedFont = fontFile17;
                                previewText.setTypeface(fontFile17);
                                break;
                            case 17:
                                selectedFont = fontFile18;
                                previewText.setTypeface(fontFile18);
                                break;
                            case 18:
                                selectedFont = fontFile19;
                                previewText.setTypeface(fontFile19);
                                break;
                        }
                    }

                    public void onLongClick(View view, int position) {
                    }
                }));

        styleGroup = findViewById(R.id.radiogroup);
        regularButton = findViewById(R.id.regular);
        italicButton = findViewById(R.id.italic);
        boldButton = findViewById(R.id.bold);
        boldItalicButton = findViewById(R.id.bolditalic);
        styleGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    // Works from the child index of the checked button inside the group (0
                    // regular, 1 italic, 2 bold, 3 bold italic). What gets saved under "spin2" is
                    // the view id, not that index.
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        styleGroup.clearFocus();
                        View checkedButton = group
                                .findViewById(checkedId);
                        int index = group.indexOfChild(checkedButton);

                        saveInSp("spin2", checkedId);
                        // Each branch restyles the preview's current typeface, so the font picked
                        // in the list is kept and only the style changes. The regular branch first
                        // asks Typeface.create for the NORMAL variant before setting it.
                        if (index == 0) {
                            regularButton.setChecked(true);
                            previewText.setTypeface(Typeface.create(
                                    previewText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                        } else if (index == 1) {
                            italicButton.setChecked(true);
                            previewText.setTypeface(
                                    previewText.getTypeface(),
                                    Typeface.ITALIC);
                        } else if (index == 2) {
                            boldButton.setChecked(true);
                            previewText.setTypeface(
                                    previewText.getTypeface(), Typeface.BOLD);
                        } else if (index == 3) {
                            boldItalicButton.setChecked(true);
                            previewText.setTypeface(
                                    previewText.getTypeface(), Typeface.BOLD_ITALIC);
                        }
                    }
                });

        // selectedFont at this point is the default asset font loaded in onCreate just before
        // initViews was called.
        previewText.setText(textInput.getText().toString());
        previewText.setTypeface(selectedFont);

        TextWatcher previewTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Copies the whole field into the preview on every edit. Clearing the field leaves the
            // preview empty, and the OK handler then falls back to "Hello".
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                previewText.setText(textInput.getText().toString());
            }
        };

        textInput.addTextChangedListener(previewTextWatcher);

        previewText = findViewById(R.id.colortext);

        okButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);

        // Square buttons, one tenth of the screen height on each side.
        okButton.getLayoutParams().width = screenHeight / 10;
        okButton.getLayoutParams().height = screenHeight / 10;

        cancelButton.getLayoutParams().width = screenHeight / 10;
        cancelButton.getLayoutParams().height = screenHeight / 10;

        okButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                // Hides the keyboard, deselects everything on the stage, renders the preview text
                // with textColorValue and the preview's current typeface (including its style)
                // into a bitmap, and puts a new textclipart for it on the stage.
                hideKeyboard();
                unselectStickers();
                unselectTexts();

                inputText = previewText.getText().toString();

                // An empty preview would give a zero-width text, so "Hello" is used instead.
                if (inputText == null || inputText.length() == 0) {
                    inputText = "Hello";
                }

                textBitmap = textAsBitmap(inputText, textColorValue,
                        previewText.getTypeface());
                // Removes the text view made by the previous OK press, so this panel keeps at most
                // one text on the stage at a time. On the first press textClipArt is still null,
                // and any exception from the removal is ignored.
                try {
                    stageLayout.removeViewInLayout(textClipArt);
                } catch (Exception ex) {
                }
                textClipArt = new textclipart(applicationamendactivity.this,
                        textBitmap);
                stageLayout.addView(textClipArt);

                // Tapping the placed text clears the selection of every sticker and text on the
                // stage.
                textClipArt.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        unselectStickers();
                        unselectTexts();

                    }
                });
                textButton
                        .setImageResource(
                                R.drawable.edit_text);

                newTextPanel.setVisibility(View.GONE);
            }
        });

        // Hides the panel and leaves the stage unchanged. The typed text, colour and style stay in
        // the editor for the next time it is opened.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                textButton
                        .setImageResource(
                                R.drawable.edit_text);

                newTextPanel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decodes an asset in two passes. The first pass reads only the bounds, and the second decodes
     * with the sample size from calculateInSampleSize. The result can be larger than width x
     * height, since sampling only divides by powers of two. Returns null if the asset can't be
     * opened or read.
     */
    public static Bitmap getBitmapFromAssets(final Context context, final String fileName,
                                             final int width, final int height) {
        AssetManager am = context.getAssets();
        InputStream stream;
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            stream = am.open(fileName);
            BitmapFactory.decodeStream(stream, null, o);
            // Rewinds the same asset stream, so the full decode reads from the start after the
            // bounds-only pass has consumed it.
            stream.reset();

            o.inSampleSize = calculateInSampleSize(o, width, height);

            o.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeStream(stream, null, o);
            stream.close();
        } catch (IOException e) {
            Log.e("EditActivity", "Exception: " + e.getMessage());
        }

        return bitmap;
    }

    /**
     * Copies the file into the media store with its name as the title, then asks the media scanner
     * to scan the file Uri. A null or missing file throws IllegalArgumentException, and a
     * FileNotFoundException from the insert is rethrown as IllegalStateException. save catches
     * both.
     */
    public static void notifySystemGallery(final Context context, final File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            throw new IllegalArgumentException("bmp should not be null");
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(),
                    imageFile.getName(), null);
        } catch (FileNotFoundException ex) {
            throw new IllegalStateException("File couldn't be found");
        }

        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(imageFile)));
    }

    /**
     * Calls disableAll on each stickerclipart child of the stage and skips every other view.
     * Because it reads the static stageLayout, it only works after onCreate has set it.
     */
    public static void unselectStickers() {
        int childcount = stageLayout.getChildCount();

        for (int i = 0; i < childcount; i++) {
            if (stageLayout.getChildAt(i) instanceof stickerclipart) {
                ((stickerclipart) stageLayout.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * This is the same as unselectStickers, but for textclipart children.
     */
    public static void unselectTexts() {
        int childcount = stageLayout.getChildCount();

        for (int i = 0; i < childcount; i++) {
            if (stageLayout.getChildAt(i) instanceof textclipart) {
                // Children are matched by type, so the photo and frame views in the same layout
                // are left alone.
                textclipart sticker = (textclipart) stageLayout.getChildAt(i);

                sticker.disableAll();
            }
        }
    }

    /**
     * Does nothing unless some view has focus. Otherwise it hides the soft keyboard for that
     * view's window.
     */
    public void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow((null == this.getCurrentFocus()) ? null : this.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Builds the camera-or-gallery chooser with every size taken from screenWidth. Example: at
     * 1080 the window is 469x308 (1080/2.3 and 1080/3.5, truncated) and each button is 108x77. It
     * can be dismissed by back or by an outside touch, or through its cancel image, which also
     * resets the gallery icon.
     */
    public void createdialog() {
        final Dialog dialog = new Dialog(appContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.takeimagedialog);

        dialog.getWindow().setLayout((int) (screenWidth / 2.3), (int) (screenWidth / 3.5));
        dialog.show();
        dialog.setCancelable(true);

        openCameraButton = dialog.findViewById(R.id.OpenCamera);

        openCameraButton.getLayoutParams().width = screenWidth / 10;
        openCameraButton.getLayoutParams().height = screenWidth / 14;

        openGalleryButton = dialog.findViewById(R.id.OpenGallery);

        openGalleryButton.getLayoutParams().width = screenWidth / 10;
        openGalleryButton.getLayoutParams().height = screenWidth / 14;

        ImageView cancelImage = dialog.findViewById(R.id.cancelimagegall);

        RelativeLayout relativetitle = dialog.findViewById(R.id.titlerel);

        ViewGroup.LayoutParams titleParams = relativetitle
                .getLayoutParams();

        titleParams.height = screenWidth / 12;

        cancelImage.getLayoutParams().height = screenWidth / 8;

        cancelImage.getLayoutParams().width = screenWidth / 8;

        cancelImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                galleryButton
                        .setImageResource(
                                R.drawable.edit_gallery);
            }
        });

        // Closes the chooser before the camera activity starts.
        openCameraButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                startCameraCapture();

            }
        });

        // Opens the system picker over external images. Its result comes back with
        // galleryRequestCode. An exception, for example when no app can handle the intent, is
        // ignored and the chooser simply closes.
        openGalleryButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, galleryRequestCode);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Builds the same fixed frame.jpg path that startCameraCapture writes to, and deletes the file
     * if it exists. onActivityResult calls it once the capture has been loaded into a bitmap.
     */
    public void deleteCaptureImage() {

        File externalFile = new File(
                Environment.getExternalStorageDirectory() + File.separator);
        File currentFile = new File(externalFile, "frame.jpg");
        Log.e("Info", "file Path==>" + currentFile.getAbsolutePath());
        if (currentFile.exists()) {
            currentFile.delete();
        }
    }

    /**
     * cameraUri must already be set by startCameraCapture. Before Android N the file Uri goes
     * straight into EXTRA_OUTPUT. From N on, it is wrapped by FileProvider with the authority
     * "<package>.provider", which must match a FileProvider declared under that authority. When no
     * app resolves the intent, nothing happens.
     */
    public void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            File file = new File(cameraUri.getPath());
            Uri photoURI = FileProvider.getUriForFile(appContext,
                    appContext.getPackageName() + ".provider", file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }
        // Grants the camera app read access to the content Uri it writes to.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cameraIntent
                .resolveActivity(appContext
                        .getPackageManager()) != null) {
            startActivityForResult(cameraIntent, cameraRequestCode);
        }
    }

    /**
     * Builds the exit confirmation at half the screen width. Back and outside touches are turned
     * off for it, so only its two buttons close it.
     */
    public void showExitDialog() {

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_title);

        exitDialog.getWindow()
                .setLayout(screenWidth / 2,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        exitDialog.show();
        exitDialog.setCancelable(false);
        exitTitle = exitDialog.findViewById(R.id.txt_title);
        exitTitle.setText("Do you want to exit?");

        cancelExitButton = exitDialog.findViewById(R.id.btn_cancel);
        cancelExitButton.setText("Cancel");
        exitButton = exitDialog.findViewById(R.id.btn_exit);
        exitButton.setText("Exit");
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The active sticker and text are static and outlive this activity, so they are
                // cleared before finishing; otherwise the next editor would start with a stale
                // selection.
                stickerclipart.activeSticker=null;
                textclipart.activeText=null;
                finish();
            }
        });

        cancelExitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });

    }

    /**
     * Camera results are read from TempStorage.capturedFile rather than from the returned intent,
     * since the camera was told to write to that file. Gallery results are turned into a file path
     * through the media store's DATA column and then decoded with sampling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == cameraRequestCode
                && resultCode == RESULT_OK) {
            Uri selectedUri = Uri.fromFile(TempStorage.capturedFile);

            try {
                currentBitmap = MediaStore.Images.Media.getBitmap(appContext.getContentResolver(), selectedUri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Once a camera picture is shown, the capture file is deleted, because the bitmap is
            // now held in memory.
            if (currentBitmap != null) {
                previewImage.setImageBitmap(currentBitmap);
                previewImage.setOnTouchListener(new ImageTouchListener());
                Log.e("Info", "Selected URI" + selectedUri);
                deleteCaptureImage();
            }
        }
        if (requestCode == galleryRequestCode
                && resultCode == RESULT_OK) {

            String imagePath = null;
            try {


                // A null data or cursor throws here and lands in the catch, where imagePath is
                // still null, so no retry happens.
                Uri selectedUri = data.getData();
                // The picker's Uri is queried for the DATA column to get a file system path for
                // decodeFile.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedUri, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                try {
                    imagePath = c.getString(columnIndex);
                } finally {
                    c.close();
                }
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();

                // Sampling at 3 reduces both sides before the picture is decoded. The catch below
                // retries with 4 only when the path had already been read before the failure.
                bmOptions.inSampleSize = 3;
                if (imagePath != null) {
                    currentBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
                    previewImage.setImageBitmap(currentBitmap);
                    previewImage.setOnTouchListener(new ImageTouchListener());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Image  Error", "****" + e.getMessage());
                if (imagePath != null) {
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inSampleSize = 4;
                    currentBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
                    previewImage.setImageBitmap(currentBitmap);
                    previewImage.setOnTouchListener(new ImageTouchListener());
                }

            }
        }
        // Resets the gallery icon for every result, whatever the request code or result code.
        galleryButton.setImageResource(R.drawable.edit_gallery);
    }

    /**
     * Back deletes any leftover capture file and asks for confirmation. The activity finishes only
     * through the dialog's Exit button.
     */
    @Override
    public void onBackPressed() {
        tempFileDelete();
        showExitDialog();
    }

    /**
     * Order matters here: the screen metrics come first, the stage and image views are looked up
     * before their listeners are attached, and every typeface is loaded before initViews uses
     * them. Filter thumbnails are started last, once their adapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amendlayout);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        activityNetworkChecker = new NetworkChecker(this);
        isConnected = activityNetworkChecker.isConnectingToInternet();
        // Creates this activity's own interstitial only when online and when the launcher has no
        // shared ad. When this ad closes, it is dropped and the preview opens, which is how save
        // reaches the preview after showing it.
        if (isConnected && mainlauncheractivity.mainInterstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            interstitialAd.setAdUnitId(getResources().getString(R.string.savebigad));
            // Load ads into Interstitial Ads
            loadInterstitialAd();
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    interstitialAd = null;
                    startPreviewActivity();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

            });
        }
        newTextPanel = findViewById(R.id.newtext);
        // The text panel takes five sixths of the screen height, for example 1920 - 320 = 1600
        // pixels.
        newTextPanel.getLayoutParams().height = screenHeight - (screenHeight / 6);
        // Starts the screen with no sticker or text selected, since these statics may still hold a
        // selection from an earlier instance.
        stickerclipart.activeSticker = null;
        textclipart.activeText = null;
        appContext = applicationamendactivity.this;
        appPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = appPrefs.edit();
        frameData = new ArrayList<>();
        // One unselected entry per frame drawable, in the same order, so frame list positions
        // index frameDrawables directly.
        for (int xx = 0; xx < frameDrawables.length; xx++) {

            applicationframesdata frames =
                    new applicationframesdata(frameDrawables[xx], false);
            frameData.add(frames);
        }

        styleNames = new ArrayList<>();
        styleNames.add("Normal");
        styleNames.add("Italic");
        styleNames.add("Bold");
        styleNames.add("Bold Italic");

        networkChecker = new NetworkChecker(getApplicationContext());
        isOnline = networkChecker.isConnectingToInternet();

        // The save folder sits at the root of external storage, named after the app_name string,
        // and is created if it is missing.
        appFolderPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/"
                + getString(R.string.app_name);
        appFolder = new File(appFolderPath);
        if (!appFolder.exists()) {
            appFolder.mkdirs();

        }

        imageHelper = new ImageHelper(applicationamendactivity.this);
        sharedPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();

        // These fixed values are written to the package-named preferences on every onCreate, so
        // any change made to these keys elsewhere lasts only until this screen is next created.
        prefsEditor.putInt("case2", 25).commit();
        prefsEditor.putInt("case3", 80).commit();

        prefsEditor.putInt("case5", 64).commit();
        prefsEditor.putInt("case6", 40).commit();
        prefsEditor.putInt("case18", 100).commit();
        prefsEditor.putInt("case19", 100).commit();
        prefsEditor.putInt("case12", 10).commit();
        prefsEditor.putInt("case13", 10).commit();
        prefsEditor.putInt("case14", 10).commit();
        prefsEditor.putInt("border", 0).commit();

        userImageLabel = findViewById(R.id.userImageTextView);

        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            isApi11 = true;
        } else {
            isApi11 = false;
        }

        // saveFile starts out naming the app folder itself. save later points it at the JPEG file
        // inside that folder.
        saveFile = new File(Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.app_name));
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        } else {
            saveFile.delete();
            saveFile.mkdirs();
        }

        mainLayout = findViewById(R.id.hlinear1);
        galleryButton = findViewById(R.id.gallery);
        framesButton = findViewById(R.id.frames);
        effectsButton = findViewById(R.id.effects);
        textButton = findViewById(R.id.text);
        saveButton = findViewById(R.id.save);
        mainLayout.getLayoutParams().height = screenHeight;
        frameList = findViewById(R.id.Listview);
        effectList = findViewById(R.id.Listview2);

        // Default typeface for the text preview until a font is tapped. initViews applies it, so
        // it must be loaded before that call.
        selectedFont = Typeface.createFromAsset(getAssets(),
                "fonts/Fortunaschwein_complete.ttf");
        stageLayout = findViewById(R.id.hrelative1);
        bottomRelativeLayout = findViewById(R.id.hrelative2);
        // The stage is square at screenWidth on both sides, which also fixes the size of the saved
        // image, for example 1080x1080 on a 1080 pixel wide screen.
        stageLayout.getLayoutParams().width = screenWidth;
        stageLayout.getLayoutParams().height = screenWidth;

        // Any touch on the stage deselects all stickers and texts. Returning false leaves the
        // event unconsumed.
        stageLayout.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                unselectStickers();
                unselectTexts();
                return false;
            }
        });

        // Get the bitmap from the temporary storage and display it
        previewImage = findViewById(R.id.imageView1);
        frameView = findViewById(R.id.imageView2);

        // The frame shown first comes from FrameDefaults.defaultFrameIndex, which must be a valid
        // index into frameDrawables.
        selectedFrameIndex = FrameDefaults.defaultFrameIndex;

        frameView.setImageResource(frameDrawables[selectedFrameIndex]);
        thirdImageView = findViewById(R.id.imageView3);
        // The picture handed over by the earlier screen. If it is null, the preview starts empty
        // and onFilterSelected has nothing to work on until a camera or gallery image arrives.
        originalBitmap = TempStorage.cachedBitmap;
        currentBitmap = originalBitmap;

        if (currentBitmap != null) {
            previewImage.setImageBitmap(currentBitmap);
            previewImage.setOnTouchListener(new ImageTouchListener());
        }


        fontFile1 = Typeface.createFromAsset(getAssets(), "fonts/font1.TTF");
        fontFile2 = Typeface.createFromAsset(getAssets(), "fonts/font2.TTF");
        fontFile3 = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
        fontFile4 = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
        fontFile5 = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
        fontFile6 = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
        fontFile20 = Typeface.createFromAsset(getAssets(), "fonts/font20.ttf");
        fontFile8 = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
        fontFile9 = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");
        fontFile10 = Typeface.createFromAsset(getAssets(), "fonts/font10.ttf");
        fontFile11 = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
        fontFile12 = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
        fontFile13 = Typeface.createFromAsset(getAssets(), "fonts/font13.ttf");
        fontFile14 = Typeface.createFromAsset(getAssets(), "fonts/font14.ttf");
        fontFile15 = Typeface.createFromAsset(getAssets(), "fonts/font15.ttf");
        fontFile16 = Typeface.createFromAsset(getAssets(), "fonts/font16.ttf");
        fontFile17 = Typeface.createFromAsset(getAssets(), "fonts/font17.ttf");
        fontFile18 = Typeface.createFromAsset(getAssets(), "fonts/font18.ttf");
        fontFile19 = Typeface.createFromAsset(getAssets(), "fonts/font19.ttf");

        initViews();

        // Touching the frame overlay closes both lists and resets all five toolbar icons, without
        // consuming the touch.
        frameView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);

                effectsButton
                        .setImageResource(R.drawable.edit_effect);
                framesButton
                        .setImageResource(R.drawable.edit_frame);
                textButton
                        .setImageResource(R.drawable.edit_text);
                galleryButton
                        .setImageResource(R.drawable.edit_gallery);
                saveButton
                        .setImageResource(R.drawable.edit_save);

                return false;
            }
        });

        // Toggles the text panel. Opening it also closes the frame and effect lists.
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (newTextPanel.getVisibility() == View.GONE) {
                    frameList.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                    textButton
                            .setImageResource(R.drawable.edit_text);
                    effectsButton
                            .setImageResource(R.drawable.edit_effect);
                    framesButton
                            .setImageResource(R.drawable.edit_frame);
                    galleryButton
                            .setImageResource(R.drawable.edit_gallery);
                    saveButton
                            .setImageResource(R.drawable.edit_save);
                    newTextPanel.setVisibility(View.VISIBLE);
                } else {
                    newTextPanel.setVisibility(View.GONE);
                }

            }
        });

        // Opens the camera-or-gallery chooser and closes all three panels.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createdialog();
                newTextPanel.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                galleryButton
                        .setImageResource(R.drawable.edit_gallery);
                effectsButton
                        .setImageResource(R.drawable.edit_effect);
                framesButton
                        .setImageResource(R.drawable.edit_frame);
                saveButton
                        .setImageResource(R.drawable.edit_save);
                textButton
                        .setImageResource(R.drawable.edit_text);
            }
        });

        // Toggles the frame list. Opening it closes the text panel and the effect list, so at most
        // one of the three is shown at a time.
        framesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (frameList.getVisibility() == View.GONE) {

                    newTextPanel.setVisibility(View.GONE);
                    frameList.setVisibility(View.VISIBLE);
                    effectList.setVisibility(View.GONE);
                    framesButton
                            .setImageResource(R.drawable.edit_frame);
                    effectsButton
                            .setImageResource(R.drawable.edit_effect);
                    textButton
                            .setImageResource(R.drawable.edit_text);
                    saveButton
                            .setImageResource(R.drawable.edit_save);
                    galleryButton
                            .setImageResource(R.drawable.edit_gallery);
                } else {

                    frameList.setVisibility(View.GONE);
                    framesButton
                            .setImageResource(R.drawable.edit_frame);

                }
            }
        });

        // Toggles the filter strip, closing the other two panels when it opens.
        effectsButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            public void onClick(View v) {

                if (effectList.getVisibility() == View.GONE) {
                    newTextPanel.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    effectList.setVisibility(View.VISIBLE);
                    effectsButton
                            .setImageResource(R.drawable.edit_effect);
                    framesButton
                            .setImageResource(R.drawable.edit_frame);
                    textButton
                            .setImageResource(R.drawable.edit_text);
                    saveButton
                            .setImageResource(R.drawable.edit_save);
                    galleryButton
                            .setImageResource(R.drawable.edit_gallery);
                } else {


                    effectList.setVisibility(View.GONE);
                    effectsButton
                            .setImageResource(R.drawable.edit_effect);

                }
            }
        });

        // A tap on list position p shows frameDrawables[p] as the overlay, which works because
        // frameData was built in the same order, and then closes the list.
        frameList.addOnItemTouchListener(new RecyclerTouchListener(
                getApplicationContext(), frameList,
                new RecyclerTouchListener.ItemClickListener() {

                    public void onClick(View view, final int position) {
                        frameView.setImageResource(frameDrawables[position]);
                        frameList.setVisibility(View.GONE);
                        framesButton
                                .setImageResource(R.drawable.edit_frame);
                    }

                    public void onLongClick(View view, int position) {
                    }
                }));

        saveButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                save();
            }
        });

        frameAdapter = new FrameAdapter(this, null, frameData, screenHeight,
                screenWidth, false);

        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        frameList.setLayoutManager(frameLayoutManager);
        frameList.setItemAnimator(new DefaultItemAnimator());

        // Space between FRAMES in pixel
        int frameSpacing = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics());

        frameList.addItemDecoration(new SpacingItemDecoration(
                frameSpacing));

        frameList.setAdapter(frameAdapter);

        /* Filter Code */
        filterThumbs = new ArrayList<>();

        // The adapter keeps the filterThumbs list, which prepareThumbnail refills later, and
        // reports taps back to this activity.
        filterAdapter = new FilterAdapter(this, filterThumbs, this);

        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        effectList.setLayoutManager(effectLayoutManager);

        effectList.setItemAnimator(new DefaultItemAnimator());

        // Space between FILTERS in pixel
        int effectSpacing = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics());


        effectList.addItemDecoration(new SpacingItemDecoration(
                effectSpacing));

        effectList.setAdapter(filterAdapter);

        // With a null argument, the thumbnails are built from the bundled effect image rather than
        // from the user's photo.
        prepareThumbnail(null);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // A mutable ARGB_8888 copy is filtered, so currentBitmap itself stays unfiltered. Each
        // selection starts again from the unfiltered image instead of stacking on the previous
        // filter. With no photo shown there is nothing to filter.
        if (currentBitmap == null) {
            return;
        }
        // The copy is made with ARGB_8888 and mutable set to true, so the filter gets a writable
        // pixel buffer.
        filterBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap finalBitmap = filter.processFilter(filterBitmap);

        previewImage.setImageBitmap(finalBitmap);
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    /**
     * Builds 100x100 filter previews on a background thread. The adapter's list is then replaced
     * and notified on the UI thread.
     */
    public void prepareThumbnail(final Bitmap bitmap) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bitmap thumbImage;
                // A null argument uses the bundled asset, decoded with sampling toward 100x100.
                // Otherwise the given bitmap is scaled to exactly 100x100 without filtering.
                if (bitmap == null) {
                    thumbImage = getBitmapFromAssets(applicationamendactivity.this, "effectimage.png", 100, 100);

                } else {
                    thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                }

                // If the asset can't be decoded, the method returns and the strip stays empty.
                if (thumbImage == null)
                    return;

                // ThumbnailsManager keeps its list statically, so it is cleared first. The first
                // item carries no filter and is labelled with the app name, which gives an
                // unfiltered choice at the head of the strip.
                ThumbnailsManager.clearThumbs();

                ThumbnailItem filterThumb = new ThumbnailItem();
                filterThumb.image = thumbImage;
                filterThumb.filterName = getString(R.string.app_name);
                ThumbnailsManager.addThumb(filterThumb);

                List<Filter> filters = FilterPack.getFilterPack(applicationamendactivity.this);

                for (Filter filter : filters) {
                    filterThumb = new ThumbnailItem();
                    filterThumb.image = thumbImage;
                    filterThumb.filter = filter;
                    filterThumb.filterName = filter.getName();
                    ThumbnailsManager.addThumb(filterThumb);
                }

                // Applies each item's filter to its own copy of the thumbnail on this background
                // thread.
                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(applicationamendactivity.this);


                // The adapter reads filterThumbs, so the list is replaced and notified on the UI
                // thread only.
                applicationamendactivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterThumbs.clear();
                        filterThumbs.addAll(thumbs);

                        Log.e("done here", "done here");
                        filterAdapter.notifyDataSetChanged();

                    }
                });
            }
        };
        new Thread(r).start();
    }

    /**
     * Deselects all stickers and texts and closes the lists, so the capture shows them in their
     * unselected state. It then captures the stage, writes the JPEG, registers it, and moves on to
     * the preview either directly or after an ad.
     */
    public void save() {
        unselectTexts();
        unselectStickers();
        tempFileDelete();
        frameList.setVisibility(View.GONE);
        effectList.setVisibility(View.GONE);
        effectsButton
                .setImageResource(R.drawable.edit_effect);
        framesButton
                .setImageResource(R.drawable.edit_frame);
        textButton
                .setImageResource(R.drawable.edit_text);
        galleryButton
                .setImageResource(R.drawable.edit_gallery);

        // Builds the stage's drawing cache at its laid-out size, screenWidth square, and makes a
        // bitmap from it before the cache is released.
        stageLayout.setDrawingCacheEnabled(true);
        stageLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(stageLayout.getDrawingCache());
        stageLayout.destroyDrawingCache();

        // Names the file Image-<current milliseconds>.jpg inside the app folder.
        String fileName = "Image-" + System.currentTimeMillis() + ".jpg";
        saveFile = new File(appFolder.getAbsolutePath(), fileName);
        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {

            saveImageToGallery(saveFile, bitmap);
            notifySystemGallery(getApplicationContext(), saveFile);
            // If saving throws before this line, savedImagePath keeps its earlier value, and the
            // catch below returns without opening the preview.
            savedImagePath = saveFile.getAbsolutePath();
            addImageToGallery(savedImagePath, this);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(" Save ", " Errrrrrr " + ex.getMessage());
            if (!saveFile.getAbsolutePath().equals(savedImagePath)) {
                return;
            }
        }

        // Offline, the preview opens at once. Online, the launcher's shared ad is preferred if it
        // has loaded, then this activity's own ad, and each of them opens the preview when it is
        // closed. If neither has loaded, the preview opens straight away.
        if (!isOnline) {
            startPreviewActivity();

        } else {
            savedCount++;
            // Show Interstitial Ads

            if (mainlauncheractivity.mainInterstitialAd != null && mainlauncheractivity.mainInterstitialAd.isLoaded()) {
                mainlauncheractivity.mainInterstitialAd.show();
                // The close listener is attached right after show, and it replaces whatever
                // listener the shared ad had before.
                mainlauncheractivity.mainInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adClosed = true;
                        startPreviewActivity();
                    }
                });
            } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startPreviewActivity();
            }
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns the same File it was given. A null
     * bitmap throws before any file is created, and a failed write throws IllegalStateException.
     */
    public File saveImageToGallery(File imageFile, Bitmap finalBitmap) {
        if (finalBitmap == null) {
            throw new IllegalArgumentException("bmp should not be null");
        }

        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                // Quality 100 is the highest JPEG quality.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("Image couldn't be saved");
        }
        // The toast is shown only after the stream closed without an IOException.
        Toast.makeText(getApplicationContext(), " Image saved", Toast.LENGTH_SHORT).show();
        Log.e("Edit Screen", "saveImageToGallery: the path of bmp is "
                + imageFile.getAbsolutePath());
        return imageFile;
    }

    /**
     * Stores one int in the "PROJECT_NAME" preferences file. commit writes it synchronously before
     * returning.
     */
    public void saveInSp(String key, int value) {
        SharedPreferences sharedpreferences = getApplicationContext()
                .getSharedPreferences("PROJECT_NAME",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedpreferences.edit();
        sharedPrefsEditor.putInt(key, value);
        sharedPrefsEditor.commit();
    }

    public void startPreviewActivity() {

        // The extra "final_image_path" carries savedImagePath for the preview screen.
        Intent previewIntent = new Intent(this, previewactivity.class);
        previewIntent.putExtra("final_image_path", savedImagePath);
        startActivity(previewIntent);
    }

    /**
     * Deletes the camera capture file when one was set and still exists. Nothing happens if no
     * capture was ever started.
     */
    public void tempFileDelete() {
        if (TempStorage.capturedFile != null) {
            if (TempStorage.capturedFile.exists()) {
                TempStorage.capturedFile.delete();
            }
        }
        if (TempStorage.capturedFile != null) {
            if (TempStorage.capturedFile.exists()) {
                TempStorage.capturedFile.delete();
            }
        }
    }

    /**
     * Renders a single line of text into a bitmap at text size 80, drawn from x 0 with its
     * baseline at -ascent. Example with ascent -74 and descent 20: the baseline is at 74 and the
     * height is 74 + 20 + 30 = 124. If "Hello" measures 200, the width is 250, which leaves 50
     * pixels on the right and 30 below the descent.
     */
    public Bitmap textAsBitmap(final String text, final int textColor, Typeface fonttypeface) {
        Paint paint = new Paint();
        paint.setTextSize(80);
        paint.setColor(textColor);
        paint.setTypeface(fonttypeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.BLACK);
        paint.setAntiAlias(true);
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText(text) + 50);
        int height = (int) (baseline + paint.descent() + 30);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

    /**
     * A non-static inner adapter, so it can read the activity's fontFile typefaces. Item p shows
     * fontLabels[p] in the same typeface that the font picker applies for position p.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

        // Member Variables
        String[] listLabels;
        Context context;
        int itemHeight;
        int itemWidth;

        // Constructor
        public FontAdapter(Context context, String[] labels, int height,
                           int width) {
            this.listLabels = labels;
            this.context = context;
            this.itemHeight = height;
            this.itemWidth = width;
        }

        public int getItemCount() {
            return listLabels.length;
        }

        public void onBindViewHolder(FontViewHolder holder, int position) {

            // Each item is one fourteenth of the screen height tall, for example 137 pixels at
            // 1920 (integer division).
            holder.textViewLabel.getLayoutParams().height = itemHeight / 14;

            holder.textViewLabel.setText(listLabels[position]);

            switch (position) {
                case 0:
                    holder.textViewLabel.setTypeface(fontFile1);
                    break;
                case 1:
                    holder.textViewLabel.setTypeface(fontFile2);
                    break;

                case 2:
                    holder.textViewLabel.setTypeface(fontFile3);
                    break;
                case 3:
                    holder.textViewLabel.setTypeface(fontFile4);
                    break;
                case 4:
                    holder.textViewLabel.setTypeface(fontFile5);
                    break;
                case 5:
                    holder.textViewLabel.setTypeface(fontFile6);
                    break;
                case 6:
                    holder.textViewLabel.setTypeface(fontFile20);
                    break;
                case 7:
                    holder.textViewLabel.setTypeface(fontFile8);
                    break;
                case 8:
                    holder.textViewLabel.setTypeface(fontFile9);
                    break;
                case 9:
                    holder.textViewLabel.setTypeface(fontFile10);
                    break;
                case 10:
                    holder.textViewLabel.setTypeface(fontFile11);
                    break;
                case 11:
                    holder.textViewLabel.setTypeface(fontFile12);
                    break;
                case 12:
                    holder.textViewLabel.setTypeface(fontFile13);
                    break;
                case 13:
                    holder.textViewLabel.setTypeface(fontFile14);
                    break;
                case 14:
                    holder.textViewLabel.setTypeface(fontFile15);
                    break;
                case 15:
                    holder.textViewLabel.setTypeface(fontFile16);
                    break;
                case 16:
                    holder.textViewLabel.setTypeface(fontFile17);
                    break;
                case 17:
                    holder.textViewLabel.setTypeface(fontFile18);
                    break;
                case 18:
                    holder.textViewLabel.setTypeface(fontFile19);
                    break;

            }

        }

        /**
         * Every item uses the inflatefont layout, and it is inflated without attaching it to the
         * parent, as RecyclerView requires.
         */
        public FontViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {

            // Inflate the custom layout
            View fontView = LayoutInflater.from(context).inflate(
                    R.layout.inflatefont, parent, false);

            // Return a new holder instance
            FontViewHolder viewHolder = new FontViewHolder(fontView);
            return viewHolder;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            TextView textViewLabel;

            public FontViewHolder(View itemView) {
                // Stores the itemView in a public final member variable that
                // can be used to access the context from any ViewHolder
                // instance.
                super(itemView);
                // The label is the TextView with id circleImg in the inflated item.
                textViewLabel = itemView
                        .findViewById(R.id.circleImg);
            }
        }
    }
}
