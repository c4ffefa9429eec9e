/*
 * One Robolectric test opens ShareImage on the PNG from writePng, passed through the
 * "imageToShare-uri" extra. It checks that the drawable shown has the file's own size, 100 x 200,
 * and is not fitted. It then taps share and unwraps the chooser to check the inner send intent's
 * action, its PNG type and the stream uri.
 */
package com.dalladex.blurimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {

    @Test
    public void showsTheSavedImageAndSharesIt() throws Exception {
        Uri saved = Uri.fromFile(EditActivityTest.writePng());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImage.class)
                .putExtra("imageToShare-uri", saved.toString());
        ShareImage activity = Robolectric.buildActivity(ShareImage.class, intent).setup().get();

        Drawable shown = activity.img_share.getDrawable();
        assertEquals(100, shown.getIntrinsicWidth());
        assertEquals(200, shown.getIntrinsicHeight());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent inside its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared stream is the same uri that came in with the extra.
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
