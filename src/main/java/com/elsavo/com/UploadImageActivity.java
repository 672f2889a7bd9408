/*
 * Lets the user pick a new image and previews it before upload. onCreate reads the user id, a
 * pipe-separated member record and a member class from the Intent, shows the current photo through
 * Picasso, and sets ownerId and tagValue. It wires the pick view and the upload button to
 * UploadImageClickListener with indexes 0 and 1. onActivityResult puts the gallery or camera
 * result into bitmap, shows it and reveals the upload button. The connection, stream and dialog
 * fields are public, so any object given this activity can use them.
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

import app.handlers.UploadImageClickListener;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class UploadImageActivity extends AppCompatActivity {
    public final String tagKey="image_tag";
    public final String dataKey="image_data";
    public Button uploadButton;
    public ImageView imageView;
    public Bitmap bitmap;

    /**
     * Request codes compared in onActivityResult: 1 for the gallery, 2 for the camera.
     */
    public final int galleryRequest=1,cameraRequest=2;


    public URL url;
    public HttpURLConnection connection;
    public OutputStream outputStream;
    public BufferedWriter writer;
    public BufferedReader reader;
    public StringBuilder response;
    public String  requestUrl,responseBody;

    public ProgressDialog progressDialog;
    public String userId;
    public  ByteArrayOutputStream imageBytes;
    public boolean ready=true;
    public String memberData,memberClass,ownerId,tagValue;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imageView=findViewById(R.id.imageView);
        uploadButton=findViewById(R.id.buttonUpload);
        uploadButton.setVisibility(View.INVISIBLE);

        Intent intent=getIntent();
        userId = intent.getStringExtra("ANDROID_USER_ID");
        memberData = intent.getStringExtra("ANDROID_MEMBER_ID");
        memberClass = intent.getStringExtra("ANDROID_MEMBER_CLASS");

        // Field 2 of the member record names the photo file and is read in both branches, so the
        // record needs at least three fields.
        String[] member=memberData.split("\\|");
        // equals is called on memberClass, so a missing extra throws here. For KARYAWAN the owner
        // is field 0 of the record; for any other class it is the logged-in user id.
        if(memberClass.equals("KARYAWAN")){
            ownerId=member[0];
            RequestCreator request=Picasso.get().load("https://app.backend.example/images/karyawan/"+member[2]);
            request.fit();
            // NO_STORE keeps this photo out of Picasso's memory cache, so a later load fetches it
            // again.
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(imageView);

        }else{
            ownerId=userId;
            // "-1" marks a member without a photo
            if(!member[2].trim().equals("-1")){
                RequestCreator request=Picasso.get().load("https://app.backend.example/images/member/"+member[2]);
                request.fit();
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.into(imageView);
            }
        }
        // tagValue takes ownerId's value as set above.
        tagValue=ownerId;
        imageBytes = new ByteArrayOutputStream();

        findViewById(R.id.pilihGambar).setOnClickListener(new UploadImageClickListener(this,0));


        findViewById(R.id.buttonUpload).setOnClickListener(new UploadImageClickListener(this,1));


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves the current image and the upload button as they are.
        if(resultCode==RESULT_CANCELED){
            return;
        }
        if (requestCode == galleryRequest) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                    imageView.setImageBitmap(bitmap);
                    uploadButton.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }else if(requestCode == cameraRequest){

            // The camera result carries a small bitmap in its extras under the key data;
            // requireNonNull throws if the extras are missing.
            bitmap=(Bitmap) Objects.requireNonNull(data.getExtras()).get("data");
            imageView.setImageBitmap(bitmap);
            uploadButton.setVisibility(View.VISIBLE);
        }
    }


}
