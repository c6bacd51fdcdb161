/*
 * Displays the activity_indexing layout and adds no behaviour of its own.
 */
package com.tormetec;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IndexingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexing);
    }
}
