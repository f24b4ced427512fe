// Stand-in for the Turui (TR) OCR SDK's card capture screen (com.ui.card.TRCardScan), written from
// what its helpers in the app use (ButtonClickListener, the focus, shutter and picture callbacks,
// HideViewTask, ViewfinderView, CameraUtils). It opens the camera (android.hardware.Camera; under
// Robolectric its camera shadow: no device is rebuilt here), shows the preview under the view finder,
// a hint that hides after 3 s, and the take-picture and back buttons. A picture is focused (111 ->
// 222), taken and its JPEG (333) read by the engine of the "engine" extra: a card read closes the
// screen with RESULT_OK, else the screen says so and waits for another picture. Back closes it with
// RESULT_CANCELED.
package com.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;

import java.io.IOException;

public class TRCardScan extends Activity implements SurfaceHolder.Callback, Handler.Callback {
    public static final int ACTION_BACK = 1;
    public static boolean canTakePicture = true;
    public static boolean debugLog = false;

    public Camera camera;
    public Handler handler;
    public View hideView;
    public int focusRetries;
    public int focusFailures;
    private TRECAPIImpl engine;

    public static void writeLog(String text) {
        Log.d("trscan", text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = (TRECAPIImpl) getIntent().getSerializableExtra("engine");
        handler = new Handler(Looper.getMainLooper(), this);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int previewWidth = screen.widthPixels;
        int previewHeight = screen.heightPixels;
        try {
            camera = Camera.open();
        } catch (RuntimeException noCamera) {
            camera = null;
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = CameraUtils.selectPreviewSize(parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                previewWidth = size.width;
                previewHeight = size.height;
            }
            camera.setParameters(parameters);
        }
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        ViewfinderView viewfinder = new ViewfinderView(this);
        viewfinder.setDimensions(screen.widthPixels, screen.heightPixels, previewWidth, previewHeight);
        root.addView(viewfinder);
        TextView hint = new TextView(this);
        hint.setText("请将卡片放入框内");
        root.addView(hint, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        hideView = hint;
        root.addView(button("拍照", "takepic"), new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.addView(button("返回", "back"), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        setContentView(root);
        handler.postDelayed(new HideViewTask(this), 3000);
        canTakePicture = true;
    }

    private Button button(String text, String tag) {
        Button button = new Button(this);
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(new ButtonClickListener(this));
        return button;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (camera == null) {
            return true;
        }
        switch (msg.what) {
            case 110: // focus while previewing
                camera.autoFocus(new FocusRetryCallback(this));
                break;
            case 111: // focus for the picture
                camera.autoFocus(new FocusResultCallback(this));
                break;
            case 222: // take it
                camera.takePicture(new ShutterCallbackListener(this), new RawPictureCallback(this), new JpegPictureCallback(this));
                break;
            case 333: // read it
                if (engine != null && engine.recognize((byte[]) msg.obj) == TStatus.TR_OK) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    Toast.makeText(this, "未能识别，请重新拍摄", Toast.LENGTH_SHORT).show();
                    canTakePicture = true;
                    camera.startPreview();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void handleAction(int action) {
        if (action == ACTION_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            handler.sendEmptyMessage(110);
        } catch (IOException e) {
            writeLog("preview: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
