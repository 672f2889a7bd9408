/*
 * Reads three intent extras and titles the screen with the HTML after the first '@' of the user
 * detail. It then loads the picture, chosen by the label, either from the server through Picasso
 * or from a file on this device. The back button closes the screen.
 */
package com.elsavo.com;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import app.receiver.FinishClickListener;

/**
 * Shows one work result full size. IMAGE_HASIL is "label|remotePath|localPath" and
 * ANDROID_USER_DETAIL is "userId@title", as the work-result list sends them.
 */
public class ViewHasilKaryaku extends AppCompatActivity {
    public String karyawanId, userDetail, imageHasil;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_hasil_karyaku);
        // Asks for dark status-bar icons on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        karyawanId = intent.getStringExtra("ANDROID_KARYAWAN_ID");
        userDetail = intent.getStringExtra("ANDROID_USER_DETAIL");
        imageHasil = intent.getStringExtra("IMAGE_HASIL");

        TextView judul = findViewById(R.id.txtJudulViewHasilKaryaku);
        // With no '@', indexOf gives -1, so the substring starts at 0 and the whole detail is
        // shown. "12@<b>Hasil</b>" shows "Hasil" in bold.
        judul.setText(Html.fromHtml(userDetail.substring(userDetail.indexOf("@") + 1)));

        ImageView gambar = findViewById(R.id.imgViewHasilKaryaku);
        String[] image = imageHasil.split("\\|");
        // Labels "M" and "KA" name a file on the server, any other label a file on this device.
        if (image[0].trim().equals("M") || image[0].trim().equals("KA")) {
            // A remote path of "-1" means there is no picture, so the image view stays empty.
            if (!image[1].equals("-1")) {
                // Index 3 assumes at least four segments: "/images/hasil_karya/foto.jpg" splits to
                // "", "images", "hasil_karya", "foto.jpg", giving "foto.jpg". A shorter path
                // throws ArrayIndexOutOfBoundsException.
                String[] path = image[1].split("\\/");
                RequestCreator request = Picasso.get().load("https://service.example/images/hasil_karya/" + path[3]);
                request.fit();
                request.centerInside();
                // The loaded image is not kept in Picasso's memory cache.
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.into(gambar);
            }
        } else {
            File file = new File(image[2]);
            // A missing local file leaves the view empty. An existing one is decoded at full size.
            if (file.exists()) {
                gambar.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }

        // FinishClickListener's default kind closes this screen.
        findViewById(R.id.btnBackViewHasilKaryaku).setOnClickListener(new FinishClickListener(19, this));
    }
}
