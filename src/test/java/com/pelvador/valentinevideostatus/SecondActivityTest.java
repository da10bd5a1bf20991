/*
 * Seeds two cached files and starts SecondActivity at position 1. It then checks, through
 * Robolectric's VideoView shadow, that the title and video URI come from the second entry and that
 * playback was started.
 */
package com.pelvador.valentinevideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void playsTheCachedFileAtItsPosition() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both entries are stored before onCreate reads them.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("files",
                "[{\"name\":\"A\",\"file_link\":\"http://api.apps.example/videos/a.mp4\"},"
                        + "{\"name\":\"B\",\"file_link\":\"http://api.apps.example/videos/b.mp4\"}]").commit();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class,
                new Intent(app, SecondActivity.class).putExtra("position", 1)).setup().get();
        assertEquals("B", second.getTitle().toString());
        ShadowVideoView video = shadowOf((VideoView) second.findViewById(R.id.video));
        assertEquals("http://api.apps.example/videos/b.mp4", video.getVideoURIString());
        // START is the state the shadow records after start(). It confirms that onCreate started
        // playback rather than only setting the URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
