/*
 * Plays one cached video. The position extra picks an entry from the JSON array cached under
 * "files" in the package-named preferences; that entry's name becomes the title, and its file_link
 * is given to the VideoView and started.
 */
package com.pelvador.valentinevideostatus;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // MainActivity passes only the grid position; the entry is read from its cached "files".
        int position = getIntent().getIntExtra("position", 0);
        String files = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("files", "[]");
        try {
            // With nothing cached, "[]" gives no entry at any position, so getJSONObject throws.
            // The catch below then leaves an untitled screen with no video. An entry without
            // file_link still sets the title but plays nothing.
            JSONObject file = new JSONArray(files).getJSONObject(position);
            setTitle(file.getString("name"));
            VideoView videoView = findViewById(R.id.video);
            videoView.setVideoURI(Uri.parse(file.getString("file_link")));
            videoView.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
