/*
 * Comparator that CameraController.selectClosestPreviewSize uses to put the landscape preview size
 * nearest the screen's pixel area first.
 */
package com.lx.bluecollar.util;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewAreaComparator implements Comparator<Camera.Size> {

    final CameraController controller;
    final int targetHeight;
    final int targetWidth;

    PreviewAreaComparator(CameraController controller, int width, int height) {
        this.controller = controller;
        targetWidth = width;
        targetHeight = height;
    }

    // Orders sizes by how close their pixel area is to the target area.
    @Override
    public int compare(Camera.Size size, Camera.Size size1) {
        // For a 1920x1080 target (2,073,600 pixels), 1280x720 scores 1,152,000 and 1920x1080
        // scores 0, so the exact match sorts first.
        return Math.abs(size.width * size.height - targetWidth * targetHeight) - Math.abs(size1.width * size1.height - targetWidth * targetHeight);
    }
}
