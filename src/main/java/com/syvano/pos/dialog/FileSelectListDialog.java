/*
 * Builds, in its constructor, a list of the plain files in one directory and shows it at once. A
 * file name is wrapped in a FileModel for the adapter. An empty-state text shows when nothing is
 * found.
 */
package com.syvano.pos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvano.pos.R;
import com.syvano.pos.adapter.FileSelectListAdapter;
import com.syvano.pos.model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列出目录下的文件（日志），构造即显示；目录不存在或为空时显示“没有文件”。
 * 代码里没有日志上传接口，所以点选文件不做任何事。
 */
public class FileSelectListDialog extends Dialog {

    public FileSelectListDialog(Activity activity, String dirPath) {
        super(activity, R.style.MyDialog);
        setContentView(R.layout.dialog_file_select);
        setCanceledOnTouchOutside(true);

        List<FileModel> list = new ArrayList<>();
        // listFiles gives null when the path does not exist or is not a directory. The list then
        // stays empty and the empty text shows.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            // File compares by path, so within one directory the entries end up in name order.
            Arrays.sort(files);
            for (File f : files) {
                // Subdirectories and other non-file entries are left out of the list.
                if (f.isFile()) {
                    FileModel model = new FileModel();
                    model.setFileName(f.getName());
                    list.add(model);
                }
            }
        }
        // The empty text is shown only when no file was added, including when the directory could
        // not be read.
        findViewById(R.id.tvEmpty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new FileSelectListAdapter(activity, list, null));
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
        // Runs after show(), so it applies to the window the dialog has just created: full screen
        // width, height fitted to the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
