/*
 * Shows an image given by uri and lets the user send it to another app. onCreate parses the
 * "imageToShare-uri" extra once into imageUri and shows it. The share button's listener reads that
 * same field later, so what is shared is always what is shown.
 */
package com.dalladex.blurimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the image that EditActivity saved, whose uri comes as "imageToShare-uri", and offers it
 * to other apps.
 */
public class ShareImage extends AppCompatActivity {
    ImageView img_share;
    Button share;
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        img_share = findViewById(R.id.img_share);
        share = findViewById(R.id.share);

        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        img_share.setImageURI(imageUri);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // createChooser makes the system list the receiving apps on each tap instead of
                // going straight to a remembered default.
                startActivity(Intent.createChooser(intent, "Share image"));
            }
        });
    }
}
