package com.sellara.polly.ui.intro;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;

import org.jetbrains.annotations.Nullable;

/**
 * Shown once, on the first start: says what the app is; its button closes it.
 */
public final class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeNoActionBar());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.btn).setOnClickListener((View view) -> finish());
    }
}
