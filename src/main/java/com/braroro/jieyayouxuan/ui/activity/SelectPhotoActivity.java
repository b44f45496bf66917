/*
 * Image picker bridge: onCreate hands straight off to the system ACTION_GET_CONTENT picker for
 * images, allowing multiple picks only when "isMulitSeleted" is true. The returned URIs are capped
 * at maxSize minus nowSize and turned into file paths by getPath. The paths go back as the string
 * list "data". The screen finishes as soon as the picker returns, whatever the outcome.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图：交给系统相册选择，最多 maxSize - nowSize 张，以 "data"（文件路径列表）返回
 */
public class SelectPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ((TextView) findViewById(R.id.tv_title)).setText("选择图片");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("isMulitSeleted", false));
        // Request code 1 is never checked in onActivityResult; any result is treated as the
        // picker's.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Multi-select results come as ClipData; a single pick comes only as getData.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else {
                uris.add(data.getData());
            }
            // Remaining slots, e.g. maxSize 9 and nowSize 7 keep the first 2 picks. Defaults give
            // 1. If max is 0 or less, the loop adds nothing and an empty list is returned with
            // RESULT_OK.
            int max = getIntent().getIntExtra("maxSize", 1) - getIntent().getIntExtra("nowSize", 0);
            ArrayList<String> paths = new ArrayList<>();
            try {
                for (int i = 0; i < uris.size() && i < max; i++) {
                    paths.add(getPath(uris.get(i), i));
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including a cancelled picker, so this blank screen never stays
        // visible.
        finish();
    }

    /** file:// 直接取路径，其他内容复制到缓存目录 */
    private String getPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Time plus index keeps names distinct within one batch, e.g. photo_<ms>_0.jpg and
        // photo_<ms>_1.jpg. Files.copy without options throws if the target exists. The .jpg
        // suffix is used whatever the image type.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + "_" + index + ".jpg");
        // try-with-resources closes the stream even when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath());
        }
        return file.getPath();
    }
}
