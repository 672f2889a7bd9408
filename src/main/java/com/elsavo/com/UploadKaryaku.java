/*
 * Lets the user pick an image, previews it and reveals the upload button; a caption field and a
 * second text field sit beside it. onCreate reads the user id and a pipe-separated employee
 * record, blanks prosedurView, hides the button, and wires the pick and upload views to
 * UploadKaryakuClickListener with indexes 0 and 1. onActivityResult loads the gallery or camera
 * result into bitmap and, for a gallery pick, builds imageData. The transfer fields are public, so
 * any object given this activity can use them.
 */
package com.elsavo.com;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import app.handlers.UploadKaryakuClickListener;

import util.UriUtils;

public class UploadKaryaku extends AppCompatActivity {
    public final String tagKey="image_tag";
    public final String dataKey="image_data";
    public Button uploadButton;
    public ImageView imageView;
    public Bitmap bitmap;
    public String imageData;
    /**
     * Request codes matched in onActivityResult: 1 for the gallery, 2 for the camera.
     */
    public final int galleryRequest=1,cameraRequest=2;
    public URL url;
    public HttpURLConnection connection;
    public OutputStream outputStream;
    public BufferedWriter writer;
    public BufferedReader reader;
    public StringBuilder response;
    public String  responseBody;
    public ProgressDialog progressDialog;
    public String userId, karyawanData, tagValue;
    public  ByteArrayOutputStream imageBytes;
    public boolean ready=true;
    public int status;
    public TextView captionView,prosedurView;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_karyaku);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imageView=findViewById(R.id.imgKaryaku);
        captionView=findViewById(R.id.inputCaption);
        prosedurView=findViewById(R.id.editProsedur);prosedurView.setText("");
        uploadButton=findViewById(R.id.uplodKaryaku);
        uploadButton.setVisibility(View.INVISIBLE);

        Intent intent=getIntent();
        userId = intent.getStringExtra("ANDROID_USER_ID");
        karyawanData = intent.getStringExtra("ANDROID_KARYAWAN_ID");

        String[] member=userId.split("\\|");

        imageBytes = new ByteArrayOutputStream();

        findViewById(R.id.pilGbr).setOnClickListener(new UploadKaryakuClickListener(this,0));

        findViewById(R.id.uplodKaryaku).setOnClickListener(new UploadKaryakuClickListener(this,1));


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before any field or view changes.
        if(resultCode==RESULT_CANCELED){
            return;
        }
        if (requestCode == galleryRequest) {
            // A gallery result with a null Intent leaves everything unchanged.
            if (data != null) {
                Uri uri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                    imageView.setImageBitmap(bitmap);
                    // Joins the file path that UriUtils.getPath returns for the picked uri with
                    // field 0 of karyawanData; for example, path p and record a|b give p|a.
                    imageData=UriUtils.getPath(this,uri)+"|"+karyawanData.split("\\|")[0];
                    uploadButton.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    // If the image cannot be read, a short Failed! toast appears and this attempt
                    // does not reveal the upload button.
                    e.printStackTrace();
                    Toast.makeText(this,"Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }else if(requestCode == cameraRequest){

            // Reads the thumbnail bitmap from the extras key data; requireNonNull throws when the
            // result has no extras.
            bitmap=(Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
            imageView.setImageBitmap(bitmap);
            uploadButton.setVisibility(View.VISIBLE);
        }
    }


}
