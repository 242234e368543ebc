/*
 * Shows the plain activity_regist_ordinary layout with no fields, listeners or other logic.
 */
package com.torlavex.andy.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torlavex.andy.R;

public class RegistOrdinaryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_ordinary);
    }
}
