/*
 * Stand-in for ImageSelector's picker screen (com.donkingliang.imageselector), which no registry
 * here serves: a plain picker built in code (no XML, no R) that lists the image files in the app's
 * pictures folder, getExternalFilesDir(Environment.DIRECTORY_PICTURES).
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row per .png/.jpg/.jpeg file, by name. Tapping a row answers RESULT_OK with that path in
 * "select_result" and "is_camera_image" false, then finishes.
 */
public class ImageSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<File> images = new ArrayList<>();
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                images.add(file);
            }
        }
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> select = new ArrayList<>();
                select.add(images.get(position).getAbsolutePath());
                Intent data = new Intent();
                data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, select);
                data.putExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
    }
}
