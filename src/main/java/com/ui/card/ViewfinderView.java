/*
 * Custom view that draws a scan frame over the camera preview. On every draw it computes a framing
 * rectangle from the stored surface and preview sizes. It darkens everything outside that
 * rectangle with four mask bands, then draws thin edge lines and thick corner brackets. The frame
 * is either full height with width 203/128 of that height, or full width with height 81/128 of
 * that width. In both cases the margins are a ninth of the surface size. getFramingRectInPreview
 * gives the same layout in preview pixels.
 */
package com.ui.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** 
 * 取景类
 *
 */ 

public final class ViewfinderView extends View {

  private static final int[] ALPHA_TABLE = {0, 64, 128, 192, 255, 192, 128, 64};
  private static final long ANIMATION_DELAY = 100L;
  private static final int FULL_ALPHA = 255;
  Paint cornerPaint;
  Paint linePaint;
  Paint maskPaint;
  /**
   * Stroke width of the corner brackets. Half of it also pads the mask bands around the frame.
   */
  int lineWidth = 8;
  /**
   * Hold the bit values 1, 2, 4 and 8 when set, not 0 and 1, and onDraw tests them against those
   * values.
   */
  public int leftEdge = 0;
  public int rightEdge = 0;
  public int topEdge = 0;
  public int bottomEdge = 0;
  /**
   * Read by onDraw, getFramingRect and getFramingRectInPreview. setDimensions sets all four, and
   * computeFramingRect sets the surface pair.
   */
  public int previewWidth = 0;
  public int previewHeight = 0;
  public int surfaceWidth = 0;
  public int surfaceHeight = 0;
  private Bitmap bitmap;
  private Rect previewRect;
  private Rect framingRect;
  /**
   * Each side's margin is the surface height or width divided by this value.
   */
  private int marginDivisor = 9;
  private int mode;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Initialize these once for performance rather than calling them every
    // time in onDraw().

    cornerPaint = new Paint();
    cornerPaint.setAntiAlias(true);
    cornerPaint.setColor(0xF8F504);
    cornerPaint.setStyle(Paint.Style.STROKE);
    cornerPaint.setStrokeWidth(lineWidth);
    cornerPaint.setAlpha(FULL_ALPHA);

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setColor(0x666664);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(2);
    linePaint.setAlpha(FULL_ALPHA);

    maskPaint = new Paint();
    mode = 0;

  }

  /**
   * Only stores the sizes and does not invalidate, so the new frame appears on the next draw.
   */
  public void setDimensions(int width, int height, int pWidth, int pHeight) {
    previewWidth = pWidth;
    previewHeight = pHeight;
    surfaceWidth = width;
    surfaceHeight = height;
  }

  public Rect computeFramingRect(int width, int height, int pWidth, int pHeight) {
    this.surfaceWidth = width;
    this.surfaceHeight = height;
    // Ratios are 10-bit fixed point (x1024); e.g. preview 1920 on surface 1080 gives
    // 1920*1024/1080 = 1820. A zero surface dimension yields an empty rect without computing
    // the ratios.
    Rect r = (surfaceWidth == 0 || surfaceHeight == 0) ? new Rect() : computeRect(surfaceWidth, surfaceHeight, (pWidth << 10) / surfaceWidth, (pHeight << 10) / surfaceHeight);
    // A new rect is built on each call, so a rect returned earlier is not changed by later calls.
    framingRect = new Rect();
    framingRect.left = r.left;
    framingRect.right = r.right;
    framingRect.top = r.top;
    framingRect.bottom = r.bottom;
    return framingRect;
  }

  /**
   * width and height are surface pixels; the ratios are preview over surface, times 1024. Returns
   * an empty rect at the origin when either size is zero.
   */
  public Rect computeRect(int width, int height, int widthRatio, int heightRatio) {
    Rect rect = new Rect();
    if (width != 0 && height != 0) {
      // scaled sizes only pick the layout; the frame itself uses the unscaled sizes
      int scaledWidth = (width * widthRatio) >> 10;
      int scaledHeight = (height * heightRatio) >> 10;
      // Rounds each scaled size up to an even number before the layout test.
      if (scaledWidth % 2 != 0) {
        scaledWidth = scaledWidth + 1;
      }
      if (scaledHeight % 2 != 0) {
        scaledHeight = scaledHeight + 1;
      }
      // Takes the full-height layout when the scaled height over width is at most 128/203.
      // Example: surface and preview 1920x1080, both ratios 1024: 1080*203 = 219240 <= 245760.
      // Then vm = 120, th = 840, and tw = (203*840*1024 >> 7)/1024 = 1332. The rect is left 294,
      // top 120, right 1625, bottom 959.
      if (scaledHeight * 203 <= scaledWidth << 7) {
        int vm = height / marginDivisor;
        int th = height - (vm << 1);
        int tw = 203 * th * heightRatio >> 7;
        tw = tw / widthRatio;
        rect.left = (width - tw) >> 1;
        rect.top = vm;
        rect.right = rect.left + tw - 1;
        rect.bottom = rect.top + th - 1;

      } else {
        // Full-width layout. Example: surface and preview 1080x1920: hm = 120, tw = 840, th =
        // (81*840 >> 7) = 531. The rect is left 120, top 694, right 959, bottom 1224.
        int hm = width / marginDivisor;
        int tw = width - (hm << 1);
        int th = (81 * tw >> 7)  * widthRatio / heightRatio;
        rect.left = hm;
        rect.top = (height - th) >> 1;
        // right and bottom are inclusive edges, hence the minus one.
        rect.right = rect.left + tw - 1;
        rect.bottom = rect.top + th - 1;
      }

    }
    return rect;
  }

  /**
   * Same layout as computeRect with both ratios equal to 1, in preview pixel coordinates.
   */
  public Rect getFramingRectInPreview() {
    int width = previewWidth;
    int height = previewHeight;
    int left, right, top, bottom;
    // Strict test: a preview exactly 203:128 takes the full-width branch. Example: 1920x1080 gives
    // 1712 < 1920, so top = 120, frame height 840, width 1332, left 294, right 1625, bottom 959.
    if ((height * 203 >> 7) < width) {
      top = height / marginDivisor;
      // Until the last two lines of each branch, bottom and right hold the frame's height and
      // width. Those lines turn them into inclusive edges.
      bottom = height - (top << 1);
      right = 203 * bottom >> 7;
      left = (width - right) >> 1;
      right += left - 1;
      bottom += top - 1;
    } else {
      left = width / marginDivisor;
      right = width - (left << 1);
      bottom = 81 * right >> 7;
      top = (height - bottom) >> 1;
      right += left - 1;
      bottom += top - 1;
    }
    Rect rect = new Rect();
    rect.left = left;
    rect.right = right;
    rect.top = top;
    rect.bottom = bottom;
    return rect;

  }

  @Override
  public void onDraw(Canvas canvas) {

    // Recomputed from the stored sizes on every draw. A zero surface size gives an empty rect at
    // the origin.
    Rect frame = computeFramingRect(surfaceWidth, surfaceHeight, previewWidth, previewHeight);
    if (frame == null) {
      return;
    }
    // The canvas size bounds the mask bands, and a tenth of its height sets the edge inset and
    // corner arm length.
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Overwrites any values from setEdgeFlags with all four bits set, so each test below takes its
    // full-alpha branch.
    topEdge = 1;
    leftEdge = 2;
    bottomEdge = 4;
    rightEdge = 8;

    // Each edge line runs along a frame side, inset by a tenth of the canvas height at both ends
    // to leave room for the corner arms. Alpha 0 would draw it invisibly.
    if (topEdge == 1) {
      linePaint.setAlpha(255);
      canvas.drawLine(frame.left + height / 10, frame.top, frame.right - height / 10, frame.top, linePaint);
    } else {
      linePaint.setAlpha(0);
      canvas.drawLine(frame.left + height / 10, frame.top, frame.right - height / 10, frame.top, linePaint);
    }
    if (leftEdge == 2) {
      linePaint.setAlpha(255);
      canvas.drawLine(frame.left, frame.top + height / 10, frame.left, frame.bottom - height / 10, linePaint);
    } else {
      linePaint.setAlpha(0);
      canvas.drawLine(frame.left, frame.top + height / 10, frame.left, frame.bottom - height / 10, linePaint);
    }

    if (bottomEdge == 4) {
      linePaint.setAlpha(255);
      canvas.drawLine(frame.left + height / 10, frame.bottom, frame.right - height / 10, frame.bottom, linePaint);
    } else {
      linePaint.setAlpha(0);
      canvas.drawLine(frame.left + height / 10, frame.bottom, frame.right - height / 10, frame.bottom, linePaint);
    }
    if (rightEdge == 8) {
      linePaint.setAlpha(255);
      canvas.drawLine(frame.right, frame.top + height / 10, frame.right, frame.bottom - height / 10, linePaint);
    } else {
      linePaint.setAlpha(0);
      canvas.drawLine(frame.right, frame.top + height / 10, frame.right, frame.bottom - height / 10, linePaint);
    }

    cornerPaint.setAlpha(255);

    // The mask colour depends only on whether a bitmap is set.
    maskPaint.setColor(bitmap != null ? Color.parseColor("#b0000000") : Color.parseColor("#60000000"));
    // Top band, left and right strips, then bottom band. They surround the frame widened by half
    // the stroke, so the mask meets the outer edge of the corner strokes.
    canvas.drawRect(0, 0, width, frame.top - lineWidth / 2, maskPaint);
    canvas.drawRect(0, frame.top - lineWidth / 2, frame.left - lineWidth / 2, frame.bottom + lineWidth / 2, maskPaint);
    canvas.drawRect(frame.right + lineWidth / 2, frame.top - lineWidth / 2, width, frame.bottom + lineWidth / 2, maskPaint);
    canvas.drawRect(0, frame.bottom + lineWidth / 2, width, height, maskPaint);

    //绘制四角
    canvas.drawLine(frame.left, frame.top, frame.left, frame.top + height / 10, cornerPaint);
    canvas.drawLine(frame.left, frame.bottom - height / 10, frame.left, frame.bottom, cornerPaint);
    canvas.drawLine(frame.left - lineWidth / 2, frame.top, frame.left + height / 10, frame.top, cornerPaint);
    canvas.drawLine(frame.left - lineWidth / 2, frame.bottom, frame.left + height / 10, frame.bottom, cornerPaint);

    canvas.drawLine(frame.right, frame.top, frame.right, frame.top + height / 10, cornerPaint);
    canvas.drawLine(frame.right, frame.bottom - height / 10, frame.right, frame.bottom, cornerPaint);
    canvas.drawLine(frame.right - height / 10, frame.top, frame.right + lineWidth / 2, frame.top, cornerPaint);
    canvas.drawLine(frame.right - height / 10, frame.bottom, frame.right + lineWidth / 2, frame.bottom, cornerPaint);
  }

  /**
   * Keeps each masked bit at its own value; for example, 5 gives top 1, left 0, bottom 4, right 0.
   */
  public void setEdgeFlags(int flags) {
    this.topEdge = flags & 1;
    this.leftEdge = flags & 2;
    this.bottomEdge = flags & 4;
    this.rightEdge = flags & 8;
  }

  /**
   * invalidate schedules a redraw, so the mask colour changes on the next frame. clearBitmap does
   * the same after dropping the reference.
   */
  public void setBitmap(Bitmap bit) {
    this.bitmap = bit;
    invalidate();
  }

  /**
   * Passes the stored sizes back through computeFramingRect, so the surface fields are rewritten
   * with their own values.
   */
  public Rect getFramingRect() {
    Rect rect = computeFramingRect(surfaceWidth, surfaceHeight, previewWidth, previewHeight);

    return rect;
  }

  public void clearBitmap() {
    bitmap = null;
    invalidate();
  }

  /**
   * Same paint setup as the attribute constructor, for creating the view in code.
   */
  public ViewfinderView(Context context) {
    super(context);

    cornerPaint = new Paint();
    cornerPaint.setAntiAlias(true);
    cornerPaint.setColor(0xF8F504);
    cornerPaint.setStyle(Paint.Style.STROKE);
    cornerPaint.setStrokeWidth(lineWidth);
    cornerPaint.setAlpha(FULL_ALPHA);

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setColor(0x666664);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(2);
    linePaint.setAlpha(FULL_ALPHA);

    maskPaint = new Paint();
    mode = 0;
  }

}
