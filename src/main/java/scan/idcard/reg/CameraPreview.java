/*
 * Holds the back camera for the life of its surface: surfaceCreated opens it and configures it
 * from ScanConfig and IdCardScanner.displayOrientation, and surfaceDestroyed releases it.
 * takePhoto optionally autofocuses, then shoot requests a JPEG whose callback stores it through
 * savePhoto. The host learns every outcome only through message codes on its handler.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.util.List;

/**
 * 相机预览: opens the back camera while its surface exists and takes the photo. Messages to the
 * host handler: 1 camera failed, 2 photo saved (ScanConfig.testFilePath and previewBitmap),
 * 4 reset the shutter (the photo failed).
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Receives the message codes; they are sent from camera callbacks as well as from surface
	 * callbacks.
	 */
	private final Handler handler;
	/**
	 * Null before the surface exists, after it is destroyed and after a failed open; takePhoto
	 * checks it.
	 */
	private Camera camera = null;

	public CameraPreview(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			if (camera == null) {
				throw new RuntimeException("no back camera");
			}
			setUpCamera();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			releaseCamera();
			// Sent after release, so the host sees no open camera.
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/**
	 * 拍照. mode 2 (the only one callers use) takes a photo for recognition. Focuses first when
	 * ScanConfig.autoFocusEnabled. Returns false when no camera is open or the request fails.
	 */
	public boolean takePhoto(int mode) {
		if (camera == null) {
			handler.sendEmptyMessage(4);
			return false;
		}
		try {
			if (ScanConfig.autoFocusEnabled) {
				// Shoots whether or not focusing succeeded; the success flag is ignored.
				camera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera cam) {
						shoot();
					}
				});
			} else {
				shoot();
			}
			// True only means the request started; the result arrives later as message 2 or 4.
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(4);
			return false;
		}
	}

	private void shoot() {
		try {
			camera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera cam) {
					boolean saved = savePhoto(data);
					// The preview stops when a picture is taken; it is restarted only after a
					// failed save, so after a success it stays on the shot.
					if (!saved) {
						try {
							cam.startPreview();
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
					handler.sendEmptyMessage(saved ? 2 : 4);
				}
			});
		} catch (RuntimeException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * Keeps the photo as the preview bitmap and writes it to ScanConfig.testFilePath, cut to the
	 * centred IdCardScanner ratio when one is set.
	 */
	private boolean savePhoto(byte[] jpeg) {
		try {
			Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			if (bitmap == null) {
				return false;
			}
			// cropToRatio returns the same object when no crop is needed, which the identity test
			// below depends on.
			Bitmap cropped = IdCardScanner.cropToRatio(bitmap);
			FileOutputStream out = new FileOutputStream(ScanConfig.testFilePath);
			try {
				// A cropped photo is re-encoded at jpegQuality after the original is freed; an
				// uncropped one is written as the camera's JPEG bytes, without re-encoding.
				if (cropped != bitmap) {
					bitmap.recycle();
					cropped.compress(Bitmap.CompressFormat.JPEG, ScanConfig.jpegQuality, out);
				} else {
					out.write(jpeg);
				}
			} finally {
				out.close();
			}
			// The old preview bitmap is freed before it is replaced, so only one is kept.
			if (ScanConfig.previewBitmap != null) {
				ScanConfig.previewBitmap.recycle();
			}
			ScanConfig.previewBitmap = cropped;
			ScanConfig.lastCaptureTime = System.currentTimeMillis();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void setUpCamera() {
		Camera.Parameters params = camera.getParameters();
		params.setPictureFormat(ImageFormat.JPEG);
		params.setJpegQuality(ScanConfig.jpegQuality);
		Camera.Size best = null;
		// For a 1280 x 720 target, 1280 x 960 scores 240 and 1920 x 1080 scores 1000. On a tie the
		// size listed first wins.
		for (Camera.Size size : params.getSupportedPreviewSizes()) {
			if (best == null || distance(size) < distance(best)) {
				best = size;
			}
		}
		if (best != null) {
			params.setPreviewSize(best.width, best.height);
		}
		// An unsupported flash or focus mode leaves the camera's default.
		if (contains(params.getSupportedFlashModes(), ScanConfig.flashMode)) {
			params.setFlashMode(ScanConfig.flashMode);
		}
		if (contains(params.getSupportedFocusModes(), ScanConfig.focusMode)) {
			params.setFocusMode(ScanConfig.focusMode);
		}
		camera.setParameters(params);
		camera.setDisplayOrientation(IdCardScanner.displayOrientation);
	}

	/** How far a preview size is from ScanConfig.previewWidth x previewHeight. */
	private static int distance(Camera.Size size) {
		return Math.abs(size.width - ScanConfig.previewWidth) + Math.abs(size.height - ScanConfig.previewHeight);
	}

	private static boolean contains(List<String> modes, String mode) {
		// A null list means the camera reports no supported modes.
		return modes != null && modes.contains(mode);
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
