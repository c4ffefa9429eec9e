/*
 * Robolectric tests for the launch path. MainActivity starts a gallery pick as soon as it is
 * created. On OK with data it hands the chosen uri on to EditActivity and finishes; on cancel it
 * only finishes. The first test then opens EditActivity from the very intent MainActivity started,
 * so it checks that the uri is passed on intact and that the editor can decode it. It reuses
 * writePng and GREY from EditActivityTest.
 */
package com.dalladex.blurimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: `mvn -B test -Dtest=MainActivityTest` launches it under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPicksAnImageAndOpensTheEditorOnIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the pick request that onCreate made, with its request code, so the result can be
        // sent back for it.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri picture = Uri.fromFile(EditActivityTest.writePng());
        // receiveResult calls onActivityResult with the request code of that pick and the picked
        // file's uri as data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture.toString(), edit.getStringExtra("imageUri"));
        // MainActivity finishes right after starting the editor, so back from the editor does not
        // return to it.
        assertTrue(main.isFinishing());

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // The fitted width of 177 matches the one found in EditActivityTest, so the handed-on
        // string opens the same picture.
        assertEquals(177, editor.OriginalImages.getWidth());
        assertEquals(EditActivityTest.GREY, editor.OriginalImages.getPixel(40, 100));
    }

    @Test
    public void cancelEndsTheStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = shadowOf(main).getNextStartedActivity();

        // With RESULT_CANCELED the resultCode check fails first, so the null data is never read.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);

        // Only finish runs: no editor is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
