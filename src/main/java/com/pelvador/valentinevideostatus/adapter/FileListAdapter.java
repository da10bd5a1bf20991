/*
 * Binds an array of file entries to an AdapterView. Each row shows the entry's name and loads its
 * thumb_link image with Glide into a recycled or newly inflated row.
 */
package com.pelvador.valentinevideostatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvador.valentinevideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileListAdapter extends BaseAdapter {
    Activity activity;
    JSONArray files;
    private LayoutInflater inflater;

    public FileListAdapter(Activity activity, JSONArray files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the JSON entry. Code that needs the entry reads it by position
        // from its own copy, as SecondActivity does from the cached files.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = activity.getLayoutInflater();
        if (convertView == null)
            convertView = inflater.inflate(R.layout.app_list, null);
        TextView title = convertView.findViewById(R.id.title);
        ImageView imageView = convertView.findViewById(R.id.thumbnail);
        // If name is missing, the exception skips both the title update and the Glide load. A
        // recycled row then keeps its previous title and image.
        try {
            JSONObject file = files.getJSONObject(position);
            title.setText(file.getString("name"));
            Glide.with(activity).load(file.getString("thumb_link")).into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
