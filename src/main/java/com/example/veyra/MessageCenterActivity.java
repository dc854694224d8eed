package com.example.veyra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The message centre on its own screen (opened from a notification): one MessageCenterFragment. */
public final class MessageCenterActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MessageCenterFragment())
                    .commit();
        }
    }
}
