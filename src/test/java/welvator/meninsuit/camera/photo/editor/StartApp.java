/*
 * Runs as a JUnit test only to get Robolectric's simulated Android: shadows record the intents
 * each activity sends instead of acting on them, and the test passes them on by hand, so the
 * editor gets its photo through the same static fields the app uses.
 */
package welvator.meninsuit.camera.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command, doing the host's part under Robolectric: mvn test -Dtest=StartApp -Dphoto=PATH
 * launches Man_Suit_Image, answers its picker with the file at PATH, opens the editor from the
 * intent that Man_Suit_Image sent and writes the editor's screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Man_Suit_Image start = Robolectric.buildActivity(Man_Suit_Image.class).setup().get();
		Intent picker = shadowOf(start).getNextStartedActivityForResult().intent;
		// Without -Dphoto the property is null, and new File(null) throws NullPointerException
		// before the picker is answered.
		Uri photo = Uri.fromFile(new File(System.getProperty("photo")));
		shadowOf(start).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
		Intent editorIntent = shadowOf(start).getNextStartedActivity();
		Men_Suit_Activity editor = Robolectric.buildActivity(Men_Suit_Activity.class, editorIntent)
				.setup().get();
		View screen = editor.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height, so the view must already
		// be laid out when this runs.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
