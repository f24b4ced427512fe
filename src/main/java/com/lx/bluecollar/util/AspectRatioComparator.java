/*
 * Ranks camera preview sizes for CameraController.choosePreviewSize so that the size whose
 * width-to-height ratio best matches the target comes first.
 */
package com.lx.bluecollar.util;

import android.hardware.Camera;

import java.util.Comparator;

final class AspectRatioComparator
    implements Comparator<Camera.Size>
{

    final int targetWidth;
    final int targetHeight;

    AspectRatioComparator(int width, int height)
    {
        targetWidth = width;
        targetHeight = height;
    }

    // Orders by closeness of aspect ratio to the target, then by larger width.
    @Override
    public int compare(Camera.Size size, Camera.Size size1)
    {
        // The ratio gap is scaled by 1000 and truncated, then multiplied by 65536 so it outweighs
        // any width. Subtracting the width breaks ties toward wider sizes. For a 1920x1080 target,
        // 1280x720 scores -1280 and 640x480 scores 444*65536-640.
        int i = 0x10000 * (int)(1000F * Math.abs((float)size.width / (float)size.height - (float)targetWidth / (float)targetHeight)) - size.width;
        int j = 0x10000 * (int)(1000F * Math.abs((float)size1.width / (float)size1.height - (float)targetWidth / (float)targetHeight)) - size1.width;
        return i - j;
    }
}
