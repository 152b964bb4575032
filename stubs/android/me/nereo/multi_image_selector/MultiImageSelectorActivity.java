// Stand-in for the multi-image-selector library's picker screen (me.nereo.multi_image_selector):
// lists the image files in the phone's Pictures folder (newest first), lets the user tick up to
// the requested count and returns their paths under MultiImageSelector.EXTRA_RESULT with "完成".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";

    private final List<File> images = new ArrayList<>();
    private ListView listView;
    private Button btnDone;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = Math.max(1, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9));
        // Only image files under the public Pictures folder are found, and they are listed by file
        // name, whereas the library's picker reads the media store and shows a grid of thumbnails,
        // with a camera cell by default.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : images) {
            names.add(f.getName());
        }

        btnDone = new Button(this);
        btnDone.setText("完成");
        btnDone.setEnabled(false);
        btnDone.setOnClickListener(v -> done());
        TextView tvEmpty = new TextView(this);
        tvEmpty.setText("没有图片");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        tvEmpty.setPadding(pad, pad, pad, pad);
        listView = new ListView(this);
        listView.setChoiceMode(count == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, count == 1
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setEmptyView(tvEmpty);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > count) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + count + "张图片", Toast.LENGTH_SHORT).show();
            }
            btnDone.setEnabled(listView.getCheckedItemCount() > 0);
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(btnDone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(tvEmpty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp")) {
                images.add(f);
            }
        }
    }

    private void done() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked != null && checked.get(i)) {
                paths.add(images.get(i).getAbsolutePath());
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
