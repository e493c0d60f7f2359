/*
 * A worker thread reads the server's JSON list, builds a LovPhotoFrameModel per element and hands
 * the finished list to the UI thread, which appends it to frames and refreshes the grid. A tap,
 * delivered by HolRecyclerItemClickListener, starts a second worker that fetches that frame's
 * image in full, writes it to a file and posts a refresh of that row. Both workers report failures
 * through showToast, which moves the toast onto the UI thread. Up, like Back, reopens
 * LovDownloadViewActivity and finishes this screen.
 */
package com.galvivo.naturephotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galvivo.naturephotoframe.Adapter.LovMyRecyclerViewAdapterr;
import com.galvivo.naturephotoframe.HolRecyclerItemClickListener;
import com.galvivo.naturephotoframe.Model.LovPhotoFrameModel;
import com.galvivo.naturephotoframe.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Frames of the frame server. The list is fetched off the main thread and shown through
 * LovMyRecyclerViewAdapterr; a tap downloads that frame as "mdidm_<name>." into the downloads
 * folder, the file the adapter's badge looks for.
 */
public class LovOnlineFrameActivity extends AppCompatActivity {

    /**
     * Read by download and by the adapter on the UI thread. The loader builds its own list and
     * only appends here through runOnUiThread.
     */
    ArrayList<LovPhotoFrameModel> frames = new ArrayList<>();
    LovMyRecyclerViewAdapterr adapter;
    /**
     * Base address from the url string resource. The list is fetched from it as it stands, and
     * each image from it with photo_f_img appended: with photo_f_img "x.png" the request goes to
     * url + "x.png".
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hol_activity_multipal_frame_selected);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        url = getString(R.string.url);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view1234);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LovMyRecyclerViewAdapterr(frames, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new HolRecyclerItemClickListener(this, new HolRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                download(position);
            }
        }));

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFrames();
            }
        }).start();
    }

    private void loadFrames() {
        try {
            // The body is decoded as UTF-8. Each element must be an object with all four string
            // fields; one missing field throws JSONException, and then no frame is shown. An empty
            // array adds nothing and shows no toast.
            JSONArray array = new JSONArray(new String(read(url), "UTF-8"));
            final ArrayList<LovPhotoFrameModel> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LovPhotoFrameModel model = new LovPhotoFrameModel();
                model.setPhoto_f_id(object.getString("photo_f_id"));
                model.setPhoto_f_img(object.getString("photo_f_img"));
                model.setPhoto_f_name(object.getString("photo_f_name"));
                model.setPhoto_f_status(object.getString("photo_f_status"));
                list.add(model);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    frames.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (IOException | JSONException e) {
            showToast("Could not load the frames: " + e.getMessage());
        }
    }

    private void download(final int position) {
        final LovPhotoFrameModel frame = frames.get(position);
        final String root = LovMyRecyclerViewAdapterr.isSdPresent() ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();
        // A frame named "rose" becomes "mdidm_rose." in the app_name12 folder, under external
        // storage, or under the app's files directory when isSdPresent is false.
        final File file = new File(new File(root, getString(R.string.app_name12)), "mdidm_" + frame.getPhoto_f_name() + ".");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole image is read before the file is opened, so a failed fetch leaves
                    // no file behind.
                    byte[] data = read(url + frame.getPhoto_f_img());
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Redraws just the tapped row, now that its file exists.
                            adapter.notifyItemChanged(position);
                        }
                    });
                } catch (IOException e) {
                    showToast("Could not download the frame: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Reads the whole response body into memory in 8 KB chunks. getInputStream throws IOException
     * for HTTP error statuses, and the connection is disconnected in every case.
     */
    private static byte[] read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private void showToast(final String text) {
        // The callers run on worker threads, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and Up return to the downloads screen, which finished when it opened this one.
        startActivity(new Intent(this, LovDownloadViewActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, LovDownloadViewActivity.class));
            finish();
        }
        // Every menu item is reported as handled, not only Up.
        return true;
    }
}
