/*
 * A custom View that lets the user brush over an image to paint a blurred copy of another bitmap
 * into it, and pan and pinch-zoom that image. The constructor keeps the working bitmap, and
 * onSizeChanged rescales it and binds drawCanvas to it. firstsetupdrawing turns drawPaint into the
 * effect brush. When EditActivity.flag is set, onTouchEvent pans and zooms; otherwise it builds
 * drawPath and commits it into the bitmap on lift. onDraw applies scale and pan and records the
 * visible clip bounds that onTouchEvent needs to map touches. It then draws the bitmap, the marker
 * circles and a translucent preview of the current stroke.
 */
package com.dalladex.blurimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public class DrawingView extends View {

    boolean isIncrementing=false,isOffsetDistance=false;
    private Canvas drawCanvas;
    private Paint canvasPaint;
    private Paint drawPaint;
    private Paint drawPaint1;

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Pan offset in screen pixels, summed from one-finger drags and clamped in onDraw before the
     * canvas is translated.
     */
    private float mPosX;
    private float mPosY;

    private float mLastGestureX;
    private float mLastGestureY;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Id of the finger that drives panning; reset on lift or cancel, and handed to the other
     * finger when it lifts mid-pinch.
     */
    private int mActivePointerId = INVALID_POINTER_ID;

    TextPaint textPaint = new TextPaint();

    public Bitmap canvasBitmap;

    /**
     * Static, so every DrawingView shares it; it is replaced each time setupDrawing or
     * firstsetupdrawing runs.
     */
    public static ArrayList<Path> drawPathList;

    /**
     * White with alpha 0, used as drawPaint's colour until firstsetupdrawing sets opaque white.
     */
    private int paintColor = 0x00FFFFFF;

    /**
     * When 1, onDraw runs its watermark pass instead of the normal view.
     */
    int  MoveToZeroPosition = 0;

    /**
     * Zoom level, kept between 1 and 3 by ScaleListener; touch coordinates are divided by it to
     * map them into bitmap space.
     */
    private float mScaleFactor = 1.f;

    /**
     * Stroke point in bitmap coordinates, offsetDistance2 above the finger; starts at -100, -100,
     * outside the image.
     */
    float X=-100,Y=-100;
    private Canvas New_Canvas_Circle_draw;
    private Paint cirle,cirle_offset;

    Path drawPath=new Path();
    Path drawPath1=new Path();

    /**
     * Gap between finger and stroke point after offsetDistance is divided by the zoom.
     */
    int offsetDistance2 = 30;

    /**
     * pointcircle is the finger-dot radius and size_of_brush the stroke width, both divided by the
     * zoom so they keep their on-screen size; brushsize is the unscaled width from setBrushSize.
     */
    float pointcircle =10, size_of_brush =40,brushsize = 30;

    int offsetDistance = 30;

    public int scree_w;
    public int screen_h;
    /**
     * Finger position in bitmap coordinates, where the red dot is drawn.
     */
    float offset_x = 100, offset_y = 250;
    int start = 0, end = 0;
    private BlurMaskFilter blurMaskFilter;


    private ArrayList<Path> paths=new ArrayList<>();
    private ArrayList<Path> undonePaths=new ArrayList<>();


    float x=0,y=0;
    /**
     * Field initialisers run after super(context), so getContext() already returns the view's
     * context here.
     */
    private ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(getContext(),new ScaleListener());

    String watermark ;

    int D_width,D_height;

    int canvasHeight, canvasWidth;


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("hiyt wid-----------",scree_w + "dsgvdfg mira u will be happy" + screen_h);
        // Rescales to the constructor's size plus one pixel each way, e.g. 720×1280 becomes
        // 721×1281. drawCanvas is then bound to that bitmap, so committed strokes land in it.
        canvasBitmap = Bitmap.createScaledBitmap(canvasBitmap, originalwidth + 1, originalheight + 1, true);
        drawCanvas =new Canvas(canvasBitmap);
        New_Canvas_Circle_draw = new Canvas ();

    }

    /**
     * h is the bitmap height and w its width; note height comes before width.
     */
    public DrawingView(Context context, Bitmap bitmap,int h, int w) {
        super(context);

        setupDrawing();
        canvasBitmap=bitmap;
        originalheight=h;
        originalwidth=w;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        D_width=displayMetrics.widthPixels;
        D_height=displayMetrics.heightPixels;
        watermark="Dslr Bulr Pip Effect";
    }
    int originalheight,originalwidth;

    /**
     * Sets up the paints. drawPaint is the stroke that gets committed and drawPaint1 its
     * translucent on-screen preview of the same width. textPaint draws the watermark, cirle the
     * red finger dot and cirle_offset the white brush ring.
     */
    private void setupDrawing(){
        setFocusable(true);
        setFocusableInTouchMode(true);

        drawPath=new Path();
        drawPaint=new Paint();

        drawPath1 =new Path();
        drawPaint1=new Paint();

        drawPaint.setColor(paintColor);
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeWidth(size_of_brush);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

        drawPaint1.setColor(Color.parseColor("#8140FF4A"));
        drawPaint1.setAntiAlias(true);
        drawPaint1.setStrokeWidth(size_of_brush);
        drawPaint1.setStyle(Paint.Style.STROKE);
        drawPaint1.setStrokeJoin(Paint.Join.ROUND);
        drawPaint1.setStrokeCap(Paint.Cap.ROUND);

        canvasPaint=new Paint();

        paths.add(drawPath);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setLinearText(true);


        cirle=new Paint();
        cirle.setAntiAlias(true);
        cirle.setColor(Color.parseColor("#f44336"));
        cirle.setStyle(Paint.Style.FILL_AND_STROKE);


        cirle_offset=new Paint();
        cirle_offset.setColor(Color.parseColor("#ffffff"));
        cirle_offset.setAntiAlias(true);
        cirle_offset.setStyle(Paint.Style.FILL_AND_STROKE);
        cirle_offset.setStrokeWidth(2f);
        cirle_offset.setStrokeJoin(Paint.Join.ROUND);
        cirle_offset.setStrokeCap(Paint.Cap.ROUND);

        drawPathList = new ArrayList<Path>();
        drawPathList.add(drawPath);
    }



    /**
     * Resets the stroke paths and paints, then turns drawPaint into the effect brush. A 35-pixel
     * normal blur mask softens stroke edges. A clamped BitmapShader fills each stroke with
     * originalbitmap's pixels at the same positions, so brushing copies that bitmap onto the
     * working one.
     */
    public  void firstsetupdrawing(Bitmap originalbitmap)
    {


            drawPath = new Path();
            drawPaint = new Paint();

            drawPath1 = new Path();
            drawPaint1 = new Paint();

            setFocusable(true);
            setFocusableInTouchMode(true);

            drawPaint.setAntiAlias(true);
            drawPaint.setStrokeWidth(size_of_brush);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeCap(Paint.Cap.ROUND);

            drawPaint1.setColor(Color.parseColor("#8140FF4A"));
            drawPaint1.setAntiAlias(true);
            drawPaint1.setStrokeWidth(size_of_brush);
            drawPaint1.setStyle(Paint.Style.STROKE);
            drawPaint1.setStrokeJoin(Paint.Join.ROUND);
            drawPaint1.setStrokeCap(Paint.Cap.ROUND);

            canvasPaint = new Paint();

            drawPathList = new ArrayList<Path>();
            drawPathList.add(drawPath);

        blurMaskFilter= new BlurMaskFilter(35, BlurMaskFilter.Blur.NORMAL);
        drawPaint.setMaskFilter(blurMaskFilter);
        drawPaint.setColor(paintColor);
        // create bitmap shader
        BitmapShader shader = new BitmapShader(originalbitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Opaque white so the shader's pixels keep full alpha; the paintColor set just before has
        // alpha 0.
        drawPaint.setColor(Color.WHITE);
        drawPaint.setShader(shader);

    }


    @Override
    protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);
        // Paired with restore at the end so the scale and translate below apply only to this pass.
        canvas.save();

        canvasHeight = canvas.getHeight();
        canvasWidth = canvas.getWidth();

            // During a pinch the zoom pivots on the fingers' focus point; otherwise it pivots on
            // the canvas centre.
            if(mScaleDetector.isInProgress()) {
                canvas.scale(mScaleFactor,
                        mScaleFactor,
                        mScaleDetector.getFocusX(),
                        mScaleDetector.getFocusY());
            }
            else
            {
                canvas.scale(mScaleFactor,
                        mScaleFactor,
                        (canvas.getWidth()/2),
                        (canvas.getHeight()/2));
            }

        // Keep the image from being dragged too far off screen
        if(mScaleFactor==1.0 || mScaleFactor==1.2 || mScaleFactor==1.3 || mScaleFactor==1.4 || mScaleFactor==1.5 ||
                mScaleFactor==1.6 || mScaleFactor==1.7 || mScaleFactor==1.8 || mScaleFactor==1.9 || mScaleFactor==2.0 ){

                // Half the amount by which the scaled bitmap exceeds the canvas. E.g. a 1080-wide
                // bitmap at zoom 1.5 on a 1080-wide canvas gives (1620 - 1080) / 2 = 270, so mPosX
                // is held between 220 and 1300.
                int imageleftbound=(int)((canvasBitmap.getWidth()*mScaleFactor)-(canvas.getWidth()))/2;
                int imagetopbound=(int)((canvasBitmap.getHeight()*mScaleFactor)-(canvas.getHeight()))/2;

                if(mPosX>(canvas.getWidth() + imageleftbound-50))
                {
                    mPosX=canvas.getWidth() + imageleftbound-50;
                }

                if(mPosX<(imageleftbound-50))
                {
                    mPosX=imageleftbound-50;
                }

                // The lower limit on downward pan uses the display height, not the canvas height.
                if(mPosY>(imagetopbound + D_height-50))
                {
                    mPosY=imagetopbound + D_height-50;
                }

                if(mPosY<(0 - canvasBitmap.getHeight()- imagetopbound + 50))
                {
                    mPosY=0 - canvasBitmap.getHeight()- imagetopbound + 50;

                }

            // Here the pan is applied in scaled space as it stands.
            canvas.translate(mPosX,
                    mPosY);

        } else {

                // For other zoom values the bitmap size is divided by the zoom. E.g. 1080 at zoom
                // 2.5 gives (432 - 1080) / 2 = -324, so mPosX is held between -374 and 706 on a
                // 1080 canvas.
                int imageleftbound=(int)((canvasBitmap.getWidth()/mScaleFactor)-(canvas.getWidth()))/2;
                int imagetopbound=(int)((canvasBitmap.getHeight()/mScaleFactor)-(canvas.getHeight()))/2;

                if(mPosX>(canvas.getWidth() + imageleftbound-50))
                {
                    mPosX=canvas.getWidth() + imageleftbound-50;
                }

                if(mPosX<(imageleftbound-50))
                {
                    mPosX=imageleftbound-50;
                }

                if(mPosY>(imagetopbound + D_height-25))
                {
                    mPosY=imagetopbound + D_height-25;
                }

                if(mPosY<(0 - canvasBitmap.getHeight()- imagetopbound + 50))
                {
                    mPosY=0 - canvasBitmap.getHeight()- imagetopbound + 50;

                }

                // Dividing by the zoom cancels the scale, so the image moves the same screen
                // distance as the finger.
                canvas.translate(mPosX/mScaleFactor,
                        mPosY/mScaleFactor);

        }


        start =  (canvasWidth - canvasBitmap.getWidth()) / 2;
        end = (canvasHeight - canvasBitmap.getHeight()) / 2;

        // Drawn at the origin; its screen position comes entirely from the scale and translate
        // above.
        canvas.drawBitmap(canvasBitmap, 0,0, canvasPaint);

        // After the transform, the clip bounds give the visible region in bitmap coordinates.
        // onTouchEvent adds its top-left corner to every touch, so it depends on at least one draw
        // having happened first.
        clipBounds_canvas = canvas.getClipBounds();

        // Watermark pass: text() hides the markers and the view is cleared. The bitmap is redrawn
        // from the visible top-left corner, with the watermark 168 pixels left of its right edge
        // and 8 above its bottom.
        if (MoveToZeroPosition==1)
        {
            text();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.translate( clipBounds_canvas.left, clipBounds_canvas.top);
            canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
            int w = canvasBitmap.getWidth() - 168,h= canvasBitmap.getHeight() - 8;
            canvas.drawText(watermark, w,h,textPaint);
        }

        // Red dot under the finger, then the white ring offsetDistance2 above it marking where the
        // stroke lands. The ring's radius is half the scaled brush width, so it matches the
        // stroke.
        canvas.drawCircle(offset_x, offset_y, pointcircle, cirle);

        canvas.drawCircle(offset_x, offset_y - offsetDistance2, size_of_brush / 2, cirle_offset);


        // Only the translucent preview is drawn here; the blurred stroke reaches the bitmap when
        // the finger lifts.
        canvas.drawPath(drawPath,  drawPaint1);

        canvas.restore();
    }
    Rect clipBounds_canvas;


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(mScaleFactor==1.0)
        {
            X=(int)(event.getX());
            Y=(int)(event.getY());
            System.out.println("Path -------------- " + X + "  " + Y);
        }
        else
        {
            X=(int)(event.getX()/mScaleFactor);
            Y=(int)(event.getY()/mScaleFactor);
        }

        // Maps the touch into bitmap coordinates. E.g. a touch at (400, 600) at zoom 2, with the
        // visible region starting at (100, 50), gives (300, 350). With offsetDistance2 of 15 the
        // stroke point becomes (300, 335), replacing the X and Y computed above.
        offset_x=(int)(event.getX()/mScaleFactor+clipBounds_canvas.left);
        offset_y=(int)(event.getY()/mScaleFactor+clipBounds_canvas.top);
        X=offset_x; Y=offset_y - offsetDistance2;
        // Widths are refreshed from the scaled brush size on each event, replacing the unscaled
        // width set by resizePontCircle_OffsetCircle.
        drawPaint.setStrokeWidth(size_of_brush);
        drawPaint1.setStrokeWidth(size_of_brush);
        isIncrementing = false;
        isOffsetDistance = false;

        // Markers are made visible again on every touch, so makeCircleColorTransparent only lasts
        // until the next event. In pan and zoom mode they are hidden again below.
        cirle.setColor(Color.parseColor("#f44336"));
        cirle_offset.setColor(Color.parseColor("#ffffff"));

        // Pan and zoom mode; otherwise the touch draws.
        if(EditActivity.flag)
        {
            cirle.setColor(Color.TRANSPARENT);
            cirle_offset.setColor(Color.TRANSPARENT);

            // The scale detector only receives events whose mapped point lies inside the bitmap,
            // and every last lift or cancel, so a pinch that ends outside still ends.
            if((X>=0 && X<(0+canvasBitmap.getWidth()) && Y>=0 && Y<(0+canvasBitmap.getHeight()))
                    || event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                mScaleDetector.onTouchEvent(event);

            final int action = event.getAction();

            // The masked action is the low byte of getAction, so ANDing the two yields the masked
            // action. That value also carries POINTER_DOWN and POINTER_UP.
            switch (action & event.getActionMasked()){

                case MotionEvent.ACTION_DOWN:
                    // A finger going down only starts a pan while no pinch is in progress.
                    if (!mScaleDetector.isInProgress()) {
                        final float x = event.getX();
                        final float y = event.getY();

                        mLastTouchX = x;
                        mLastTouchY = y;
                        mActivePointerId = event.getPointerId(0);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mScaleDetector.isInProgress()) {

                            // The active pointer's index can change between events, so it is
                            // looked up by id each time.
                            final int pointerIndex = event.findPointerIndex(mActivePointerId);
                            final float px = event.getX(pointerIndex);
                            final float py = event.getY(pointerIndex);

                            System.out.println("value of x $$$$$$$$$$$$$$$ " +px);

                            System.out.println("value of y $$$$$$$$$$$$$$$ " +py);

                            // Calculate the distance moved
                            final float dx = px - mLastTouchX;
                            final float dy = py - mLastTouchY;


                            System.out.println("scale of $$$$$$$$$$$ " + mScaleFactor);
                            if(mScaleFactor==1.0 || mScaleFactor==1.2 || mScaleFactor==1.3 || mScaleFactor==1.4){

                                mPosX += dx;
                                mPosY += dy;

                            }else {
                                mPosX += dx;
                                mPosY += dy;
                            }

                                // Remember this touch position for the next move event
                                mLastTouchX = px;
                                mLastTouchY = py;



                            System.out.println("value of imagex *****************"  +mPosX);
                            System.out.println("value of imagey *****************"  +mPosY);
                        invalidate();


                    }
                    else
                    {
                        // During a pinch only the focus is recorded and the view redrawn;
                        // ScaleListener changes the zoom itself.
                        if(mScaleDetector.isInProgress()) {
                            final float focusX = mScaleDetector.getFocusX();
                            final float focusY = mScaleDetector.getFocusY();

                            invalidate();
                            mLastGestureX = focusX;
                            mLastGestureY = focusY;
                            System.out.println("move1:" + focusX + "move2:" + focusY);
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // Dropping the pan pointer means the next DOWN picks a fresh one.
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = INVALID_POINTER_ID;
                    break;

               case MotionEvent.ACTION_POINTER_DOWN:
                    if(mScaleDetector.isInProgress()) {
                                    mLastGestureX = mScaleDetector.getFocusX();
                                    mLastGestureY = mScaleDetector.getFocusY();
                    }
                    break;


                case MotionEvent.ACTION_POINTER_UP:

            // Index of the lifting finger, taken from the bits above the masked action.
            final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerId = event.getPointerId(pointerIndex);
            if (pointerId == mActivePointerId) {
                // This was our active pointer going up. Choose a new
                // active pointer and adjust accordingly.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                // The remaining finger becomes the reference point, so the pan does not jump by
                // the distance between the two fingers.
                mLastTouchX = event.getX(newPointerIndex);
                mLastTouchY = event.getY(newPointerIndex);
                mActivePointerId = event.getPointerId(newPointerIndex);
            } else {
                // Another finger lifted; the active finger's position is re-read because its index
                // may have shifted.
                final int tempPointerIndex = event.findPointerIndex(mActivePointerId);
                mLastTouchX = event.getX(tempPointerIndex);
                mLastTouchY = event.getY(tempPointerIndex);
            }

            break;
        }
        }

        else {


            cirle.setColor(Color.parseColor("#f44336"));
            cirle_offset.setColor(Color.parseColor("#ffffff"));


            switch (event.getAction() & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Starting a new stroke clears undonePaths.
                    undonePaths.clear();
                    drawPath.moveTo(X, Y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    drawPath.lineTo(X, Y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    drawPath.lineTo(X, Y);
                    // Commits the stroke with the blur and shader into canvasBitmap through
                    // drawCanvas. The path is then reset so the preview starts empty for the next
                    // stroke.
                    drawCanvas.drawPath(drawPath, drawPaint);
                    drawPath.reset();
                    invalidate();
                    break;
            }
        }

        System.out.println("############## mScaleDetector OnTouch " + mScaleDetector + " mScaleFactor " +mScaleFactor);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }


    /**
     * Updates the shared zoom and rescales the markers and the finger offset so they keep their
     * on-screen size.
     */
    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Multiplied by the change since the last callback, then clamped; e.g. 2.5 × 1.4 = 3.5
            // becomes 3.
            mScaleFactor *= detector.getScaleFactor();


            mScaleFactor = Math.max(1f, Math.min(mScaleFactor, 3.0f));


            System.out.println("############# ScaleListener " + mScaleFactor);

            resizePontCircle_OffsetCircle();
            ResizeDustanceOffset();
            invalidate();
            return true;
        }
    }

    /**
     * Stores the unscaled width; the scaled one is derived right away from the current zoom.
     */
    public void setBrushSize(int pixelAmount){
        brushsize = pixelAmount;
        resizePontCircle_OffsetCircle();

    }

    public void setOffsetDistanceSize(int i) {

        offsetDistance = i;
        ResizeDustanceOffset();
    }

    /**
     * E.g. brushsize 40 at zoom 2 gives size_of_brush 20 and pointcircle 5. drawPaint gets the
     * unscaled 40 here until the next touch sets it to 20.
     */
    public void resizePontCircle_OffsetCircle()
    {

        pointcircle=10f/mScaleFactor;
        size_of_brush = brushsize;
        size_of_brush/= mScaleFactor;
        drawPaint.setStrokeWidth(brushsize);
        System.out.println("########## x"+ X  + "  Y  " + Y + "  brushsize  "  + brushsize);
        if (New_Canvas_Circle_draw != null) {
            New_Canvas_Circle_draw.drawCircle(offset_x, offset_y, pointcircle, cirle);
            New_Canvas_Circle_draw.drawCircle(X , Y, size_of_brush, cirle_offset);
        }

        invalidate();
    }
    /**
     * E.g. offsetDistance 30 at zoom 1.5 gives 20, and at zoom 1.4 gives 21.43, truncated to 21. Y
     * is then recomputed from the last finger position.
     */
    public void ResizeDustanceOffset()
    {

        pointcircle=10f/mScaleFactor;
        offsetDistance2 = (int) (offsetDistance/mScaleFactor);
        Y = offset_y - offsetDistance2;

        System.out.println("########## x"+ X  + "  Y  " + Y + " offsetDistance " + offsetDistance);
        if (New_Canvas_Circle_draw != null) {
            New_Canvas_Circle_draw.drawCircle(X, Y, offsetDistance2, cirle_offset);
            New_Canvas_Circle_draw.drawCircle(offset_x, offset_y, pointcircle, cirle);
        }
        invalidate();
    }

    /**
     * Hides both marker circles before the watermark pass in onDraw.
     */
    public void text() {
        cirle.setColor(Color.TRANSPARENT);
        cirle_offset.setColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        Canvas canvas = new Canvas();
        canvas.drawPaint(paint);
        // Use the paint to set a color
        paint.setColor(Color.parseColor("#FFB6C1"));
        paint.setTypeface(Typeface.create("Always In My Heart.ttf", Typeface.BOLD));
        paint.setTextSize(16);
        canvas.drawText("My Text", 100f, 100f, paint);
    }
    public void makeCircleColorTransparent() {
        cirle.setColor(Color.TRANSPARENT);
        cirle_offset.setColor(Color.TRANSPARENT);

    }

    /**
     * Restores the same red dot and white ring colours that setupDrawing sets.
     */
    public void makeCircleColorVisible() {
        cirle.setColor(Color.parseColor("#f44336"));
        cirle_offset.setColor(Color.parseColor("#ffffff"));
    }
}
