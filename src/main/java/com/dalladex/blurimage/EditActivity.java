/*
 * Runs the photo blur editing screen: it decodes the image named by the "imageUri" extra, scales
 * it to fit the screen, and hosts a DrawingView that is fed a stack-blurred copy of the current
 * base image. Several bitmap fields carry the image between steps, from the base image through its
 * blurred copy to the filtered preview. Opening effects captures the drawing area with
 * getScreenShot, applyFilter previews a filter on that capture, and done makes the preview the new
 * base and rebuilds the DrawingView. Save captures the drawing area again, writes it as a PNG
 * through saveBitmap and opens ShareImage with its URI. An interstitial ad is shown or requested
 * when the screen opens.
 */
package com.dalladex.blurimage;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.commit451.nativestackblur.NativeStackBlur;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

/**
 * Tool buttons switch modes by toggling the visibility of rel_brush, rel_seekbar and rel_effects.
 * Most handlers call changeColor first and then tint the chosen tool with the highlight color.
 */
public class EditActivity extends AppCompatActivity {
    ImageButton brush, blur, unblur, effects, save,back,done;
    TextView brush_text, blur_text, unblur_text, effects_text, save_text;
    /**
     * OriginalImages is the base image that blurring and the DrawingView start from. temp keeps
     * the unfiltered capture that the filters restart from. outputImage is the latest filter
     * preview, which done commits. bitmap is the blurred copy of OriginalImages, and inputImage is
     * the working copy each filter reads.
     */
    Bitmap OriginalImages, inputImage, outputImage, temp, bitmap;
    HorizontalScrollView effectsScroll;
    /**
     * Shows the filter result inside the effects panel; GetOrizinalImage also routes temp through
     * it to make a copy.
     */
    ImageView img_effects;
    RelativeLayout rel_brush, rel_seekbar, rel_effects,exit_dialogBox;
    SeekBar seek_brushsize, seek_offset;
    RelativeLayout rootLayout;
    DrawingView dv;
    SeekBar blur_seekbar;
    int seekvalue = 0;
    /**
     * Last filter built by applyFilter, or null after Filter1; the preview bitmap itself is kept
     * in outputImage.
     */
    Filter myFilter = null;
    public static boolean flag;
    /**
     * Last slider values, kept in fields so done can apply them to a newly built DrawingView. The
     * listeners clamp offset to at least 70, and brush size and blur to at least 30.
     */
    int blurProgress=60,offsetProgress=130,brushsizeProgress=60;
    Button yes ,no;
    /**
     * Screen size in pixels; onCreate reduces height before it bounds the image size.
     */
    int width, height;
    float density;
    DisplayMetrics metrics;

    static {
        // Runs once when the class is first initialised, so the native library is loaded before
        // any filter in applyFilter can run.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Filter button currently shown with the transparent_bg background; its background is cleared
     * before the field is pointed at another button.
     */
    ImageButton selectedFilterButton;
    ProgressDialog progressDialog;
    /**
     * Set by saveBitmap and null after a failed save, which the save handler checks before opening
     * ShareImage.
     */
    Uri savedImageUri;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView or the platform throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        blur = findViewById(R.id.blur);
        unblur = findViewById(R.id.unblur);
        effects = findViewById(R.id.effects);
        save = findViewById(R.id.save);

        blur_text = findViewById(R.id.blur_text);
        unblur_text = findViewById(R.id.unblur_text);
        effects_text = findViewById(R.id.effects_text);
        save_text = findViewById(R.id.save_text);

        rootLayout = findViewById(R.id.rel);
        effectsScroll = findViewById(R.id.effectsScroll);
        blur_seekbar = findViewById(R.id.blur_seekbar);
        rel_seekbar = findViewById(R.id.rel_seekbar);
        rel_effects = findViewById(R.id.rel_effects);
        img_effects = findViewById(R.id.img_effect);
        brush = findViewById(R.id.brush);
        brush_text = findViewById(R.id.brush_text);
        back = findViewById(R.id.back);
        done = findViewById(R.id.done);
        rel_brush = findViewById(R.id.rel_brush);
        seek_brushsize = findViewById(R.id.seek_brushsize);
        seek_offset = findViewById(R.id.seek_offset);


        selectedFilterButton = findViewById(R.id.Filter1);

        no = findViewById(R.id.no);
        yes = findViewById(R.id.yes);
        exit_dialogBox = findViewById(R.id.exit_layout);
        // The exit prompt starts hidden; onBackPressed shows it, no hides it again, and yes hides
        // it and finishes the screen.
        exit_dialogBox.setVisibility(View.INVISIBLE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialogBox.setVisibility(View.INVISIBLE);
                finish();

            }
        });

        // The ad is shown or requested only while this app's task is on top; see
        // isApplicationSentToBackground.
        if (!isApplicationSentToBackground(getApplicationContext())) {
            showFullscreenAd();
        }

        metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;


        // Subtracts 115 density-independent pixels from the usable height, so at density 3.0 a
        // 1920 px screen leaves 1920 - 345 = 1575 px for the image.
        height = (int) (height - 115 * density);

        Intent intent = getIntent();


        // The caller must supply "imageUri". Everything below depends on OriginalImages being
        // decoded from it, so an unreadable or undecodable URI closes the screen.
        Uri mImageCaptureUri = Uri.parse(intent.getStringExtra("imageUri"));

        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(mImageCaptureUri);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Decoding runs only on an opened stream, which is closed right afterwards. A close
        // failure is only logged, because the bitmap is already decoded by then.
        if (is != null) {
            OriginalImages = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (OriginalImages == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Scales the image to fit inside width × height while keeping its aspect ratio; see
        // resizeImageToNewSize for the arithmetic.
        OriginalImages = resizeImageToNewSize(OriginalImages, width, height);

        // All three fields point at the same bitmap object here; later handlers reassign these
        // references rather than copying pixels.
        temp = OriginalImages;

        outputImage = OriginalImages;



        // Sizes the drawing container and the effects preview to the scaled image's pixel size.
        rootLayout.getLayoutParams().width = OriginalImages.getWidth();
        rootLayout.getLayoutParams().height = OriginalImages.getHeight();

        img_effects.getLayoutParams().width = OriginalImages.getWidth();
        img_effects.getLayoutParams().height = OriginalImages.getHeight();

        // The DrawingView receives the base image and its size in height, width order. It is the
        // only child added to rootLayout, which done later clears with removeAllViews.
        dv = new DrawingView(EditActivity.this,OriginalImages,OriginalImages.getHeight(),OriginalImages.getWidth());
        rootLayout.addView(dv);

        // The screen starts in blur mode: the blur slider is visible and set to blurProgress's
        // default of 60, which matches the radius used just below.
        rel_seekbar.setVisibility(View.VISIBLE);
        blur_seekbar.setProgress(blurProgress);
        blur_seekbar.setMax(100);

        // The blurred copy is made with radius 60 and handed to the view; freeMemory then asks the
        // runtime to reclaim memory left over from the blur.
        bitmap = NativeStackBlur.process(OriginalImages, 60);
        dv.firstsetupdrawing(bitmap);
        freeMemory();


        // Resets all tool tints, then marks blur as the active tool.
        changeColor();
        rel_brush.setVisibility(View.INVISIBLE);
        blur.setColorFilter(Color.parseColor("#18ffff"));
        blur_text.setTextColor(Color.parseColor("#18ffff"));


        // Opening effects resets the highlight to Filter1 and captures what the drawing area
        // currently shows, so filters work on the drawn result and not on the decoded file.
        // makeCircleColorTransparent is called before the capture, and back, done and
        // onBackPressed later call makeCircleColorVisible.
        effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter1);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                dv.makeCircleColorTransparent();
                OriginalImages = getScreenShot();
                temp = OriginalImages;
                outputImage = OriginalImages;
                img_effects.setImageBitmap(OriginalImages);
                rel_effects.setVisibility(View.VISIBLE);
            }
        });

        // The offset slider runs from 0 to 200 and starts at 130. Progress at or below 70 is
        // passed on as 70, so dragging the thumb to 40 still gives the view an offset of 70.
        seek_offset.setMax(200);
        seek_offset.setProgress(offsetProgress);
        dv.setOffsetDistanceSize(offsetProgress);
        seek_offset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                offsetProgress = progress;
                if(offsetProgress<=70){
                    offsetProgress=70;
                }
                dv.setOffsetDistanceSize(offsetProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seek_brushsize.setProgress(brushsizeProgress);
        seek_brushsize.setMax(100);
        dv.setBrushSize(brushsizeProgress);
        seek_brushsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                brushsizeProgress = progress;

                // Values at or below 30 are raised to 30, so progress 10 sets brush size 30 and
                // progress 75 sets 75.
                if(brushsizeProgress<=30){
                    brushsizeProgress=30;
                }
                dv.setBrushSize(brushsizeProgress);
                System.out.println("!!!!!!!!!! progress "+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        blur_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                blurProgress = progress;
                // Each change re-blurs the current base with a radius of at least 30, so progress
                // 5 blurs with 30. The result replaces the view's drawing source, and this work
                // runs on the main thread for every slider step.
                if(blurProgress<=30){
                    blurProgress =30;
                }

                bitmap = NativeStackBlur.process(OriginalImages, blurProgress);
                dv.firstsetupdrawing(bitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Toggles the brush panel and its tint without calling changeColor, so the tint of the
        // previously chosen tool stays as it was. The blur slider is hidden on every click.
        brush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_seekbar.setVisibility(View.INVISIBLE);
                if (rel_brush.getVisibility() == View.INVISIBLE) {
                    rel_brush.setVisibility(View.VISIBLE);
                    brush.setColorFilter(Color.parseColor("#18ffff"));
                    brush_text.setTextColor(Color.parseColor("#18ffff"));

                } else {
                    rel_brush.setVisibility(View.INVISIBLE);
                    brush.setColorFilter(Color.parseColor("#ffffff"));
                    brush_text.setTextColor(Color.parseColor("#ffffff"));

                }
            }
        });

        // Returns to blur mode with a fresh blur of the base at radius 60, not at the last slider
        // value; blurProgress and the slider position are left unchanged.
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeColor();
                rel_brush.setVisibility(View.INVISIBLE);
                blur.setColorFilter(Color.parseColor("#18ffff"));
                blur_text.setTextColor(Color.parseColor("#18ffff"));
                rel_seekbar.setVisibility(View.VISIBLE);
                bitmap = NativeStackBlur.process(OriginalImages, 60);
                dv.firstsetupdrawing(bitmap);
                freeMemory();



            }
        });

        // Gives the view the unblurred base image instead of the blurred copy and hides both
        // sliders.
        unblur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeColor();
                rel_brush.setVisibility(View.INVISIBLE);
                rel_seekbar.setVisibility(View.INVISIBLE);
                unblur.setColorFilter(Color.parseColor("#18ffff"));
                unblur_text.setTextColor(Color.parseColor("#18ffff"));
                dv.firstsetupdrawing(OriginalImages);
                freeMemory();

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every panel and tints save before the delayed capture.
                dv.makeCircleColorTransparent();
                rel_effects.setVisibility(View.INVISIBLE);
                rel_brush.setVisibility(View.INVISIBLE);
                rel_seekbar.setVisibility(View.INVISIBLE);
                changeColor();
                save.setColorFilter(Color.parseColor("#18ffff"));
                save_text.setTextColor(Color.parseColor("#18ffff"));

                progressDialog = ProgressDialog.show(EditActivity.this, "Please Wait",
                        "Image is saving");
                // The Handler is created on the main thread, so the runnable runs there after 1500
                // ms. The progress dialog is already on screen while the capture and the PNG write
                // run.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // saveBitmap stores its result in savedImageUri, and the branches below
                        // read it from that field.
                        saveBitmap(getScreenShot());

                        if (savedImageUri == null) {
                            Toast.makeText(EditActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                        } else if (!isApplicationSentToBackground(getApplicationContext())) {
                            // ShareImage receives the file URI as a string under
                            // "imageToShare-uri".
                            Intent intent = new Intent(EditActivity.this, ShareImage.class);
                            intent.putExtra("imageToShare-uri", savedImageUri.toString());
                            startActivity(intent);
                        } else {
                            // the app went to the background meanwhile: drop the saved file
                            final File file = new File(savedImageUri.getPath());
                            // Deleting and rescanning run off the main thread. The second delete
                            // runs only if the file still exists after the first, and scanFile
                            // gets the path so the media store can update its entry for it.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    String str = savedImageUri.getPath();
                                    file.delete();
                                    if (file.exists()) {
                                        file.delete();
                                    }

                                    MediaScannerConnection.scanFile(EditActivity.this, new String[]{str},
                                            null, null);


                                    return null;
                                }
                            }.execute();

                        }

                        // Dismissed on every branch, after the Toast is shown, ShareImage is
                        // started or the background task is launched.
                        progressDialog.dismiss();

                        save.setColorFilter(Color.parseColor("#ffffff"));
                        save_text.setTextColor(Color.parseColor("#ffffff"));

                    }
                }, 1500);

            }
        });

        // Leaves the effects panel without committing the filter preview; the existing DrawingView
        // is kept.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dv.makeCircleColorVisible();
                rel_effects.setVisibility(View.INVISIBLE);
            }
        });

        // After a 1000 ms delay on the main thread, the preview becomes the base image and a new
        // DrawingView replaces the old one.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeColor();
                done.setColorFilter(Color.parseColor("#18ffff"));
                progressDialog = ProgressDialog.show(EditActivity.this, "Please Wait",
                        "Image is processing");

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rel_effects.setVisibility(View.INVISIBLE);

                        // Commits the filtered preview as the new base image. If no filter was
                        // picked, outputImage is the capture that effects took.
                        OriginalImages = outputImage;
                        // Dropping the old DrawingView loses its settings, so offset and brush
                        // size are re-applied below from the saved fields, and the blur uses
                        // blurProgress.
                        rootLayout.removeAllViews();
                        dv = new DrawingView(EditActivity.this,OriginalImages,OriginalImages.getHeight(),OriginalImages.getWidth());
                        rootLayout.addView(dv);

                        changeColor();
                        dv.makeCircleColorVisible();
                        rel_brush.setVisibility(View.INVISIBLE);
                        blur.setColorFilter(Color.parseColor("#18ffff"));
                        blur_text.setTextColor(Color.parseColor("#18ffff"));

                        dv.setOffsetDistanceSize(offsetProgress);
                        dv.setBrushSize(brushsizeProgress);

                        rel_seekbar.setVisibility(View.VISIBLE);
                        bitmap = NativeStackBlur.process(OriginalImages, blurProgress);
                        dv.firstsetupdrawing(bitmap);
                        freeMemory();

                        progressDialog.dismiss();
                        done.setColorFilter(Color.parseColor("#ffffff"));
                    }
                }, 1000);

            }
        });
    }

    /**
     * Resets every tool icon to white, and every text label too; done has only an icon here.
     * Callers tint the chosen tool afterwards.
     */
    public void changeColor() {

        blur.setColorFilter(Color.parseColor("#ffffff"));
        unblur.setColorFilter(Color.parseColor("#ffffff"));
        brush.setColorFilter(Color.parseColor("#ffffff"));
        effects.setColorFilter(Color.parseColor("#ffffff"));
        save.setColorFilter(Color.parseColor("#ffffff"));
        done.setColorFilter(Color.parseColor("#ffffff"));

        blur_text.setTextColor(Color.parseColor("#ffffff"));
        unblur_text.setTextColor(Color.parseColor("#ffffff"));
        brush_text.setTextColor(Color.parseColor("#ffffff"));
        effects_text.setTextColor(Color.parseColor("#ffffff"));
        save_text.setTextColor(Color.parseColor("#ffffff"));

    }


    /**
     * Reads the top activity of the most recent task and returns true only when it belongs to
     * another package. An empty task list or any exception gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Scales by the smaller of the two ratios so the result fits inside width × height. For
     * example, 4000×3000 into 1080×1575 gives ratio1 0.27 and ratio2 0.525, so the output is
     * 1080×810. Smaller images are scaled up the same way, so 500×500 becomes 1080×1080. The int
     * cast truncates fractions, and when the sizes already match they are passed on unchanged.
     */
    public Bitmap resizeImageToNewSize(Bitmap mBitmap, int width, int height) {
        int originalWidth = mBitmap.getWidth();
        int originalHeight = mBitmap.getHeight();

        float outputWidth = width;
        float outputHeight = height;

        if ((originalHeight != height) || (originalWidth != width)) {
            float ratio1 = outputWidth / originalWidth;
            float ratio2 = outputHeight / originalHeight;

            // Creates a scaled bitmap that maintains the aspect ratio of the
            // original bitmap.
            if (ratio1 < ratio2) {

                outputWidth = originalWidth * (ratio1);
                outputHeight = originalHeight * (ratio1);


            } else {

                outputWidth = originalWidth * (ratio2);
                outputHeight = originalHeight * (ratio2);

            }

        }


        return Bitmap.createScaledBitmap(mBitmap, (int) outputWidth, (int) outputHeight,
                true);
    }

    /**
     * Runs pending finalizers and then asks the runtime twice for a garbage collection; the VM may
     * treat these calls as hints only.
     */
    public void freeMemory() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }


    /**
     * Dispatches on the clicked view's id. Each case first rebuilds inputImage from temp, so
     * filters never stack: picking Filter4 after Filter2 shows only the contrast change on the
     * unfiltered capture. The result goes to outputImage and the preview, and the highlight moves
     * to the matching button. An id that matches no case changes nothing.
     */
    public void applyFilter(View v) {

        switch (v.getId()) {
            case R.id.Filter1:
                // Filter1 is the no-filter choice: the preview shows the fresh unfiltered copy.
                GetOrizinalImage();

                myFilter = null;
                outputImage = inputImage;
                img_effects.setImageBitmap(outputImage);
                // Clears the highlight on the previously selected filter button before pointing
                // selectedFilterButton at the new one.
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter1);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter2:
                GetOrizinalImage();

                myFilter = new Filter();
                // The color overlay cases differ only in the arguments passed to
                // ColorOverlaySubfilter.
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .7f, .0f, 1f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);
                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter2);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter3:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter3);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter4:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ContrastSubfilter(1.2f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter4);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter5:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new BrightnessSubfilter(30));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter5);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;

            case R.id.Filter6:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .4f, 1f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter6);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;

            case R.id.Filter7:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .5f, .5f, .5f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter7);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;

            case R.id.Filter8:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .1f, 1f, .8f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter8);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;

            case R.id.Filter9:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .5f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter9);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter10:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .5f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter10);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter11:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1f, .5f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter11);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter12:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .0f, 1f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter12);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter13:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1f, .5f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter13);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;

            case R.id.Filter14:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .0f, .8f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter14);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter15:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new VignetteSubfilter(getApplicationContext(), 200));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter15);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter16:
                GetOrizinalImage();

                myFilter = new Filter();
                Point[] rgbKnots;

                // Tone curve through three RGB knots: inputs 0 and 255 stay fixed and input 100
                // maps to 159, which lifts the midtones. The null arguments leave the separate
                // red, green and blue curves unset.
                rgbKnots = new Point[3];
                rgbKnots[0] = new Point(0, 0);
                rgbKnots[1] = new Point(100, 159f);
                rgbKnots[2] = new Point(255, 255);

                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter16);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter17:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, 0f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter17);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.Filter18:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .6f, .0f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter18);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter19:
                GetOrizinalImage();

                myFilter = new Filter();
                Point[] rgbKnots2;

                // Same curve shape as Filter16, except that input 100 maps to 200, a stronger
                // lift.
                rgbKnots2 = new Point[3];
                rgbKnots2[0] = new Point(0, 0);
                rgbKnots2[1] = new Point(100, 200f);
                rgbKnots2[2] = new Point(255, 255);

                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots2, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter19);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

                break;
            case R.id.Filter20:
                GetOrizinalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new SaturationSubfilter(4.3f));
                outputImage = myFilter.processFilter(inputImage);
                img_effects.setImageBitmap(outputImage);

                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                selectedFilterButton = findViewById(R.id.Filter20);
                selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
                break;
        }


    }

    // Copies the unfiltered image into a fresh bitmap for the filters to work on
    public void GetOrizinalImage() {
        // Setting temp on the ImageView first means the Drawable read back wraps temp. Drawing it
        // onto a new ARGB_8888 bitmap of its intrinsic size gives a separate copy, so whatever
        // processFilter does to inputImage leaves temp as it was.
        img_effects.setImageBitmap(temp);
        Drawable drawable = img_effects.getDrawable();
        inputImage = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(inputImage));
    }


    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rel);
        view.setDrawingCacheEnabled(true);
        // The drawing cache copy is used only to learn the view's size. The returned bitmap is
        // filled by view.draw on a new canvas after the cache has been turned off again.
        Bitmap drawingCache = Bitmap.createBitmap(view.getDrawingCache());

        view.setDrawingCacheEnabled(false);

        Bitmap bitmap = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapHolder = new Canvas(bitmap);
        view.draw(bitmapHolder);

        return bitmap;
    }

    /**
     * Returns null and leaves savedImageUri null when the bitmap is null or recycled, or when the
     * PNG can't be written. Otherwise it writes a PNG and registers it with the media store.
     */
    public Uri saveBitmap(Bitmap bitmap) {

        savedImageUri = null;
        if (bitmap != null && !bitmap.isRecycled()) {


            // Files go in a PhotoBlurEditor folder at the root of external storage, which is
            // created with its parent folders if missing.
            File folder_shareImage = new File(Environment.getExternalStorageDirectory() + "/PhotoBlurEditor");

            if (!folder_shareImage.exists()) {
                folder_shareImage.mkdirs();
            }
            // The name takes a random number from 0 to 999, so n = 42 gives
            // PhotoBlurEditor_42.png. An existing file with that name is deleted and recreated
            // empty, and the stream below overwrites it either way.
            int n = new Random().nextInt(1000);
            String fname = String.format("%s_%d.png", "PhotoBlurEditor", n);
            File image_shareImage = new File(folder_shareImage, fname);
            if (image_shareImage.exists() && image_shareImage.delete()) {
                try {
                    image_shareImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // On a write error the partial file is removed, and no URI or media-store row is
            // produced.
            try {

                FileOutputStream out = new FileOutputStream(image_shareImage);
                // PNG is lossless, so quality 100 does not change the output. compress returns
                // false when it could not write, and that case takes the same path as an I/O
                // error.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                if (!written) {
                    throw new IOException("PNG not written");
                }
            } catch (Exception e) {
                image_shareImage.delete();
                return savedImageUri;
            }


            // The media store row records the title, MIME type and absolute file path. The method
            // returns a file URI built from that path, and the URI that insert returns is not
            // kept.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "PhotoBlurEditor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.DATA, image_shareImage.getAbsolutePath());
            savedImageUri = Uri.fromFile(image_shareImage.getAbsoluteFile());


            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


        }
        return savedImageUri;
    }

    /**
     * Shows the shared interstitial only if one is loaded and the app is in front; otherwise it
     * starts loading a new one, which this call does not show once it loads.
     */
    public void showFullscreenAd() {
        if (MyApplicationClass.interstitialAd_admob != null && MyApplicationClass.interstitialAd_admob.isLoaded()) {
            if (!isApplicationSentToBackground(getApplicationContext())) {
                MyApplicationClass.interstitialAd_admob.show();
            }
        } else {
            loadAdmobFullScreenAd();
        }
    }

    /**
     * Creates and loads a new interstitial and stores it in MyApplicationClass right away, before
     * it has loaded, so later callers rely on isLoaded to decide whether to show it. onAdLoaded
     * stores it again, and onAdClosed requests a new ad into the same object for a later
     * showFullscreenAd call.
     */
    public void loadAdmobFullScreenAd() {
        mInterstitialAd = new InterstitialAd(EditActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyApplicationClass.interstitialAd_admob = mInterstitialAd;

                System.out.println("Admob Ad loaded ___________________________________");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }


        });

        MyApplicationClass.interstitialAd_admob = mInterstitialAd;

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open effects panel without committing the filter. Only when that
        // panel is closed does back show the exit prompt, whose yes button finishes the activity.
        if (rel_effects.getVisibility() == View.VISIBLE){
            dv.makeCircleColorVisible();
            rel_effects.setVisibility(View.INVISIBLE);
        }else {
            exit_dialogBox.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps still held. The null checks cover onCreate's early exit when
        // decoding failed, and the case where no filter ever created inputImage.
        if(OriginalImages!=null){
            OriginalImages.recycle();
        }
        if(bitmap!=null){
            bitmap.recycle();
        }

        if(inputImage!=null){
            inputImage.recycle();
        }
    }
}
