/*
 * Shows the area codes from the mobile_prefixes string array as a plain list and hands the tapped
 * one back to the caller as an int extra.
 */
package com.sk.weichat.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.sk.weichat.R;

/**
 * Lists the area codes; the picked one goes back with result code 110 as "MOBILE_PREFIX".
 */
public class SelectPrefixActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] prefixes = getResources().getStringArray(R.array.mobile_prefixes);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, prefixes));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The entry must be a plain integer string or parseInt throws; callers must test for
            // result code 110, not RESULT_OK, and a back press returns no extra.
            setResult(110, new Intent().putExtra("MOBILE_PREFIX", Integer.parseInt(prefixes[position])));
            finish();
        });
        setContentView(list);
    }
}
