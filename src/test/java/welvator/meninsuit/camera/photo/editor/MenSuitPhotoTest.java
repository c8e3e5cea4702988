/*
 * Exercises the start screen and the editor under Robolectric, on a solid-colour 123 by 77 PNG
 * written to the cache before each test. Every editor test enters the way the app does: answering
 * the picker fills Man_Suit_Image's static photo fields, and the editor is then built from the
 * intent the start screen recorded. Static helpers fake clicks, dialog answers and multi-pointer
 * touches, and read the overlay's image matrix.
 */
package welvator.meninsuit.camera.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenSuitPhotoTest {
	/**
	 * One colour fills the whole photo, so any pixel of the displayed base can be compared with
	 * it, such as (60,38) near its centre.
	 */
	private static final int PHOTO_COLOR = Color.rgb(200, 40, 40);

	private File photo;
	private File saveFolder;

	@Before
	public void setUp() throws Exception {
		photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(123, 77, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(PHOTO_COLOR);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		saveFolder = new File(Environment.getExternalStorageDirectory(), "Men In Suit Photo");
	}

	/** Launches the start screen, drains the started list and answers the picker. */
	private Man_Suit_Image answerPicker(int resultCode) {
		Man_Suit_Image start = Robolectric.buildActivity(Man_Suit_Image.class).setup().get();
		Intent picker = shadowOf(start).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		// getNextStartedActivity pops one recorded start per call, so this loop empties the list,
		// and the next read after receiveResult can only see what the result handler started.
		while (shadowOf(start).getNextStartedActivity() != null) {
		}
		// The same data Uri goes with every result code, so the cancel test checks that the result
		// code alone decides.
		shadowOf(start).receiveResult(picker, resultCode,
				new Intent().setData(Uri.fromFile(photo)));
		return start;
	}

	/** The editor as the start screen opens it, on the test's photo. */
	private Men_Suit_Activity openEditor() {
		Intent editorIntent = shadowOf(answerPicker(Activity.RESULT_OK)).getNextStartedActivity();
		return Robolectric.buildActivity(Men_Suit_Activity.class, editorIntent).setup().get();
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Clicks a button on the newest dialog, then idles the main looper so anything the click
	 * posted runs before the test asserts.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Pairs of xy become pointers with id i at (xy[2i], xy[2i+1]), and an odd last value is
	 * dropped. Times are zero and precision is 1, so only action and positions matter, and an
	 * action's pointer index must name an existing pair.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float[] values(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void chosenPhotoOpensEditorShowingIt() {
		Men_Suit_Activity editor = openEditor();
		Bitmap base = shown((ImageView) editor.findViewById(R.id.selected_image));
		assertEquals(123, base.getWidth());
		assertEquals(PHOTO_COLOR, base.getPixel(60, 38));
	}

	@Test
	public void cancelledPickerClosesStartAndOpensNothing() {
		Man_Suit_Image start = answerPicker(Activity.RESULT_CANCELED);
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void everyOptionPutsItsOwnDrawableInOverlay() {
		Men_Suit_Activity editor = openEditor();
		ImageView overlay = (ImageView) editor.findViewById(R.id.setimagemalitry);
		View done = editor.findViewById(R.id.done);
		View alpha = editor.findViewById(R.id.alpha);
		// Each row is id prefix, drawable prefix and count, so option i of a kind must show
		// drawable i of its own row; brads_3, for example, must show mustachi_3.
		String[][] kinds = { { "suit_dress", "photo_suit", "20" }, { "hair", "img", "11" },
				{ "brads", "mustachi", "21" }, { "glass", "glass", "11" } };
		for (String[] kind : kinds) {
			for (int i = 1; i <= Integer.parseInt(kind[2]); i++) {
				String option = kind[0] + "_" + i;
				// Clearing the done animation and hiding the alpha bar before each click makes
				// every click prove on its own that it restores both.
				done.clearAnimation();
				alpha.setVisibility(View.GONE);
				click(editor, editor.getResources().getIdentifier(option, "id", editor.getPackageName()));
				Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), editor
						.getResources().getIdentifier(kind[1] + "_" + i, "drawable", editor.getPackageName()));
				// sameAs compares size, config and every pixel, so a neighbouring drawable in the
				// set still fails.
				assertTrue(option, shown(overlay).sameAs(expected));
				assertEquals(option, View.VISIBLE, overlay.getVisibility());
				assertEquals(option, View.VISIBLE, alpha.getVisibility());
				assertNotNull(option, done.getAnimation());
			}
		}
	}

	@Test
	public void eachTabShowsItsPanelOnly() {
		Men_Suit_Activity editor = openEditor();
		int[] tabs = { R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4 };
		int[] panels = { R.id.frames, R.id.frames_hair, R.id.frames_brads, R.id.frames_glass };
		for (int t = 0; t < tabs.length; t++) {
			click(editor, tabs[t]);
			for (int p = 0; p < panels.length; p++) {
				// For tab t only panel t is VISIBLE and the other three are INVISIBLE, not GONE;
				// image_3, for example, shows frames_brads.
				assertEquals("tab " + t + " panel " + p, p == t ? View.VISIBLE : View.INVISIBLE,
						editor.findViewById(panels[p]).getVisibility());
			}
		}
	}

	@Test
	public void oneFingerDragsOverlayByTotalFromGestureStart() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.suit_dress_2);
		ImageView overlay = (ImageView) editor.findViewById(R.id.setimagemalitry);
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 70));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 70));
		// From DOWN at (10,10) to the last MOVE at (60,70): 60-10=50 and 70-10=60, and UP keeps
		// what the move set.
		assertEquals(50f, values(overlay)[Matrix.MTRANS_X], 0.01f);
		assertEquals(60f, values(overlay)[Matrix.MTRANS_Y], 0.01f);
		// A second gesture starts from where the first left the overlay.
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5, -10));
		// Offsets add to the matrix kept from the first gesture: 50+5=55 and 60-10=50.
		assertEquals(55f, values(overlay)[Matrix.MTRANS_X], 0.01f);
		assertEquals(50f, values(overlay)[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void twoFingersScaleBySpacingRatioAndTurnByAngleChange() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.suit_dress_2);
		ImageView overlay = (ImageView) editor.findViewById(R.id.setimagemalitry);
		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// Spacing 100 grows to 200 about the midpoint (150,100); the angle stays 0.
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
		overlay.dispatchTouchEvent(touch(pointerDown, 200, 100, 100, 100));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 100, 100, 100));
		float[] v = values(overlay);
		// The midpoint of (200,100) and (100,100) is (150,100); scaling by 200/100=2 about it
		// moves the origin to 150*(1-2)=-150 and 100*(1-2)=-100.
		assertEquals(2f, v[Matrix.MSCALE_X], 0.001f);
		assertEquals(0f, v[Matrix.MSKEW_Y], 0.001f);
		assertEquals(-150f, v[Matrix.MTRANS_X], 0.01f);
		assertEquals(-100f, v[Matrix.MTRANS_Y], 0.01f);
		// Lifting the second finger and moving the first leaves the scaled overlay where it is.
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 100, 100, 100));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 310, 100));
		// With one finger left, the 10 pixel move neither translates nor rescales, so losing the
		// second finger does not switch to a drag.
		assertEquals(2f, values(overlay)[Matrix.MSCALE_X], 0.001f);
		assertEquals(-150f, values(overlay)[Matrix.MTRANS_X], 0.01f);
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 310, 100));
		// Same spacing, the first finger swung from 90 to 180 degrees about the second: turned by 90.
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		overlay.dispatchTouchEvent(touch(pointerDown, 100, 200, 100, 100));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 100, 100));
		v = values(overlay);
		assertEquals(0f, v[Matrix.MSCALE_X], 0.001f);
		// The scale of 2 from the first gesture carries over and the spacing stays 100, so a 90
		// degree turn gives MSCALE_X=2cos90=0 and MSKEW_Y=2sin90=2.
		assertEquals(2f, v[Matrix.MSKEW_Y], 0.001f);
	}

	@Test
	public void opacityBarSetsOverlayAlpha() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.hair_3);
		((SeekBar) editor.findViewById(R.id.opacity)).setProgress(100);
		// Progress becomes the alpha unscaled, on the 0 to 255 range of getImageAlpha, so 100
		// stays 100.
		assertEquals(100, ((ImageView) editor.findViewById(R.id.setimagemalitry)).getImageAlpha());
	}

	@Test
	public void doneFlattensCanvasIntoBaseImage() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.suit_dress_2);
		ImageView overlay = (ImageView) editor.findViewById(R.id.setimagemalitry);
		// Reading the same coordinates in both bitmaps relies on the untouched overlay being drawn
		// unscaled at the canvas's top-left, which is why no touch comes before done.
		int suitColor = shown(overlay).getPixel(48, 48);
		View canvas = editor.findViewById(R.id.ral1);
		click(editor, R.id.done);
		Bitmap base = shown((ImageView) editor.findViewById(R.id.selected_image));
		// The base becomes a capture of ral1, so it takes the canvas's size rather than the
		// photo's 123 by 77.
		assertEquals(canvas.getWidth(), base.getWidth());
		assertEquals(canvas.getHeight(), base.getHeight());
		assertEquals(suitColor, base.getPixel(48, 48));
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.done).getVisibility());
		// The next option's drop animation brings the done button back.
		click(editor, R.id.hair_2);
		// Advancing the clock a second lets the drop animation finish, so its end can make done
		// visible again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, editor.findViewById(R.id.done).getVisibility());
	}

	@Test
	public void saveYesWritesCanvasToFolder() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.save);
		answer(DialogInterface.BUTTON_POSITIVE);
		File[] saved = saveFolder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
		Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
		// A width equal to ral1's shows that save captures the canvas, not the original 123 wide
		// photo.
		assertEquals(editor.findViewById(R.id.ral1).getWidth(), written.getWidth());
		assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveNoWritesNothing() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.save);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(saveFolder.exists());
		// Nothing was saved, so share still asks for a save first.
		click(editor, R.id.share);
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsSavedFile() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.save);
		answer(DialogInterface.BUTTON_POSITIVE);
		click(editor, R.id.share);
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// EXTRA_STREAM must be the file Uri of the image the save wrote, the only file in the
		// folder.
		assertEquals(Uri.fromFile(saveFolder.listFiles()[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
	}

	@Test
	public void changeBackRestoresChosenPhoto() {
		Men_Suit_Activity editor = openEditor();
		click(editor, R.id.suit_dress_2);
		click(editor, R.id.done);
		click(editor, R.id.change_back);
		Bitmap base = shown((ImageView) editor.findViewById(R.id.selected_image));
		// After done the base is the canvas capture, so width 123 and PHOTO_COLOR again mean
		// change_back went back to the picked photo itself.
		assertEquals(123, base.getWidth());
		assertEquals(PHOTO_COLOR, base.getPixel(60, 38));
	}

	@Test
	public void backAsksBeforeClosing() {
		Men_Suit_Activity editor = openEditor();
		editor.onBackPressed();
		assertEquals("Closing Editor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void optionWithAdShowsItAndLoadsTheNextOnClose() {
		Men_Suit_Activity editor = openEditor();
		InterstitialAd shown = editor.interstitialAd;
		assertTrue(shown.isLoaded());
		click(editor, R.id.suit_dress_1);
		InterstitialAd next = editor.interstitialAd;
		// suit_dress_1 showed the ad and put a new, not yet loaded instance in the field.
		assertNotSame(shown, next);
		assertFalse(next.isLoaded());
		// Idling runs the onAdClosed that show() posted; the new instance is loaded only then, so
		// loading waits for the ad to close.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(next.isLoaded());
	}

	@Test
	public void optionWithoutAdKeepsTheInstance() {
		Men_Suit_Activity editor = openEditor();
		InterstitialAd loaded = editor.interstitialAd;
		click(editor, R.id.suit_dress_2);
		// suit_dress_2 shows no ad, so the same loaded instance stays in the field.
		assertSame(loaded, editor.interstitialAd);
	}
}
