package com.dallerel.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Common parent of the app's screens; adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
