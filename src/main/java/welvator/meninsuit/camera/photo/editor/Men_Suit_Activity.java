/*
 * Lets the user lay one picture overlay at a time, picked from rows of option thumbnails, over a
 * base photo, then drag, pinch-scale and twist it by touch and set its opacity. onCreate loads the
 * base photo from Man_Suit_Image, wires the opacity bar and calls initialization and
 * layoutInitial, which bind views and route their clicks to onClick, where the view id decides the
 * action. The touch listener keeps imageMatrix as the overlay's transform, and overlay reuses that
 * same matrix when drawing. Done flattens the on-screen canvas into the new base photo. Saving
 * writes a JPEG and sets savedFile and saveCount, which share reads, so sharing works only after a
 * successful save.
 */
package welvator.meninsuit.camera.photo.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

public class Men_Suit_Activity extends Activity implements View.OnClickListener{
	/**
	 * Option thumbnails, tab buttons and action buttons. initialization binds all of these except
	 * overlayImage and selectedImage, which onCreate binds first because initialization attaches
	 * the touch listener to overlayImage.
	 */
	ImageView overlayImage, mustacheOption1, mustacheOption2, mustacheOption3,
			mustacheOption4, mustacheOption5, mustacheOption6, mustacheOption7,
			mustacheOption8, mustacheOption9, mustacheOption10, mustacheOption11,
			mustacheOption12, mustacheOption13, mustacheOption14,
			mustacheOption15, mustacheOption16, mustacheOption17,
			mustacheOption18, mustacheOption19, mustacheOption20,
			mustacheOption21, tabFrames, doneButton, saveButton, tabBrads,
			selectedImage, tabHair, changeBackButton, hairOption1, shareButton,
			hairOption2, hairOption3, hairOption4, hairOption5, hairOption6,
			hairOption7, hairOption8, hairOption9, hairOption10, hairOption11,suitOption1,suitOption2,suitOption3,suitOption4,suitOption5;
	ImageView suitOption6, suitOption7, suitOption8, suitOption9, suitOption10,
			suitOption11, suitOption12, suitOption13, suitOption14,
			suitOption15, suitOption16, suitOption17, suitOption18,
			suitOption19, suitOption20,tabGlass,
			glassOption1, glassOption2, glassOption3, glassOption4,
			glassOption5, glassOption6, glassOption7, glassOption8,
			glassOption9, glassOption10, glassOption11;

	/**
	 * overlay() shows its first argument, the flattened capture, in this view.
	 */
	ImageView pickedImage;
	/**
	 * The four option panels; each tab click shows one of them and hides the other three.
	 */
	RelativeLayout framesLayout, hairLayout, glassLayout;
	/**
	 * Set to the base photo in onCreate and by change_back; done replaces it with the bitmap
	 * returned by overlay.
	 */
	Bitmap currentBitmap;
	Animation dropAnimation;
	SeekBar opacityBar;
	LinearLayout alphaLayout;
	HorizontalScrollView suitScroll, hairScroll, bradsScroll,glassScroll;
	RelativeLayout canvasLayout;
	RelativeLayout bradsLayout;
	/**
	 * Raised by one in saveBitmap, only after the JPEG has been written and closed.
	 */
	int saveCount = 0;
	Uri selectedUri;

	/**
	 * Angle in degrees, from atan2, of the line from pointer 0 to pointer 1 at the moment a second
	 * finger lands; MOVE subtracts it from the current angle.
	 */
	float baseRotation = 0f;
	/**
	 * Set to a four-element array {x0, x1, y0, y1} when a second finger lands and cleared on DOWN
	 * and on any UP; MOVE only tests whether it is non-null.
	 */
	float[] pointerCoords = null;

	/**
	 * The overlay's live transform. Every MOVE rebuilds it from savedMatrix, and overlay() draws
	 * the second bitmap through it so the baked result matches the screen.
	 */
	Matrix imageMatrix = new Matrix();
	/**
	 * Pinch centre captured at POINTER_DOWN; scaling pivots on this fixed point, not on the
	 * fingers' current midpoint.
	 */
	private PointF midPointValue = new PointF();
	/**
	 * Rebuilt on every touch event as an RGB_565 snapshot of the overlay view, at the view's size.
	 */
	private Bitmap touchBitmap;
	/**
	 * One of the three TOUCH_MODE constants below; DOWN sets translate, a wide enough second
	 * finger sets scale and rotate, and any UP sets nothing.
	 */
	int touchMode = TOUCH_MODE_NOTHING;
	float currentRotation = 0f;
	InterstitialAd interstitialAd;
	/**
	 * Finger distance at POINTER_DOWN. A pinch from 100 px to 150 px gives a scale of 150 / 100 =
	 * 1.5 against savedMatrix.
	 */
	float baseSpacing = 1f;
	/**
	 * Snapshot of imageMatrix when a gesture starts. Each MOVE restarts from it, so scale, angle
	 * and offset are measured from the gesture start and do not compound from frame to frame.
	 */
	Matrix savedMatrix = new Matrix();
	private static final int TOUCH_MODE_NOTHING = 0;
	private static final int TOUCH_MODE_TRANSLATE = 1;
	private static final int TOUCH_MODE_SCALE_AND_ROTATE = 2;
	/**
	 * Where the first finger went down; the translate path shifts by the finger's distance from
	 * this point.
	 */
	private PointF startPoint = new PointF();
	/**
	 * The last JPEG written by saveBitmap, attached by createShareIntent.
	 */
	File savedFile;

	/**
	 * Builds an interstitial whose unit id comes from resources. Of the three callbacks only
	 * onAdClosed acts: it calls loadIntAdd, which loads into whatever instance the interstitialAd
	 * field holds at that time, not necessarily the one that closed.
	 */
	private InterstitialAd createNewIntAd() {
		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_id_interstitial));
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int i) {
			}

			@Override
			public void onAdClosed() {
				loadIntAdd();
			}
		});
		return interstitial;
	}

	/**
	 * Builds an ACTION_SEND intent carrying a subject, a text with a store link built from the
	 * package name, and the last saved file as EXTRA_STREAM. It reads savedFile, so it is only
	 * called from share after the saveCount check.
	 */
	private Intent createShareIntent() {
		Uri bmpUri = Uri.fromFile(savedFile);
		String shareBody = "Men In Suit Photo \nLet me recommend you this application\n"
				+ "https://play.google.com/store/apps/details?id=" + getPackageName();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Men Photo editor");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

		return shareIntent;
	}

	/**
	 * Binds 20 suit, 11 hair, 21 brads and 11 glass thumbnails, four action buttons, four tabs and
	 * four panels, and registers this activity as the click listener of each of them except the
	 * panels. It ends by attaching the touch handler to overlayImage, so overlayImage must already
	 * be bound, which onCreate does first.
	 */
	private void initialization() {
		suitOption1 = (ImageView) findViewById(R.id.suit_dress_1);
		suitOption1.setOnClickListener(this);

		suitOption2 = (ImageView) findViewById(R.id.suit_dress_2);
		suitOption2.setOnClickListener(this);

		suitOption3 = (ImageView) findViewById(R.id.suit_dress_3);
		suitOption3.setOnClickListener(this);

		suitOption4 = (ImageView) findViewById(R.id.suit_dress_4);
		suitOption4.setOnClickListener(this);

		suitOption5 = (ImageView) findViewById(R.id.suit_dress_5);
		suitOption5.setOnClickListener(this);

		suitOption6 = (ImageView) findViewById(R.id.suit_dress_6);
		suitOption6.setOnClickListener(this);

		suitOption7 = (ImageView) findViewById(R.id.suit_dress_7);
		suitOption7.setOnClickListener(this);

		suitOption8 = (ImageView) findViewById(R.id.suit_dress_8);
		suitOption8.setOnClickListener(this);

		suitOption9 = (ImageView) findViewById(R.id.suit_dress_9);
		suitOption9.setOnClickListener(this);

		suitOption10 = (ImageView) findViewById(R.id.suit_dress_10);
		suitOption10.setOnClickListener(this);

		suitOption11 = (ImageView) findViewById(R.id.suit_dress_11);
		suitOption11.setOnClickListener(this);

		suitOption12 = (ImageView) findViewById(R.id.suit_dress_12);
		suitOption12.setOnClickListener(this);

		suitOption13 = (ImageView) findViewById(R.id.suit_dress_13);
		suitOption13.setOnClickListener(this);

		suitOption14 = (ImageView) findViewById(R.id.suit_dress_14);
		suitOption14.setOnClickListener(this);

		suitOption15 = (ImageView) findViewById(R.id.suit_dress_15);
		suitOption15.setOnClickListener(this);

		suitOption16 = (ImageView) findViewById(R.id.suit_dress_16);
		suitOption16.setOnClickListener(this);

		suitOption17 = (ImageView) findViewById(R.id.suit_dress_17);
		suitOption17.setOnClickListener(this);

		suitOption18 = (ImageView) findViewById(R.id.suit_dress_18);
		suitOption18.setOnClickListener(this);

		suitOption19 = (ImageView) findViewById(R.id.suit_dress_19);
		suitOption19.setOnClickListener(this);

		suitOption20 = (ImageView) findViewById(R.id.suit_dress_20);
		suitOption20.setOnClickListener(this);


		// Action buttons: done flattens the canvas, save writes a JPEG, share sends the last one,
		// change_back restores the original photo.
		doneButton = (ImageView) findViewById(R.id.done);
		doneButton.setOnClickListener(this);

		saveButton = (ImageView) findViewById(R.id.save);
		saveButton.setOnClickListener(this);

		shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(this);

		changeBackButton = (ImageView) findViewById(R.id.change_back);
		changeBackButton.setOnClickListener(this);

		// Tabs image_1 to image_4 map in onClick to framesLayout, hairLayout, bradsLayout and
		// glassLayout, in that order.
		tabFrames = (ImageView) findViewById(R.id.image_1);
		tabFrames.setOnClickListener(this);

		tabHair = (ImageView) findViewById(R.id.image_2);
		tabHair.setOnClickListener(this);

		tabBrads = (ImageView) findViewById(R.id.image_3);
		tabBrads.setOnClickListener(this);

		tabGlass = (ImageView) findViewById(R.id.image_4);
		tabGlass.setOnClickListener(this);

		// Panels only change visibility; they get no listener.
		framesLayout = (RelativeLayout) findViewById(R.id.frames);
		hairLayout = (RelativeLayout) findViewById(R.id.frames_hair);
		bradsLayout = (RelativeLayout) findViewById(R.id.frames_brads);
		glassLayout = (RelativeLayout) findViewById(R.id.frames_glass);

		hairOption1 = (ImageView) findViewById(R.id.hair_1);
		hairOption1.setOnClickListener(this);

		hairOption2 = (ImageView) findViewById(R.id.hair_2);
		hairOption2.setOnClickListener(this);

		hairOption3 = (ImageView) findViewById(R.id.hair_3);
		hairOption3.setOnClickListener(this);

		hairOption4 = (ImageView) findViewById(R.id.hair_4);
		hairOption4.setOnClickListener(this);

		hairOption5 = (ImageView) findViewById(R.id.hair_5);
		hairOption5.setOnClickListener(this);

		hairOption6 = (ImageView) findViewById(R.id.hair_6);
		hairOption6.setOnClickListener(this);

		hairOption7 = (ImageView) findViewById(R.id.hair_7);
		hairOption7.setOnClickListener(this);

		hairOption8 = (ImageView) findViewById(R.id.hair_8);
		hairOption8.setOnClickListener(this);

		hairOption9 = (ImageView) findViewById(R.id.hair_9);
		hairOption9.setOnClickListener(this);

		hairOption10 = (ImageView) findViewById(R.id.hair_10);
		hairOption10.setOnClickListener(this);

		hairOption11 = (ImageView) findViewById(R.id.hair_11);
		hairOption11.setOnClickListener(this);

		mustacheOption1 = (ImageView) findViewById(R.id.brads_1);
		mustacheOption1.setOnClickListener(this);
		mustacheOption2 = (ImageView) findViewById(R.id.brads_2);
		mustacheOption2.setOnClickListener(this);
		mustacheOption3 = (ImageView) findViewById(R.id.brads_3);
		mustacheOption3.setOnClickListener(this);
		mustacheOption4 = (ImageView) findViewById(R.id.brads_4);
		mustacheOption4.setOnClickListener(this);
		mustacheOption5 = (ImageView) findViewById(R.id.brads_5);
		mustacheOption5.setOnClickListener(this);
		mustacheOption6 = (ImageView) findViewById(R.id.brads_6);
		mustacheOption6.setOnClickListener(this);
		mustacheOption7 = (ImageView) findViewById(R.id.brads_7);
		mustacheOption7.setOnClickListener(this);
		mustacheOption8 = (ImageView) findViewById(R.id.brads_8);
		mustacheOption8.setOnClickListener(this);
		mustacheOption9 = (ImageView) findViewById(R.id.brads_9);
		mustacheOption9.setOnClickListener(this);

		mustacheOption10 = (ImageView) findViewById(R.id.brads_10);
		mustacheOption10.setOnClickListener(this);
		mustacheOption11 = (ImageView) findViewById(R.id.brads_11);
		mustacheOption11.setOnClickListener(this);
		mustacheOption12 = (ImageView) findViewById(R.id.brads_12);
		mustacheOption12.setOnClickListener(this);
		mustacheOption13 = (ImageView) findViewById(R.id.brads_13);
		mustacheOption13.setOnClickListener(this);
		mustacheOption14 = (ImageView) findViewById(R.id.brads_14);
		mustacheOption14.setOnClickListener(this);
		mustacheOption15 = (ImageView) findViewById(R.id.brads_15);
		mustacheOption15.setOnClickListener(this);
		mustacheOption16 = (ImageView) findViewById(R.id.brads_16);
		mustacheOption16.setOnClickListener(this);
		mustacheOption17 = (ImageView) findViewById(R.id.brads_17);
		mustacheOption17.setOnClickListener(this);
		mustacheOption18 = (ImageView) findViewById(R.id.brads_18);
		mustacheOption18.setOnClickListener(this);
		mustacheOption19 = (ImageView) findViewById(R.id.brads_19);
		mustacheOption19.setOnClickListener(this);
		mustacheOption20 = (ImageView) findViewById(R.id.brads_20);
		mustacheOption20.setOnClickListener(this);
		mustacheOption21 = (ImageView) findViewById(R.id.brads_21);
		mustacheOption21.setOnClickListener(this);



		glassOption1 = (ImageView) findViewById(R.id.glass_1);
		glassOption1.setOnClickListener(this);
		glassOption2 = (ImageView) findViewById(R.id.glass_2);
		glassOption2.setOnClickListener(this);
		glassOption3 = (ImageView) findViewById(R.id.glass_3);
		glassOption3.setOnClickListener(this);
		glassOption4 = (ImageView) findViewById(R.id.glass_4);
		glassOption4.setOnClickListener(this);
		glassOption5 = (ImageView) findViewById(R.id.glass_5);
		glassOption5.setOnClickListener(this);
		glassOption6 = (ImageView) findViewById(R.id.glass_6);
		glassOption6.setOnClickListener(this);
		glassOption7 = (ImageView) findViewById(R.id.glass_7);
		glassOption7.setOnClickListener(this);
		glassOption8 = (ImageView) findViewById(R.id.glass_8);
		glassOption8.setOnClickListener(this);
		glassOption9 = (ImageView) findViewById(R.id.glass_9);
		glassOption9.setOnClickListener(this);

		glassOption10 = (ImageView) findViewById(R.id.glass_10);
		glassOption10.setOnClickListener(this);
		glassOption11 = (ImageView) findViewById(R.id.glass_11);
		glassOption11.setOnClickListener(this);

		// Drag, pinch and twist handling for the overlay. Every event ends by applying imageMatrix
		// to the view and returns true.
		overlayImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageView view = (ImageView) v;
				// Raised on every touch so the overlay stays drawn above its siblings in the
				// parent.
				overlayImage.bringToFront();

				// ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
				// whichever finger caused them.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(imageMatrix);
					startPoint.set(event.getX(), event.getY());
					touchMode = TOUCH_MODE_TRANSLATE;
					// Cleared so the two-finger rotation test in MOVE needs a fresh POINTER_DOWN
					// in this gesture.
					pointerCoords = null;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// Fingers closer than 10 px are treated as too close to pinch; the mode then
					// stays translate from DOWN and only pointerCoords and baseRotation are
					// recorded.
					baseSpacing = spacing(event);
					if (baseSpacing > 10f) {
						savedMatrix.set(imageMatrix);
						midPoint(midPointValue, event);
						touchMode = TOUCH_MODE_SCALE_AND_ROTATE;
					}

					// Recorded whatever the spacing; MOVE uses only its presence to allow
					// two-finger rotation.
					pointerCoords = new float[4];
					pointerCoords[0] = event.getX(0);
					pointerCoords[1] = event.getX(1);
					pointerCoords[2] = event.getY(0);
					pointerCoords[3] = event.getY(1);
					baseRotation = rotation(event);
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Any lifted finger ends the gesture and clears pointerCoords, so rotation
					// needs a new second finger.
					touchMode = TOUCH_MODE_NOTHING;
					pointerCoords = null;
					break;

				case MotionEvent.ACTION_MOVE:
					// After a finger lifts, the fingers still down move nothing until the next DOWN.
					if (touchMode == TOUCH_MODE_NOTHING) {
						break;
					}

					if (touchMode != TOUCH_MODE_TRANSLATE) {
						if (touchMode == TOUCH_MODE_SCALE_AND_ROTATE) {
							// Scale is recomputed from savedMatrix each frame, pivoting on
							// midPointValue; below 10 px the scale step is skipped for that frame.
							float currentSpacing = spacing(event);
							if (currentSpacing > 10f) {
								imageMatrix.set(savedMatrix);
								float scale = currentSpacing / baseSpacing;
								imageMatrix.postScale(scale, scale, midPointValue.x,
										midPointValue.y);
							}
							// Rotation runs with two pointers after a POINTER_DOWN, or with three
							// pointers in any case. When neither holds, control falls to the
							// translate code below, which restarts from savedMatrix and drops this
							// frame's scale.
							if ((pointerCoords != null && event.getPointerCount() == 2)
									|| event.getPointerCount() == 3) {
								currentRotation = rotation(event);
								float deltaRotation = currentRotation
										- baseRotation;
								float[] mValues = new float[9];
								imageMatrix.getValues(mValues);
								float scale = mValues[Matrix.MSCALE_X];
								// Pivot is the matrix translation plus half the view size times
								// MSCALE_X. With translation (40, 60), a 200 x 300 view and scale
								// 1 the pivot is (140, 210); the halves use integer division, so a
								// width of 201 gives 100.
								float rotationPointX = mValues[Matrix.MTRANS_X]
										+ (view.getWidth() / 2) * scale;
								float rotationPointY = mValues[Matrix.MTRANS_Y]
										+ (view.getHeight() / 2) * scale;
								// Turns by the change in finger angle since POINTER_DOWN, after
								// the scale just applied. Base 30 degrees and now 45 gives a 15
								// degree turn about the pivot.
								imageMatrix.postRotate(deltaRotation,
										rotationPointX, rotationPointY);
								// Leaves the switch so the translate code below does not overwrite
								// the scale and rotation just built.
								break;
							}
						}

					}
					// otherwise the overlay follows the finger from the start point
					imageMatrix.set(savedMatrix);
					// Start (100, 100) and finger 0 now at (130, 90) shifts the overlay by (+30,
					// -10) from where it was at DOWN.
					imageMatrix.postTranslate(event.getX() - startPoint.x,
							event.getY() - startPoint.y);
					break;
				}
				// Applied on every event, DOWN and UP included, so the view always reflects the
				// field.
				view.setImageMatrix(imageMatrix);
				// A new bitmap per event; a view with zero width or height would make createBitmap
				// throw IllegalArgumentException.
				touchBitmap = Bitmap.createBitmap(view.getWidth(),
						view.getHeight(), Bitmap.Config.RGB_565);
				view.draw(new Canvas(touchBitmap));
				// Returning true keeps the later MOVE and UP events of the gesture coming to this
				// listener.
				return true;
			}

			// Average of pointers 0 and 1: (0, 0) and (100, 50) give (50, 25).
			private void midPoint(PointF point, MotionEvent event) {
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}

			// Angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180: dx 100
			// and dy 100 gives 45. Crossing the 180 boundary changes the delta by about 360, which
			// turns to the same on-screen angle.
			private float rotation(MotionEvent event) {
				double deltaX = event.getX(0) - event.getX(1);
				double deltaY = event.getY(0) - event.getY(1);
				double radians = Math.atan2(deltaY, deltaX);
				return (float) Math.toDegrees(radians);
			}

			// Straight-line distance between pointers 0 and 1: offsets of 30 and 40 give 50.
			private float spacing(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}
		});

	}

	/**
	 * Binds the option scroll rows, the captured canvas and the opacity row. Every click case that
	 * touches canvasLayout, alphaLayout or suitScroll relies on this having run; onCreate calls it
	 * before any click can be delivered.
	 */
	private void layoutInitial() {
		suitScroll = (HorizontalScrollView) findViewById(R.id.layout_suit_dress);
		hairScroll = (HorizontalScrollView) findViewById(R.id.layout_hair);
		bradsScroll = (HorizontalScrollView) findViewById(R.id.layout_brads);
		glassScroll = (HorizontalScrollView) findViewById(R.id.layout_glass);

		// The region done and takeScreenshot capture, holding the base photo and the overlay.
		canvasLayout = (RelativeLayout) findViewById(R.id.ral1);
		alphaLayout = (LinearLayout) findViewById(R.id.alpha);
	}

	/**
	 * Loads into the current field value, so after showIntAdd swaps instances this loads the new
	 * one.
	 */
	private void loadIntAdd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Creates a bitmap with b1's size and config, draws b1 untransformed and b2 through
	 * imageMatrix on top, so b2 lands where the overlay sits on screen. It also shows b1 in
	 * pickedImage.
	 */
	private Bitmap overlay(Bitmap b1, Bitmap b2) {
		Bitmap result = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(),
				b1.getConfig());
		Canvas canvas = new Canvas(result);
		pickedImage.setImageBitmap(b1);
		canvas.drawBitmap(b1, new Matrix(), null);
		canvas.drawBitmap(b2, imageMatrix, null);
		return result;
	}

	/**
	 * Does nothing unless an ad has finished loading. After showing it, it requests a load on the
	 * shown instance, then swaps in a fresh unloaded instance; that fresh one is loaded when the
	 * shown ad's onAdClosed calls loadIntAdd.
	 */
	private void showIntAdd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
			loadIntAdd();
			interstitialAd = createNewIntAd();
		}
	}

	/**
	 * Back does not reach super: the activity finishes only on Yes, and No, with a null listener,
	 * just dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setTitle("Closing Editor");
		alertDialog.setMessage("Are you sure you want to close Men In Suit Photo?");
		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		alertDialog.setNegativeButton("No", null).show();
	}

	/**
	 * Dispatches every registered view by id; ids not listed fall to the empty default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.done:
			// Captures canvasLayout, overlay included, from its drawing cache and copies it before
			// the cache is disabled, since disabling discards the cache.
			canvasLayout.setDrawingCacheEnabled(true);
			canvasLayout.buildDrawingCache(true);
			Bitmap canvasBitmap = Bitmap.createBitmap(canvasLayout
					.getDrawingCache());
			canvasLayout.setDrawingCacheEnabled(false);

			// Stops the fill-after animation so GONE below can hide the button; the next option
			// click restarts the animation, whose start shows it again.
			doneButton.clearAnimation();
			// The cast assumes the drawable is a BitmapDrawable; any other drawable type throws
			// ClassCastException here.
			Bitmap selectedBitmap = ((BitmapDrawable) selectedImage
					.getDrawable()).getBitmap();
			// The flattened capture becomes the new base and the overlay is hidden, so the next
			// option composes on top of the baked result.
			selectedImage.setImageBitmap(canvasBitmap);
			overlayImage.setVisibility(View.INVISIBLE);
			// The capture is drawn first and the previous base on top of it through imageMatrix.
			currentBitmap = overlay(canvasBitmap, selectedBitmap);
			doneButton.setVisibility(View.GONE);

			break;

		case R.id.save:

			// saveBitmap counts a save once the file is written. Share checks only that this is
			// at least 1.
			AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);
			alertDialog1.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialog1.setTitle("Save");
			alertDialog1.setMessage("Are you sure you want to save it?\nSDCard/Men In Suit Photo");
			alertDialog1.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Saves whatever canvasLayout shows at this moment, overlay included,
							// then offers an ad.
							saveBitmap(takeScreenshot());
							showIntAdd();
						}
					});
			alertDialog1.setNegativeButton("No", null).show();
			break;

		case R.id.share:

			// saveCount only becomes positive through a successful saveBitmap, so savedFile is set
			// whenever this passes.
			if (saveCount >= 1) {

				startActivity(createShareIntent());
			} else {
				Toast.makeText(this,
						"First save picture then click to share !",
						Toast.LENGTH_SHORT).show();
			}
			break;

		// Restores the photo from Man_Suit_Image; setImageURI runs last, so the URI's image
		// replaces the bitmap just set.
		case R.id.change_back:
			currentBitmap = Man_Suit_Image.image;
			selectedImage.setImageBitmap(currentBitmap);
			selectedUri = Man_Suit_Image.imgUri;
			selectedImage.setImageURI(selectedUri);

			break;

		// Every option case follows this pattern: show the overlay with one drawable, show the
		// opacity row, start the done button animation and show suitScroll. Only the drawable
		// changes; imageMatrix is not reset, so a new overlay keeps the last position, scale and
		// rotation.
		case R.id.hair_1:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_1);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);

			break;
		case R.id.hair_2:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_2);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_3:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_3);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);

			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_4:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_4);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_5:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_5);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_6:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_6);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_7:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_7);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_8:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_8);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_9:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_9);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_10:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_10);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.hair_11:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.img_11);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		//suit work
		case R.id.suit_dress_1:
			// Suits 1, 3, 7, 9, 12, 16, 18 and 20 also try to show an ad; nothing appears unless
			// one has finished loading.
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_1);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_2:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_2);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_3:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_3);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_4:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_4);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_5:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_5);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_6:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_6);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_7:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_7);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_8:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_8);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_9:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_9);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_10:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_10);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_11:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_11);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_12:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_12);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_13:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_13);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_14:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_14);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_15:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_15);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.suit_dress_16:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_16);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

				case R.id.suit_dress_17:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_17);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

				case R.id.suit_dress_18:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_18);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

				case R.id.suit_dress_19:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_19);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

				case R.id.suit_dress_20:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.photo_suit_20);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		//glass work
		case R.id.glass_1:
			// Glass options, same pattern; glass 5, 7 and 9 also try to show an ad.
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_1);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_2:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_2);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_3:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_3);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_4:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_4);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_5:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_5);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_6:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_6);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_7:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_7);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_8:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_8);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_9:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_9);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_10:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_10);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.glass_11:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.glass_11);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		// Brads options, same pattern; brads 1, 3, 6, 9, 13, 16 and 19 also try to show an ad.
		case R.id.brads_1:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_1);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_2:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_2);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_3:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_3);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_4:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_4);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_5:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_5);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_6:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_6);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_7:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_7);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_8:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_8);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_9:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_9);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_10:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_10);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_11:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_11);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_12:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_12);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_13:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_13);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_14:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_14);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_15:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_15);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_16:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_16);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;

		case R.id.brads_17:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_17);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.brads_18:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_18);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.brads_19:
			showIntAdd();
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_19);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.brads_20:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_20);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.brads_21:
			overlayImage.setVisibility(View.VISIBLE);
			overlayImage.setImageResource(R.drawable.mustachi_21);
			alphaLayout.setVisibility(View.VISIBLE);
			doneButton.startAnimation(dropAnimation);
			suitScroll.setVisibility(View.VISIBLE);
			break;
		// Each tab shows its own panel, hides the other three and enables canvasLayout's drawing
		// cache.
		case R.id.image_1:
			framesLayout.setVisibility(View.VISIBLE);
			hairLayout.setVisibility(View.INVISIBLE);
			bradsLayout.setVisibility(View.INVISIBLE);
			glassLayout.setVisibility(View.INVISIBLE);
			canvasLayout.setDrawingCacheEnabled(true);

			break;

		case R.id.image_2:
			framesLayout.setVisibility(View.INVISIBLE);
			hairLayout.setVisibility(View.VISIBLE);
			bradsLayout.setVisibility(View.INVISIBLE);
			glassLayout.setVisibility(View.INVISIBLE);
			canvasLayout.setDrawingCacheEnabled(true);

			break;

		case R.id.image_3:
			framesLayout.setVisibility(View.INVISIBLE);
			hairLayout.setVisibility(View.INVISIBLE);
			bradsLayout.setVisibility(View.VISIBLE);
			glassLayout.setVisibility(View.INVISIBLE);
			canvasLayout.setDrawingCacheEnabled(true);
			break;

		case R.id.image_4:
			framesLayout.setVisibility(View.INVISIBLE);
			hairLayout.setVisibility(View.INVISIBLE);
			bradsLayout.setVisibility(View.INVISIBLE);
			glassLayout.setVisibility(View.VISIBLE);
			canvasLayout.setDrawingCacheEnabled(true);
			break;

		default:
			break;
		}

	}

	/**
	 * Order matters: the ad is created before its first load, overlayImage is bound before
	 * initialization attaches its touch listener, and dropAnimation is set before any click can
	 * start it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		interstitialAd = createNewIntAd();
		loadIntAdd();
		overlayImage = (ImageView) findViewById(R.id.setimagemalitry);
		selectedImage = (ImageView) findViewById(R.id.selected_image);
		pickedImage = (ImageView) findViewById(R.id.pickImage);
		// Base photo from Man_Suit_Image; the URI set after the bitmap replaces it in the view.
		currentBitmap = Man_Suit_Image.image;
		selectedImage.setImageBitmap(currentBitmap);
		selectedUri = Man_Suit_Image.imgUri;
		selectedImage.setImageURI(selectedUri);

		// Its progress drives the overlay's opacity, read through opacityBar rather than the
		// callback's progress argument.
		opacityBar = (SeekBar) findViewById(R.id.opacity);
		opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Opacity follows the bar's progress. ImageView.setAlpha(int) reads that as 0 to
				// 255. It is deprecated, hence the suppression on onCreate.
				overlayImage.setAlpha(opacityBar.getProgress());
			}
		});

		initialization();
		layoutInitial();

		// Loaded after the views, so the listener below can reach doneButton.
		dropAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_drop_button_a);
		dropAnimation.reset();
		// Fill-after keeps the button at the animation's final state instead of snapping back.
		dropAnimation.setFillAfter(true);
		// Every option starts this animation, so it shows the done button again after done hid it.
		dropAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				doneButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * Writes the bitmap as IMG_ followed by the current time in milliseconds and .jpg, in a folder
	 * under the external storage root that is created if it is missing. Any exception is printed
	 * only, with no toast, leaving savedFile and saveCount unchanged.
	 */
	public void saveBitmap(Bitmap bitmap) {
		File imagePath = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Men In Suit Photo/");
		if (!imagePath.exists()) {
			imagePath.mkdirs();
		}

		// Kept in savedFile, for share, only once writing it has succeeded.
		File file = new File(imagePath, "IMG_" + System.currentTimeMillis()
				+ ".jpg");
		FileOutputStream fos;
		try {

			fos = new FileOutputStream(file);


			// JPEG keeps no alpha channel; 100 is the highest quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			savedFile = file;
			saveCount++;
			Toast.makeText(this, "saved successfully",
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {

			e.printStackTrace();

		}
	}



	/**
	 * Enables canvasLayout's cache and returns the cache bitmap directly, without copying it,
	 * unlike done; saveBitmap compresses it right away.
	 */
	public Bitmap takeScreenshot() {

		canvasLayout.setDrawingCacheEnabled(true);
		return canvasLayout.getDrawingCache();
	}

}
