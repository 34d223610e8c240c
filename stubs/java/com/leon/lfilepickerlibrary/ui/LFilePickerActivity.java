// Stand-in for LFilePicker (com.leon:lfilepickerlibrary): a plain file browser. Folders open on
// tap; in single mode a tapped file is returned at once, in multiple mode the ticked files are
// returned by "确定"; in folder mode "确定" returns the folder being shown.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LFilePickerActivity extends Activity {

    public static final String EXTRA_START_PATH = "path";
    public static final String EXTRA_MUTILY_MODE = "mutilyMode";
    public static final String EXTRA_CHOOSE_MODE = "chooseMode";
    public static final String RESULT_PATHS = "paths";
    public static final String RESULT_PATH = "path";

    private boolean mutilyMode;
    private boolean chooseMode;
    private File current;
    private final List<File> entries = new ArrayList<>();
    private ListView listView;
    private TextView pathView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mutilyMode = getIntent().getBooleanExtra(EXTRA_MUTILY_MODE, true);
        chooseMode = getIntent().getBooleanExtra(EXTRA_CHOOSE_MODE, true);
        String start = getIntent().getStringExtra(EXTRA_START_PATH);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, mutilyMode && chooseMode
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setChoiceMode(mutilyMode && chooseMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClicked(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (mutilyMode || !chooseMode) {
            Button confirm = new Button(this);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> confirm());
            root.addView(confirm);
        }
        setContentView(root);
        show(new File(start == null ? "/" : start));
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(parent);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (chooseMode || file.isDirectory()) {
                    entries.add(file);
                }
            }
        }
        listView.clearChoices();
        adapter.clear();
        for (File file : entries) {
            adapter.add(file == parent ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    private void onEntryClicked(int position) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            show(file);
        } else if (!mutilyMode) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            finishWith(paths);
        }
    }

    private void confirm() {
        if (!chooseMode) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, current.getAbsolutePath()));
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            if (listView.isItemChecked(i) && entries.get(i).isFile()) {
                paths.add(entries.get(i).getAbsolutePath());
            }
        }
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_PATHS, paths));
        finish();
    }
}
