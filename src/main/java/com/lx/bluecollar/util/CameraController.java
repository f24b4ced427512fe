/*
 * Drives one android.hardware.Camera: it opens the camera with a chosen preview size, display
 * orientation and focus mode, starts preview on a SurfaceTexture, sizes the preview view, and
 * turns raw preview frames into bitmaps. openCamera stores the screen size and the chosen preview
 * size in fields that createCenteredLayoutParams then reads, so openCamera must run first.
 * createPreviewLayoutParams chooses a size by a different rule and overwrites the same preview
 * fields. The camera field is shared: autoFocus, setPreviewCallback, startPreviewOnTexture and
 * releaseCamera do nothing while it is null, and releaseCamera sets it back to null.
 */
package com.lx.bluecollar.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CameraController {

    /**
     * Null until openCamera succeeds and again after releaseCamera; openCameraById never sets it.
     */
    public Camera camera;
    /**
     * Stays 0 here, so openCamera and getDisplayOrientation both work on camera 0 whatever
     * frontFacing says.
     */
    private int cameraId;
    private boolean frontFacing;
    /**
     * The preview size last applied by openCamera or createPreviewLayoutParams, which
     * createCenteredLayoutParams reads.
     */
    public int previewHeight;
    public int previewWidth;
    /**
     * The display size captured by openCamera; it is zero before that runs, and
     * createPreviewLayoutParams uses it as its target.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * The flag only decides whether createCenteredLayoutParams swaps the preview's sides; it does
     * not choose which camera opens.
     */
    public CameraController(boolean fFacing)
    {
        cameraId = 0;
        frontFacing = false;
        frontFacing = fFacing;
    }

    /**
     * Runs only when the camera supports the "auto" focus mode. Any autofocus in progress is
     * cancelled before the new parameters are applied, then a single focus pass starts with no
     * callback. Exceptions are printed and swallowed.
     */
    public void autoFocus()
    {
        try
        {
            if(camera != null)
            {
                android.hardware.Camera.Parameters parameters = camera.getParameters();
                if(parameters.getSupportedFocusModes().contains("auto"))
                {
                    parameters.setFocusMode("auto");
                    camera.cancelAutoFocus();
                    parameters.setFocusMode("auto");
                    camera.setParameters(parameters);
                    camera.autoFocus(null);
                }
            } else
            {
                return;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public RelativeLayout.LayoutParams createCenteredLayoutParams(Activity activity)
    {
        // Takes the smaller of the two screen-to-preview ratios so the view fits inside the screen
        // and keeps the preview's aspect. Screen 1080x1920 and preview 1280x720 give f =
        // min(0.84375, 2.667) = 0.84375 and a 1080x607 view.
        float f = Math.min((1.0F * (float)screenWidth) / (float)previewWidth, (1.0F * (float)screenHeight) / (float)previewHeight);
        int i = (int)((float)previewWidth * f);
        int j = (int)((float)previewHeight * f);
        if(frontFacing)
        {
            // For front facing, the preview's sides are swapped as for a portrait display: the
            // same 1280x720 preview on a 1080x1920 screen gives f = min(1.5, 1.5) and a 1080x1920
            // view.
            float f1 = Math.min((1.0F * (float)screenWidth) / (float)previewHeight, (1.0F * (float)screenHeight) / (float)previewWidth);
            i = (int)((float)previewHeight * f1);
            j = (int)((float)previewWidth * f1);
        }
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(i, j);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        layoutparams.addRule(13);
        return layoutparams;
    }

    /**
     * Returns null if any step throws. When the failure comes after Camera.open, the camera field
     * still holds the opened camera. The screen width and height are recorded before opening, so
     * they are set even on failure.
     */
    public Camera openCamera(Activity activity)
    {
        Camera camera1;
        try {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            camera = Camera.open(cameraId);
            android.hardware.Camera.CameraInfo camerainfo = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, camerainfo);
            android.hardware.Camera.Parameters parameters = camera.getParameters();
            // The screen size is the target for choosePreviewSize, which returns 1280x720 whenever
            // the camera lists it.
            android.hardware.Camera.Size size = choosePreviewSize(camera.getParameters(), screenWidth, screenHeight);
            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            // When continuous video focus is not supported, the camera's existing focus mode is
            // left as it is.
            if(parameters.getSupportedFocusModes().contains("continuous-video"))
                parameters.setFocusMode("continuous-video");
            camera.setDisplayOrientation(getDisplayOrientation(activity));
            camera.setParameters(parameters);
            camera1 = camera;
            return camera1;
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    /**
     * Clears the preview callback before stopping so no frame reaches it during teardown. Nulling
     * the field makes repeated calls do nothing.
     */
    public void releaseCamera()
    {
        if(camera != null)
        {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setPreviewCallback(android.hardware.Camera.PreviewCallback previewcallback)
    {
        if(camera != null)
            camera.setPreviewCallback(previewcallback);
    }

    /**
     * The texture must be attached before startPreview. Does nothing while no camera is open;
     * errors are printed and swallowed.
     */
    public void startPreviewOnTexture(SurfaceTexture surfacetexture)
    {
        if(camera != null)
        try
        {
            camera.setPreviewTexture(surfacetexture);
            camera.startPreview();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    // Picks the landscape preview size whose area is closest to the given size.
    private  Camera.Size selectClosestPreviewSize(Camera.Parameters parameters, int i, int j)
    {
        // Only landscape sizes (width greater than height) are kept; if none are supported, get(0)
        // throws IndexOutOfBoundsException.
        List list = parameters.getSupportedPreviewSizes();
        ArrayList arraylist = new ArrayList();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
            {
                // For a 1920x1080 target, 1920x1080 sorts before 1280x720, whose area is 1,152,000
                // pixels short.
                Collections.sort(arraylist, new PreviewAreaComparator(this, i, j));
                return (Camera.Size)arraylist.get(0);
            }
            Camera.Size size = (Camera.Size)iterator.next();
            if(size.width > size.height)
                arraylist.add(size);
        } while(true);
    }

    // Prefers 1280x720, otherwise the size whose aspect ratio is closest to the given size.
    public static Camera.Size choosePreviewSize(android.hardware.Camera.Parameters parameters, int i, int j)
    {
        // An exact 1280x720 entry wins outright. Otherwise the list from getSupportedPreviewSizes
        // is sorted in place and its first entry returned; an empty list makes get(0) throw.
        List<android.hardware.Camera.Size> list = parameters.getSupportedPreviewSizes();
        android.hardware.Camera.Size size2;
        for(Iterator<android.hardware.Camera.Size> iterator = list.iterator(); iterator.hasNext();)
        {
            size2 = iterator.next();
            if(size2.width == 1280 && size2.height == 720)
                return size2;
        }

        java.util.Collections.sort(list, new AspectRatioComparator(i, j));
        android.hardware.Camera.Size size = list.get(0);
        return size;
    }

    /**
     * Opens the camera with the given id and returns it, or null if opening throws. The result is
     * not stored in the camera field, so the other methods do not act on it.
     */
    public  Camera openCameraById(int i)
    {
        Camera camera1 = null;
        try{
            camera1 = Camera.open(i);
        }catch (Exception e){

        }
        return camera1;
    }

    /**
     * Works on the camera passed in, applies the landscape size nearest the recorded screen area,
     * and overwrites previewWidth and previewHeight. The view is sized in raw preview pixels: for
     * 1280x720 the ratio is 1.778, and 1280/1.778 gives back 720 up to float rounding. Rule 14 is
     * RelativeLayout.CENTER_HORIZONTAL.
     */
    public RelativeLayout.LayoutParams createPreviewLayoutParams(android.hardware.Camera camera)
    {
        android.hardware.Camera.Parameters parameters = camera.getParameters();
        android.hardware.Camera.Size size = selectClosestPreviewSize(parameters, screenWidth, screenHeight);
        previewWidth = size.width;
        previewHeight = size.height;
        parameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(parameters);
        int i = size.width;
        float ratio = (float) i / size.height;
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(i, (int)(i / ratio));
        layoutparams.addRule(14);
        return layoutparams;
    }


    // Converts a preview frame to a rotated bitmap whose longest side is at most 800 px.
    public Bitmap convertFrameToBitmap(byte[] abyte0, android.hardware.Camera camera, boolean flag)
    {
        // The frame bytes must match the camera's current preview size and format, since the
        // YuvImage is built from them.
        int i = camera.getParameters().getPreviewSize().width;
        int j = camera.getParameters().getPreviewSize().height;
        YuvImage yuvimage = new YuvImage(abyte0, camera.getParameters().getPreviewFormat(), i, j, null);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        // The whole frame is compressed to JPEG at quality 80 and decoded back, which yields an
        // RGB Bitmap from the YUV data.
        yuvimage.compressToJpeg(new Rect(0, 0, i, j), 80, bytearrayoutputstream);
        byte abyte1[] = bytearrayoutputstream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(abyte1, 0, abyte1.length);
        Matrix matrix = new Matrix();
        matrix.reset();

        // A true flag rotates 90 degrees counterclockwise; false rotates 90 degrees clockwise.
        if(flag){
            matrix.setRotate(-90F);
        }else{
            matrix.setRotate(90F);
        }

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The copy is a mutable ARGB_8888 bitmap.
        bitmap1 = bitmap1.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
         final int maxImageSideLength = 800;
         if(bitmap1.getHeight() > bitmap1.getWidth()){
              i = bitmap1.getHeight();
         }else{
              i = bitmap1.getWidth();
         }
         // Scales so the longest side becomes 800 and keeps the aspect: a rotated 720x1280 frame
         // has ratio 1.6 and becomes 450x800. Images whose longest side is 800 or less are
         // returned unscaled.
         float ratio =  i  / (1.0f * maxImageSideLength);
            if(ratio > 1.0f){
                 bitmap1 = Bitmap.createScaledBitmap(bitmap1, (int) (bitmap1.getWidth() / ratio), (int)(bitmap1.getHeight() / ratio),false);
          }

        return bitmap1;
    }

    /**
     * Turns the display rotation constants 0 to 3 into 0, 90, 180 and 270 degrees and combines
     * them with the sensor orientation of camera cameraId. A back camera mounted at 90 with no
     * display rotation gives (360 + 90 - 0) % 360 = 90; a front camera at 270 gives (360 - 270 %
     * 360) % 360 = 90.
     */
    public int getDisplayOrientation(Activity activity)
    {
        android.hardware.Camera.CameraInfo camerainfo = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camerainfo);
        int k = 0;
        switch(activity.getWindowManager().getDefaultDisplay().getRotation())
        {
        case 0:
            break;

        case 1:
            k = 90;
            break;

        case 2:
            k = 180;
            break;

        case 3:
            k = 270;
            break;
        }

        // Front camera output is mirrored, so its rotation is compensated the other way.
        if(camerainfo.facing == 1)
            return (360 - (k + camerainfo.orientation) % 360) % 360;
        else
            return (360 + (camerainfo.orientation - k)) % 360;
    }

}
