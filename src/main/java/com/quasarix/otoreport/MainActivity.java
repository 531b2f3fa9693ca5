package com.quasarix.otoreport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.otoreport.rkomreload.R;

/** The launcher: the three tabs Home, Transaksi and History under a tab bar. */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tabhome).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tabtransaksi).setOnClickListener(v -> showTab(1));
        findViewById(R.id.tabhistory).setOnClickListener(v -> showTab(2));
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    void showTab(int home) {
        Fragment fragment = home == 0 ? HomeFragment.newInstance(home)
                : home == 1 ? TransactionMenuFragment.newInstance(home) : HistoryMenuFragment.newInstance(home);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
