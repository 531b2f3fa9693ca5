/*
 * Shows a fixed grid of transaction-history tiles and sends each tap to a history screen.
 * newInstance stores the "home" argument that onCreate reads. onCreate also sizes columnWidth from
 * the screen and opens AppHelper before any view exists. onCreateView inflates fragment_tab3, then
 * onViewCreated loads every tile icon with Glide and attaches a separate click listener to each
 * tile, which starts an activity with "title" and "jenis" extras.
 */
package com.quasarix.otoreport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.setting;
import com.otoreport.rkomreload.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HistoryMenuFragment extends Fragment implements View.OnClickListener{

    // Store instance variables
    List<String> SubPulsaMenu = new ArrayList<String>();
    List<String> PaketMenu = new ArrayList<String>();
    List<String> MoreMenu = new ArrayList<String>();
    AppHelper appHelper;
    int columnWidth;

    // newInstance constructor for creating fragment with arguments
    public static HistoryMenuFragment newInstance(int home) {
        HistoryMenuFragment fragmentFirst = new HistoryMenuFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * True only when the device is not flagged low-RAM and its per-app memory class is at least
     * 128 MB. isLowRamDevice exists from KitKat on, so older releases are judged on the memory
     * class alone; a 96 MB class returns false.
     */
    boolean hasEnoughMemory() {
        ActivityManager am = (ActivityManager) this.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean lowMemory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && am.isLowRamDevice();
        return !lowMemory && am.getMemoryClass() >= 128;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when arguments were set, as newInstance does, so the
        // fragment should be built through it.
        final int home = getArguments().getInt("home");
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Full display width in pixels. On a low-memory device a width of 1080 becomes 1080 / 2 =
        // 540; integer division means 1081 also gives 540.
        columnWidth = size.x;
        // halve the width on low-memory devices
        if (hasEnoughMemory() == false) {
            columnWidth = (columnWidth / 2);
        }
        appHelper = AppHelper.getInstance(getActivity());
        appHelper.open();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tab3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The new setting object is not stored, so only what its constructor does with the
        // activity has any effect.
        new setting(getActivity());
        // load each menu icon at 144x144
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727569).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143276));
        // Each icon and its click target share a numeric id suffix (icon143276 with menu143276).
        // Both ids must exist in fragment_tab3: findViewById returns null for a missing id, and
        // the call after it would then fail.
        final LinearLayout menu143276 = view.findViewById(R.id.menu143276);
        menu143276.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile and the HistoryTukarPoinActivity tile pass an empty jenis; only the
                // HistoryMutasiActivity tiles set one.
                Intent intent = new Intent(getActivity(), HistoryTrxActivity.class);
                intent.putExtra("title", "History Transaksi");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        // Glide.with(getActivity()) ties the load to the activity's lifecycle, and override(144,
        // 144) decodes the bitmap at that pixel size whatever the view measures.
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727579).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143277));
        final LinearLayout menu143277 = view.findViewById(R.id.menu143277);
        menu143277.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three tiles open this same class and differ only in their extras: jenis
                // "tambahsaldo", "transfersaldo" or "tukarkomisi", each with a matching title.
                Intent intent = new Intent(getActivity(), HistoryMutasiActivity.class);
                intent.putExtra("title", "History Tambah Saldo");
                intent.putExtra("jenis", "tambahsaldo");
                startActivity(intent);
            }
        });
        //history transfer saldo
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727588).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143273));
        final LinearLayout menu143273 = view.findViewById(R.id.menu143273);
        menu143273.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryMutasiActivity.class);
                intent.putExtra("title", "History Transfer Saldo");
                intent.putExtra("jenis", "transfersaldo");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727598).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143274));
        final LinearLayout menu143274 = view.findViewById(R.id.menu143274);
        menu143274.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryMutasiActivity.class);
                intent.putExtra("title", "History Tukar Komisi");
                intent.putExtra("jenis", "tukarkomisi");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727607).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143268));
        final LinearLayout menu143268 = view.findViewById(R.id.menu143268);
        menu143268.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), HistoryTukarPoinActivity.class);
                intent.putExtra("title", "History Tukar Poin");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });

    }

    /**
     * Required by View.OnClickListener but does nothing; the fragment is not registered as a
     * listener anywhere here, and every tile uses its own.
     */
    @Override
    public void onClick(View view) {
    }
}
