/*
 * Robolectric tests that drive EditActivity through its public fields, its buttons and synthetic
 * touch events. The helpers write a 100 x 200 picture, grey on the left half and blue on the
 * right, and open the editor on it the way MainActivity does. They also build strokes and
 * multi-pointer touches and measure colour change. Each test then compares pixels of the painted
 * canvas, the blurred bitmap, the effects preview or a screenshot. EditActivity.flag is static and
 * outlives each activity, so clearFlag resets it after every test.
 */
package com.dalladex.blurimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.commit451.nativestackblur.NativeStackBlur;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Far apart in every channel, so any blend across the edge shows up clearly; distance(GREY,
     * BLUE) is 100, from the blue channel (200 - 100).
     */
    static final int GREY = Color.rgb(100, 100, 100), BLUE = Color.rgb(20, 60, 200);

    /** Writes a PNG of 100 x 200 pixels, grey on the left half and blue on the right. */
    static File writePng() throws Exception {
        // ARGB_8888 keeps each colour exact, and PNG is lossless, so the decoded file holds
        // exactly GREY and BLUE.
        Bitmap picture = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GREY);
        // Columns 50 to 99 over all 200 rows: the edge lies between x = 49 and x = 50.
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, BLUE);
            }
        }
        // The name is fixed, so each call overwrites the file from the previous call.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(png);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before the file's uri is handed on, so the PNG is complete when it
        // is decoded.
        out.close();
        return png;
    }

    /** Opens EditActivity on the PNG, as MainActivity hands it on; the host fits it to 177 x 355. */
    static EditActivity openEditor() throws Exception {
        // The uri goes in as a string under "imageUri", just as MainActivity puts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("imageUri", Uri.fromFile(writePng()).toString());
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Draws one frame, as a screen would: the DrawingView maps touches with its clip bounds.
        activity.getScreenShot();
        return activity;
    }

    /** A finger's stroke across the view from fromX to toX at the height y. */
    static void stroke(View view, float fromX, float toX, float y) {
        // All three events share one down time, so the view sees them as a single gesture; their
        // event times step by 10 ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // A single MOVE straight to toX makes the stroke one straight segment at height y.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A touch event with one pointer for each pair of coordinates. */
    static MotionEvent touch(int action, float... xy) {
        // One pointer per pair of values; an odd trailing value is dropped by the division.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so "1 << 8" in an action's pointer index names the
            // second pair.
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The trailing arguments give meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, all left at 0.
        return MotionEvent.obtain(now, now, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The largest difference between the red, green and blue of two colours. */
    static int distance(int a, int b) {
        // For example, GREY against BLUE gives max(80, 40, 100) = 100, so a single changed channel
        // is enough to count.
        return Math.max(Math.abs(Color.red(a) - Color.red(b)),
                Math.max(Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
    }

    static void click(EditActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static Bitmap preview(EditActivity activity) {
        // Casts on the assumption that the effects preview always holds a BitmapDrawable.
        return ((BitmapDrawable) activity.img_effects.getDrawable()).getBitmap();
    }

    @After
    public void clearFlag() {
        EditActivity.flag = false;
    }

    @Test
    public void editScreenFitsThePictureAndSelectsTheBlurTool() throws Exception {
        EditActivity activity = openEditor();

        // 100 x 200 into 320 x (470 - 115): the height gives the smaller ratio, 1.775.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // With a density of 1 the space left is 470 - 115 = 355. The ratios are 320 / 100 = 3.2
        // and 355 / 200 = 1.775, the smaller wins, and 100 x 1.775 = 177.5 is cut to 177.
        assertEquals(470 - 115 * metrics.density, 355, 0);
        assertEquals(177, activity.OriginalImages.getWidth());
        assertEquals(355, activity.OriginalImages.getHeight());
        assertEquals(177, activity.rootLayout.getWidth());
        assertEquals(355, activity.rootLayout.getHeight());
        assertEquals(177, activity.dv.getWidth());
        assertEquals(355, activity.dv.getHeight());
        // x = 40 maps back to about 22.5 in the source, which is grey; x = 140 maps back to about
        // 78.9, which is blue.
        assertEquals(GREY, activity.OriginalImages.getPixel(40, 100));
        assertEquals(BLUE, activity.OriginalImages.getPixel(140, 100));

        assertEquals(Color.parseColor("#18ffff"), activity.blur_text.getCurrentTextColor());
        assertEquals(Color.WHITE, activity.unblur_text.getCurrentTextColor());
        // sameAs compares every pixel, so bitmap must be exactly a radius-60 blur of the fitted
        // picture.
        assertTrue(activity.bitmap.sameAs(NativeStackBlur.process(activity.OriginalImages, 60)));
        assertEquals(View.VISIBLE, activity.rel_seekbar.getVisibility());

        assertNotNull(activity.mInterstitialAd);
        // The activity's ad is the very object held by MyApplicationClass.
        assertSame(activity.mInterstitialAd, MyApplicationClass.interstitialAd_admob);

        // An image that can't be opened closes the screen and says so.
        Intent missing = new Intent(activity, EditActivity.class)
                .putExtra("imageUri", Uri.fromFile(new File(activity.getCacheDir(), "missing.png")).toString());
        assertTrue(Robolectric.buildActivity(EditActivity.class, missing).setup().get().isFinishing());
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blurBrushPaintsTheBlurredPictureTheOffsetAboveTheFinger() throws Exception {
        EditActivity activity = openEditor();
        // The copy is needed because a stroke changes canvasBitmap in place, and a plain reference
        // would see the new pixels.
        Bitmap before = activity.dv.canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);

        // The stroke runs at y = 300 from x = 40 to 140, crossing the grey and blue edge, which
        // lies near x = 89 after fitting.
        stroke(activity.dv, 40, 140, 300);

        Bitmap after = activity.dv.canvasBitmap;
        // Near the edge, 130 above the finger, the stroke brings the pixel toward the blurred picture.
        int blurred = activity.bitmap.getPixel(75, 170);
        assertTrue(distance(before.getPixel(75, 170), after.getPixel(75, 170)) > 10);
        assertTrue(distance(after.getPixel(75, 170), blurred) < distance(before.getPixel(75, 170), blurred));
        // Under the finger and far from the stroke the picture stays as it was.
        assertEquals(before.getPixel(75, 300), after.getPixel(75, 300));
        assertEquals(before.getPixel(75, 20), after.getPixel(75, 20));

        // The slider blurs at 30 or more; the blur button goes back to 60.
        activity.blur_seekbar.setProgress(10);
        assertTrue(activity.bitmap.sameAs(NativeStackBlur.process(activity.OriginalImages, 30)));
        click(activity, R.id.blur);
        assertTrue(activity.bitmap.sameAs(NativeStackBlur.process(activity.OriginalImages, 60)));
    }

    @Test
    public void unblurBrushPaintsTheOriginalBack() throws Exception {
        EditActivity activity = openEditor();
        // Sampled before any stroke, so this is the fitted picture's own colour at the painted
        // spot.
        int original = activity.dv.canvasBitmap.getPixel(75, 170);
        stroke(activity.dv, 40, 140, 300);
        int blurredOnce = activity.dv.canvasBitmap.getPixel(75, 170);

        click(activity, R.id.unblur);
        stroke(activity.dv, 40, 140, 300);

        assertEquals(View.INVISIBLE, activity.rel_seekbar.getVisibility());
        // The unblur stroke must undo at least two thirds of the change made by the blur stroke.
        assertTrue(distance(activity.dv.canvasBitmap.getPixel(75, 170), original) < distance(blurredOnce, original) / 3);
    }

    @Test
    public void brushPanelSetsTheStrokesWidthAndOffset() throws Exception {
        EditActivity activity = openEditor();
        SeekBar offset = activity.findViewById(R.id.seek_offset);
        // The offset slider starts at 130, the 130 px lift that the other tests count on.
        assertEquals(130, offset.getProgress());

        // The brush button toggles the brush panel and hides the blur slider while the panel is
        // open.
        click(activity, R.id.brush);
        assertEquals(View.VISIBLE, activity.rel_brush.getVisibility());
        assertEquals(View.INVISIBLE, activity.rel_seekbar.getVisibility());
        click(activity, R.id.brush);
        assertEquals(View.INVISIBLE, activity.rel_brush.getVisibility());

        // Both sliders hold their least value: 30 wide, 70 above the finger.
        activity.seek_brushsize.setProgress(10);
        offset.setProgress(10);
        assertEquals(30, activity.dv.size_of_brush, 0);
        Bitmap before = activity.dv.canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        stroke(activity.dv, 40, 140, 300);
        Bitmap after = activity.dv.canvasBitmap;
        // With an offset of 70 the paint lands at 300 - 70 = 230. A brush 30 wide reaches only
        // about 15 px either side of that, so row 170 changes by less than 5.
        assertTrue(distance(before.getPixel(75, 230), after.getPixel(75, 230)) > 10);
        assertTrue(distance(before.getPixel(75, 170), after.getPixel(75, 170)) < 5);
    }

    @Test
    public void effectsFilterTheCaptureAndDoneMakesItTheBase() throws Exception {
        EditActivity activity = openEditor();
        click(activity, R.id.effects);
        assertEquals(View.VISIBLE, activity.rel_effects.getVisibility());
        // temp is the capture taken when effects opens; no stroke has been made yet, so it shows
        // the unblurred grey at (40, 100).
        Bitmap capture = activity.temp;
        assertEquals(GREY, capture.getPixel(40, 100));
        assertSame(capture, preview(activity));

        // Brightness adds 30; the tone curve maps 100 to 159; Filter1 gives the capture back.
        click(activity, R.id.Filter5);
        // Grey becomes 100 + 30 = 130, and blue (20, 60, 200) becomes (50, 90, 230).
        assertEquals(Color.rgb(130, 130, 130), preview(activity).getPixel(40, 100));
        assertEquals(Color.rgb(50, 90, 230), preview(activity).getPixel(140, 100));
        click(activity, R.id.Filter16);
        // 159 is the curve's value for 100, not for 130, so each filter starts again from the
        // capture rather than adding to the last one.
        assertEquals(Color.rgb(159, 159, 159), preview(activity).getPixel(40, 100));
        click(activity, R.id.Filter1);
        assertTrue(preview(activity).sameAs(capture));
        // The picked filter's button shows a bitmap background, while the others are cleared to
        // colour 0.
        assertTrue(activity.findViewById(R.id.Filter1).getBackground() instanceof BitmapDrawable);
        assertEquals(0, ((ColorDrawable) activity.findViewById(R.id.Filter16).getBackground()).getColor());

        click(activity, R.id.Filter5);
        // The offset is changed before done so the test can check that the rebuilt view keeps it.
        activity.seek_offset.setProgress(150);
        DrawingView old = activity.dv;
        click(activity, R.id.done);
        // Runs any work that done has posted to the main looper, delayed by up to a second, before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(View.INVISIBLE, activity.rel_effects.getVisibility());
        assertNotSame(old, activity.dv);
        // The replacement view sits first in rootLayout, where the old one was.
        assertSame(activity.dv, activity.rootLayout.getChildAt(0));
        // After done the canvas starts from the filtered picture, with grey now at 130.
        assertEquals(Color.rgb(130, 130, 130), activity.dv.canvasBitmap.getPixel(40, 100));
        assertEquals(150, activity.dv.offsetDistance2);

        click(activity, R.id.effects);
        // Back closes the panel without applying the filter.
        click(activity, R.id.back);
        assertEquals(View.INVISIBLE, activity.rel_effects.getVisibility());

        // Done with no filter picked keeps the blur painted before effects.
        int before = activity.dv.canvasBitmap.getPixel(75, 170);
        stroke(activity.dv, 40, 140, 300);
        click(activity, R.id.effects);
        click(activity, R.id.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // With no filter picked, done must keep the stroke's change at (75, 170) rather than go
        // back to the unblurred capture.
        assertTrue(distance(before, activity.dv.canvasBitmap.getPixel(75, 170)) > 10);
    }

    @Test
    public void saveWritesAPngAndOpensTheShareScreen() throws Exception {
        EditActivity activity = openEditor();
        // A file where the folder belongs: the PNG can't be written, so nothing is shared.
        File blocker = new File(Environment.getExternalStorageDirectory(), "PhotoBlurEditor");
        // The parent folders are created first so that the blocking file itself can be made.
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        click(activity, R.id.save);
        // Saving is given 1.5 s of looper time before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A failed write must start no share screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());

        assertTrue(blocker.delete());
        click(activity, R.id.save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        Uri saved = Uri.parse(share.getStringExtra("imageToShare-uri"));
        File file = new File(saved.getPath());
        // The saved file lies directly in PhotoBlurEditor on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoBlurEditor"), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // The saved PNG has the fitted size, 177 x 355, not the source's 100 x 200.
        assertEquals(177, png.getWidth());
        assertEquals(355, png.getHeight());
    }

    @Test
    public void backClosesEffectsThenAsksBeforeExit() throws Exception {
        EditActivity activity = openEditor();
        click(activity, R.id.effects);
        // The first back only closes the effects panel; the exit box stays hidden.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.rel_effects.getVisibility());
        assertEquals(View.INVISIBLE, activity.exit_dialogBox.getVisibility());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.exit_dialogBox.getVisibility());
        click(activity, R.id.no);
        assertEquals(View.INVISIBLE, activity.exit_dialogBox.getVisibility());
        // No keeps the editor open.
        assertTrue(!activity.isFinishing());

        activity.onBackPressed();
        click(activity, R.id.yes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whileTheFlagIsSetADragMovesThePictureAndPaintsNothing() throws Exception {
        EditActivity activity = openEditor();
        Bitmap before = activity.dv.canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The flag is set after the copy, so the copy holds the picture as it was before the drag.
        EditActivity.flag = true;

        stroke(activity.dv, 40, 140, 300);

        // No pixel of the canvas changes while the flag is set.
        assertTrue(activity.dv.canvasBitmap.sameAs(before));
        // The picture moved 100 to the right: grey now shows where blue was.
        assertEquals(GREY, activity.getScreenShot().getPixel(140, 100));
    }

    @Test
    public void aPinchThatEndsOutsideThePictureLeavesTheNextDragPanning() throws Exception {
        EditActivity activity = openEditor();
        EditActivity.flag = true;
        // Touches in the top 130 px land above the picture, because of the offset.
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 200));
        // A second finger comes down inside the picture, making a pinch.
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 60, 200, 100, 220));
        // The second finger moves below the picture, whose fitted height is 355.
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 200, 200, 450));
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 100, 200, 450));
        // The second finger lifts while outside the picture, ending the pinch there.
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << 8, 60, 100, 200, 450));
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 100));

        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 100));
        // The new drag moves (100, 100), from (60, 100) to (160, 200).
        activity.dv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 200));

        // The picture moved 100 right and 100 down.
        assertEquals(GREY, activity.getScreenShot().getPixel(140, 150));
    }
}
