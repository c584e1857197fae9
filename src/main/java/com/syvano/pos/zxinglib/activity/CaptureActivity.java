/*
 * Runs a portrait camera scanner that opens the camera only once three things hold: the activity
 * is resumed, the preview surface exists and camera permission is granted. Whichever of onResume,
 * surfaceCreated or the permission result comes last opens it. Frames go one at a time: a one-shot
 * preview callback hands the bytes to a decode thread made on each resume, which runs ZXing and
 * posts the outcome back to the main thread. A miss re-arms the one-shot callback, and a hit puts
 * the text and its hex bytes into the result Intent and finishes. onPause closes the camera and
 * quits the decode thread.
 */
package com.syvano.pos.zxinglib.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.syvano.pos.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Barcode/QR scanner. Decodes the back camera's preview with ZXing and returns
 * RESULT_CODE_SCAN (601) with the text in "result" and its bytes as hex in "result2" (the form
 * sent with the scanned trans/asscode type 098). The manual-entry button returns
 * RESULT_CODE_INPUT (603) so the caller can open code entry; Back returns RESULT_CANCELED.
 * Without a usable camera the screen stays with the manual-entry button.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final int RESULT_CODE_SCAN = 601;
    public static final int RESULT_CODE_INPUT = 603;

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_HIDE_INPUT = "hide_input";
    /**
     * Matched in onRequestPermissionsResult; results for any other request code are ignored.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Maps a nibble 0–15 to its uppercase hex digit for toHex.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private SurfaceHolder mHolder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; one of the three conditions for
     * opening the camera.
     */
    private boolean mHasSurface = false;
    /**
     * True only between onResume and onPause, so a late permission result or surface never opens
     * the camera while paused.
     */
    private boolean mResumed = false;
    /**
     * Keeps the permission request to one per activity instance. The permission dialog pauses and
     * resumes this activity, and without the flag a denial would ask again on every resume.
     */
    private boolean mPermissionAsked = false;
    private Camera mCamera;
    /**
     * Read after startPreview in openCamera and copied into each decode task, so a task never
     * reads a size changed later.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * True when the sensor is mounted sideways to the portrait screen, so frames are turned
     * before decoding and a 1-D code held level on the screen is read along its bars.
     */
    private boolean mRotateFrame;
    /**
     * Made in onResume and quit in onPause. A quit HandlerThread cannot restart, so each resume
     * needs a new one.
     */
    private HandlerThread mDecodeThread;
    /**
     * Null while paused, which is how onPreviewFrame knows to drop a frame.
     */
    private Handler mDecodeHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread, one frame at a time, so one reader serves every decode.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private TextView mTvTip;

    /**
     * Scanner with the default title and the manual-entry button.
     */
    public static void toActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    /**
     * @param title       screen title; empty keeps the default
     * @param isHideInput true hides the manual-entry button (the caller handles only 601)
     */
    public static void toActivityForResult(Activity activity, int requestCode, String title, boolean isHideInput) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HIDE_INPUT, isHideInput);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openCamera relies on the fixed portrait screen when it turns the preview by the sensor
        // angle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);
        mTvTip = (TextView) findViewById(R.id.capture_tip);
        // A missing or empty title leaves the layout's title.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.capture_title)).setText(title);
        }
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View manual = findViewById(R.id.capture_manual);
        if (getIntent().getBooleanExtra(EXTRA_HIDE_INPUT, false)) {
            manual.setVisibility(View.GONE);
        }
        manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data Intent goes with this code.
                setResult(RESULT_CODE_INPUT);
                finish();
            }
        });
        mHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        // The surface can be created before or after onResume; surfaceCreated and onResume each
        // check the other's flag.
        mHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // The first resume without permission asks for it. A later resume, for example right after
        // a denial, only shows the camera error tip.
        if (!hasCameraPermission()) {
            if (!mPermissionAsked) {
                mPermissionAsked = true;
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                mTvTip.setText(R.string.capture_camera_error);
            }
        } else if (mHasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        mResumed = false;
        // closeCamera clears the one-shot callback first, so no frame arrives while the decode
        // thread is going away.
        closeCamera();
        mDecodeThread.quit();
        mDecodeThread = null;
        // A frame posted late sees this null and is dropped.
        mDecodeHandler = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // If paused or still without a surface, the camera opens later from onResume or
            // surfaceCreated.
            if (mResumed && mHasSurface) {
                openCamera();
            }
        } else {
            mTvTip.setText(R.string.capture_camera_error);
        }
    }

    private boolean hasCameraPermission() {
        // Below API 23 the permission is granted at install, so no runtime check is needed.
        return Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // The mCamera == null test stops a second open when the surface is recreated while the
        // camera is still open; surfaceDestroyed does not close it.
        if (mResumed && mCamera == null && hasCameraPermission()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera stays open until onPause.
        mHasSurface = false;
    }

    /**
     * Opens the back camera on the preview surface and asks for the first frame. Any failure
     * (no camera, camera busy, no permission) leaves the screen with the manual-entry button.
     */
    private void openCamera() {
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // The screen is fixed to portrait, so the preview turns by the sensor's mounting angle.
            mCamera.setDisplayOrientation(info.orientation);
            // For example, orientation 90 or 270 gives true and 0 or 180 gives false.
            mRotateFrame = info.orientation % 180 != 0;
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only where it is supported; other devices keep their
            // default focus mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            // Read after the parameters are applied, because frames arrive in this size.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            // A one-shot callback delivers a single frame; it is re-armed only after a decode
            // miss, which throttles frames to the decode speed.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a half-set-up camera so it is not left held.
            closeCamera();
            mTvTip.setText(R.string.capture_camera_error);
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping so no frame is delivered for a released
            // camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Runs on the main thread; the frame is decoded on the decode thread and the next frame is
     * asked for only after that, so at most one frame is in work.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Copied to a local because onPause can null the field. A dropped frame is not re-armed;
        // scanning restarts when the next resume opens the camera.
        final Handler decodeHandler = mDecodeHandler;
        if (decodeHandler == null || data == null) {
            return;
        }
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        final boolean rotate = mRotateFrame;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height, rotate);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            onDecoded(result);
                        } else if (mCamera != null) {
                            mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the luminance (Y) plane of an NV21 preview frame; null when no code is found.
     */
    private Result decode(byte[] data, int width, int height, boolean rotate) {
        // Without rotation the frame is used as it is; only the first width*height bytes, the Y
        // plane, are read, and the chroma after them is ignored.
        byte[] luminance = data;
        if (rotate) {
            // Turn the Y plane 90 degrees clockwise.
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Source pixel (x, y) lands in row x, column height-1-y of an image height
                    // wide and width tall. With width 4 and height 2, pixel (0,0) goes to index 1,
                    // the top-right corner.
                    luminance[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            int tmp = width;
            width = height;
            height = tmp;
        }
        // The crop covers the whole image, and the last argument false means no horizontal
        // mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            // No hints are set on the reader, so ZXing tries every format it supports.
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state after every attempt, hit or miss.
            mReader.reset();
        }
    }

    private void onDecoded(Result result) {
        // A second hit queued before finish takes effect is ignored, so the result is set once.
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        data.putExtra("result2", toHex(rawContent(result)));
        setResult(RESULT_CODE_SCAN, data);
        finish();
    }

    /**
     * The code's content bytes: the byte segments of a QR code when ZXing reports them (binary
     * content), else the text as UTF-8.
     */
    @SuppressWarnings("unchecked")
    private static byte[] rawContent(Result result) {
        if (result.getResultMetadata() != null) {
            Object segments = result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
            // ZXing fills BYTE_SEGMENTS for QR byte-mode data; the segments are joined in order.
            if (segments instanceof List && !((List<byte[]>) segments).isEmpty()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (byte[] segment : (List<byte[]>) segments) {
                    out.write(segment, 0, segment.length);
                }
                return out.toByteArray();
            }
        }
        // Used for 1-D codes and QR codes without byte segments; for example "AB" gives bytes 41
        // 42 and hex "4142".
        return result.getText().getBytes(Charset.forName("UTF-8"));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask undoes sign extension: byte -1 (0xFF) gives indexes 15 and 15, so "FF";
            // 0x3A gives "3A".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
