/*
 * Captures a photo, crops it to a centred square, paints the overlay image from the "url" argument
 * over it, saves it as JPEG and opens DisplayActivity. On API 14 and above the camera host is
 * FaceDetectingCamera, and on older versions it is PlainCamera. Both hosts read the front-camera
 * flag set by newInstance, and both saveImage overrides run the decode-crop-overlay-compress path.
 * They also publish the saved file in DisplayActivity.imagePath before starting that activity. The
 * capturing flag, set in takePicture and cleared in saveImage, allows one capture at a time. The
 * progress dialog shown at capture is dismissed after saving or in onDestroy.
 */
package com.norrolor.personal.photooverlay;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrolor.android.ImageLoader;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CameraFragment extends com.commonsware.cwac.camera.CameraFragment
{
	private ProgressDialog progressDialog;
	private boolean capturing = false;
	private long lastFaceTime = 0L;
	String flashMode = null;

	static CameraFragment newInstance(boolean frontCamera)
	{
		CameraFragment f = new CameraFragment();
		Bundle args = new Bundle();

		// Both hosts' useFrontFacingCamera read this same key, so the key string must stay
		// identical in all three places.
		args.putBoolean(
				"com.commonsware.cwac.camera.demo.USE_FFC",
				frontCamera);
		f.setArguments(args);

		return (f);
	}

	boolean getCapturing()
	{
		return (capturing);
	}

	@Override
	public void takePicture()
	{
		// A second request while a capture is in progress is dropped, so repeated key presses
		// cannot queue extra pictures or dialogs.
		if (capturing)
		{
			return;
		}
		capturing = true;

		// The dialog stays open until a host's saveImage dismisses it, or until onDestroy
		// dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), "",
				getActivity().getString(AppResources.StringIds.processing));

		super.takePicture();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		SimpleCameraHost.Builder host = null;

		// Version 14 is the first level with Camera.FaceDetectionListener, which
		// FaceDetectingCamera implements.
		if (Build.VERSION.SDK_INT >= 14)
			host = new SimpleCameraHost.Builder(
					new FaceDetectingCamera(getActivity()));
		else
			host = new SimpleCameraHost.Builder(new PlainCamera(getActivity()));

		setHost(host.useFullBleedPreview(true).build());
	}

	String imageUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The preview view from the superclass is placed inside the camera container of the
		// overlay layout, so the overlay ImageView shows alongside the live preview.
		View cameraView = super.onCreateView(inflater, container, savedInstanceState);
		View content = inflater.inflate(AppResources.LayoutRes.fragment_photo_overlay, container, false);
		ImageView overlayImage = (ImageView) content.findViewById(AppResources.IdRes.image);

		// This is the same URL that drawOverlay loads again later, so the saved picture carries
		// the image the user saw.
		imageUrl = getArguments().getString("url");
		ImageLoader.loadCachedImage(overlayImage, imageUrl, true);
		ViewGroup wrapper = (ViewGroup) content.findViewById(AppResources.IdRes.camera);
		wrapper.addView(cameraView);
		return content;
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Analytics page tracking runs only when an app key is configured; onResume makes the
		// matching start call under the same page name.
		if (!TextUtils.isEmpty(AppUtils.getUmengAppKey(getActivity())))
		{
			MobclickAgent.onPageEnd("PhotoCameraFragment");
		}
		
		// Asks the activity to rebuild its options menu when the fragment pauses.
		getActivity().supportInvalidateOptionsMenu();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private Bitmap decodeSquareBitmap(byte[] data)
	{
		try
		{
			BitmapRegionDecoder.newInstance(new ByteArrayInputStream(data), false);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		Bitmap fullscreenBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

		// Crop example: a 1600x1200 landscape frame gives x = 800 - 600 = 200 and a 1200x1200
		// square, while a 1200x1600 portrait frame gives y = 200 and a 1200x1200 square.
		int height = fullscreenBitmap.getHeight();
		int width = fullscreenBitmap.getWidth();

		Bitmap squareBitmap = null;

		// crop the centre square
		if (width >= height)
		{
			squareBitmap = Bitmap.createBitmap(fullscreenBitmap, width / 2 - height / 2, 0, height, height);
		}
		else
		{
			squareBitmap = Bitmap.createBitmap(fullscreenBitmap, 0, height / 2 - width / 2, width, width);
		}

		if (squareBitmap == null)
		{
			Log.i("camera", "fallback, using decode byte");
			Bitmap unScaledBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			int roughSize = Math.min(unScaledBitmap.getWidth(), unScaledBitmap.getHeight());
			
			int top = (Math.max(unScaledBitmap.getWidth(), unScaledBitmap.getHeight()) - roughSize) / 2;
			if (top < 0)
			{
				top = 0;
			}

			int bottom = top + roughSize;
			
			Log.i("size", "square top = " + top + ", left = " + 0 + ", right = " + roughSize + ", bottom = " + bottom);

			squareBitmap = Bitmap.createBitmap(unScaledBitmap, 0, top, roughSize, bottom);

			unScaledBitmap.recycle();
			System.gc();
		}
		
		// the overlay is drawn onto this bitmap, so it has to be mutable
		if (!squareBitmap.isMutable())
		{
			Log.i("camera", "picture is immutable, converting...");
			// The copy uses RGB_565, which stores 16 bits per pixel and no alpha channel; the
			// immutable source is recycled once it has been copied.
			Bitmap mutableBitmap = squareBitmap.copy(Bitmap.Config.RGB_565, true);
			squareBitmap.recycle();
			squareBitmap = mutableBitmap;
		}
		
		return squareBitmap;
	}

	private Bitmap drawOverlay(Bitmap cameraPicture)
	{
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The image is loaded synchronously through Universal Image Loader; if it cannot be
		// loaded, the picture is returned without an overlay.
		Bitmap overlaySource = loader.loadImageSync(imageUrl);
		if (overlaySource == null)
		{
			return cameraPicture;
		}
		// The overlay is stretched without filtering to exactly the picture's size, then drawn at
		// the origin. The picture itself is modified, which is why decodeSquareBitmap must return
		// a mutable bitmap.
		Bitmap overlayPicture = Bitmap.createScaledBitmap(overlaySource, cameraPicture.getWidth(),
				cameraPicture.getHeight(), false);
		Canvas canvas = new Canvas(cameraPicture);
		canvas.drawBitmap(overlayPicture, 0, 0, null);
		overlayPicture.recycle();
		return cameraPicture;
	}

	@Override
	public void onDestroy()
	{
		// Covers a fragment that is destroyed while a capture is still pending, so the dialog does
		// not outlive it.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		if (!TextUtils.isEmpty(AppUtils.getUmengAppKey(getActivity())))
		{
			MobclickAgent.onPageStart("PhotoCameraFragment");
		}
	}
	
		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		class FaceDetectingCamera extends SimpleCameraHost implements Camera.FaceDetectionListener
		{

			@Override
			public boolean useFrontFacingCamera()
			{
				return (getArguments().getBoolean(
								"com.commonsware.cwac.camera.demo.USE_FFC"));
			}

			@Override
			public boolean useSingleShotMode()
			{
				return true;
			}

			@Override
			public boolean useFullBleedPreview()
			{
				return true;
			}


			public FaceDetectingCamera(Context context)
			{
				super(context);
			}


			File savedFile;
			
			@Override
			protected File getPhotoPath()
			{
				// Records the file the superclass chooses, so saveImage can publish the path once
				// the superclass has written it.
				savedFile = super.getPhotoPath();
				return savedFile;
			}

			
			@Override
			public void saveImage(PictureTransaction request, byte[] jpeg)
			{
				if (useFullBleedPreview())
				{
					// Cleared before the slower decode and save steps, so a failure later in this
					// method does not leave capture blocked.
					capturing = false;

					Bitmap squareBitmap = decodeSquareBitmap(jpeg);
					squareBitmap = drawOverlay(squareBitmap);
					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					// The cropped and overlaid result is re-encoded at JPEG quality 85, and only
					// these bytes, not the raw camera JPEG, reach the superclass for writing.
					squareBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteStream);

					super.saveImage(request, byteStream.toByteArray());

					squareBitmap.recycle();

					try
					{
						byteStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}

					// DisplayActivity reads this static path in its onCreate, so it must be set
					// before the activity is started below.
					if (savedFile!=null)DisplayActivity.imagePath=savedFile.getAbsolutePath();
					
					if (progressDialog != null)
					{
						progressDialog.dismiss();
					}
					
					
					Intent intent = new Intent(getActivity(), DisplayActivity.class);
					startActivity(intent);
				}
				else
				{
					super.saveImage(request, jpeg);
				}
			}

			/**
			 * Set in adjustPreviewParameters when the camera reports face-detection support; it
			 * gates autofocus in autoFocusAvailable.
			 */
			boolean faceDetected = false;

			@Override
			public void autoFocusAvailable()
			{
				if (faceDetected)
				{
					CameraFragment.this.autoFocus();
				}
			}

			@Override
			public void autoFocusUnavailable()
			{
				CameraFragment.this.cancelAutoFocus();
			}

			@Override
			public void onCameraFail(com.commonsware.cwac.camera.CameraHost.FailureReason reason)
			{
				super.onCameraFail(reason);
				Toast.makeText(getActivity(), "Sorry, but you cannot use the camera now!", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters)
			{
				// Picks the first flash mode the camera supports in the preference order red-eye,
				// auto, on.
				flashMode  = com.commonsware.cwac.camera.CameraUtils.findBestFlashModeMatch(parameters, "red-eye", "auto", "on");
				
				if (parameters.getMaxNumDetectedFaces() > 0)
				{
					faceDetected = true;
				}
				return (super.adjustPreviewParameters(parameters));
			}

			@Override
			public void onFaceDetection(Camera.Face[] faces, Camera camera)
			{
				if (faces.length > 0)
				{
					long now = SystemClock.elapsedRealtime();

					// elapsedRealtime counts milliseconds, so the stamp moves at most once per 10
					// s. For example, with a stamp at 20000, a face at 25000 is ignored and a face
					// at 30001 sets a new stamp.
					if (now > lastFaceTime + 10 * 1000)
					{
						lastFaceTime = now;
					}
				}
			}

			@Override
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onAutoFocus(boolean success, Camera camera)
			{
				super.onAutoFocus(success, camera);
			}
		}

		/**
		 * Host for devices below API 14. It does the same capture and save work as
		 * FaceDetectingCamera but has no face-detection callback.
		 */
		class PlainCamera extends SimpleCameraHost
		{


			@Override
			public boolean useFrontFacingCamera()
			{
				return (getArguments().getBoolean(
								"com.commonsware.cwac.camera.demo.USE_FFC"));
			}


			@Override
			public boolean useSingleShotMode()
			{
				return true;
			}

			@Override
			public boolean useFullBleedPreview()
			{
				return true;
			}

			File savedFile;
			
			public PlainCamera(Context context)
			{
				super(context);
			}

			@Override
			protected File getPhotoPath()
			{
				savedFile = super.getPhotoPath();
				return savedFile;
			}
			
			@Override
			public void saveImage(PictureTransaction request, byte[] jpeg)
			{
				if (useFullBleedPreview())
				{
					capturing = false;
					
					Bitmap squareBitmap = decodeSquareBitmap(jpeg);
					squareBitmap = drawOverlay(squareBitmap);
					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					squareBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteStream);

					super.saveImage(request, byteStream.toByteArray());

					squareBitmap.recycle();

					try
					{
						byteStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}

					if (savedFile != null)
					{
						DisplayActivity.imagePath = savedFile.getAbsolutePath();
					}

					if (progressDialog != null)
					{
						progressDialog.dismiss();
					}
					Intent intent = new Intent(getActivity(), DisplayActivity.class);
					startActivity(intent);
				}
				else
				{
					super.saveImage(request, jpeg);
				}
			}

			/**
			 * This host never sets the flag, so autoFocusAvailable does not call autoFocus here.
			 */
			boolean faceDetected = false;

			@Override
			public void autoFocusAvailable()
			{
				if (faceDetected)
				{
					CameraFragment.this.autoFocus();
				}
			}

			@Override
			public void autoFocusUnavailable()
			{
				CameraFragment.this.cancelAutoFocus();
			}

			@Override
			public void onCameraFail(com.commonsware.cwac.camera.CameraHost.FailureReason reason)
			{
				super.onCameraFail(reason);
				Toast.makeText(getActivity(), "Sorry, but you cannot use the camera now!", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters)
			{
				flashMode  = com.commonsware.cwac.camera.CameraUtils.findBestFlashModeMatch(parameters, "red-eye", "auto", "on");
				return (super.adjustPreviewParameters(parameters));
			}

			@Override
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onAutoFocus(boolean success, Camera camera)
			{
				super.onAutoFocus(success, camera);
			}

			
		}
	}
