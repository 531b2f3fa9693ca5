/*
 * Shows the main transaction and account menu as a fixed grid of tiles. Each tile has a
 * Glide-loaded icon and its own click listener, which starts an in-app activity or opens an
 * external messaging link. Setup runs in the same order as the history menu: newInstance stores
 * "home", onCreate sizes columnWidth and opens AppHelper, onCreateView inflates fragment_tab2, and
 * onViewCreated wires the tiles. The settings tile is the one tile that branches: it reads the
 * app-lock switch and stored password from the default SharedPreferences and, when both are set,
 * goes through showPasswordDialog before SettingsActivity. A cancelled unlock, or a wrong password
 * followed by Cancel, restarts MainActivity in a fresh task with "keluar" set.
 */
package com.quasarix.otoreport;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.setting;
import com.otoreport.rkomreload.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TransactionMenuFragment extends Fragment implements View.OnClickListener{

    // Store instance variables
    List<String> SubPulsaMenu = new ArrayList<String>();
    List<String> PaketMenu = new ArrayList<String>();
    List<String> MoreMenu = new ArrayList<String>();
    AppHelper appHelper;
    int columnWidth;

    // newInstance constructor for creating fragment with arguments
    public static TransactionMenuFragment newInstance(int home) {
        TransactionMenuFragment fragmentFirst = new TransactionMenuFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * False on a low-RAM device (checked from KitKat on) or when the memory class is under 128 MB.
     * For example, a 64 MB class gives false and halves columnWidth in onCreate.
     */
    boolean hasEnoughMemory() {
        ActivityManager am = (ActivityManager) this.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean lowMemory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && am.isLowRamDevice();
        return !lowMemory && am.getMemoryClass() >= 128;
    }

    /**
     * Builds a non-cancelable unlock prompt from applockpassword, so back or an outside tap cannot
     * close it and one of its two buttons must be chosen. Each retry calls this method again and
     * builds a fresh dialog and input field, so nothing typed carries over between attempts.
     */
    public void showPasswordDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.applockpassword, null);
        // alert builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        final EditText etPassword = view.findViewById(R.id.password);
        // The confirm action sits on the negative button, labelled R.string.masuk. The stored
        // password is read when that button is pressed, not when the prompt opens.
        builder.setCancelable(false).setNegativeButton(getActivity().getString(R.string.masuk),(dialogInterface, i12) -> {
            String getEtPassword = etPassword.getText().toString();
            String dbpassword =  androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("setpassword", null);
            // A null or empty stored password never matches, so not even an empty entry can pass.
            // The comparison is exact and case-sensitive: "Abc1" against a stored "abc1" goes to
            // the error branch.
            if (dbpassword != null && !dbpassword.equals("") && getEtPassword.equals(dbpassword)) {
                dialogInterface.dismiss();
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            } else {
                // On a mismatch a second dialog offers two ways on. Cancel leaves through a
                // MainActivity restart, and R.string.ulangi reopens the prompt. This dialog is
                // left cancelable, so back closes it with neither action, and the user stays on
                // this menu without Settings.
                String message = getActivity().getString(R.string.passwordsalah);
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                builder2.setTitle("Error");
                builder2.setMessage(message);
                builder2.setPositiveButton("Cancel",(dialogInterface1, i1) -> {
                    dialogInterface1.dismiss();
                    // makeRestartActivityTask already sets NEW_TASK and CLEAR_TASK for
                    // MainActivity's component. CLEAR_TOP, NEW_TASK and NO_HISTORY are ORed on
                    // top, and "keluar"=true travels with the intent as a boolean extra.
                    Intent intent = Intent.makeRestartActivityTask(new Intent(getActivity(), MainActivity.class)
                            .getComponent());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("keluar", true);
                    startActivity(intent);
                });
                builder2.setNegativeButton(getActivity().getString(R.string.ulangi),(dialogInterface2, i2) -> {
                    // Builds a new prompt rather than reopening the first one, which closed when
                    // its button was pressed.
                    showPasswordDialog();
                });
                final AlertDialog alertDialog2 = builder2.create();
                alertDialog2.show();
            }
        })
        .setPositiveButton("Cancel",(dialogInterface12, i13) -> {
            dialogInterface12.dismiss();
            // Same restart intent as the error dialog's Cancel. The two copies must stay identical
            // for both exit paths to behave alike.
            Intent intent = Intent.makeRestartActivityTask(new Intent(this.getActivity(), MainActivity.class)
                    .getComponent());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("keluar", true);
            startActivity(intent);
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int home = getArguments().getInt("home");
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width in pixels, halved on low-memory devices: a 720-pixel width becomes 360.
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
        return inflater.inflate(R.layout.fragment_tab2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The setting instance is discarded at once, so only its constructor's effects on the
        // activity matter.
        new setting(getActivity());
        // load each menu icon at 144x144
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1593975659).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143248));
        // Icons and tiles pair by the numeric suffix of their ids, not by position on screen.
        // Every id must exist in fragment_tab2, or findViewById returns null and the call after it
        // fails.
        final LinearLayout menu143248 = view.findViewById(R.id.menu143248);
        menu143248.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This launch carries the fullest set of extras, all as Strings, including the
                // numeric-looking "0" and "1". A receiver must read them with getStringExtra,
                // because getIntExtra on a String extra returns its default. The textnoenduser
                // value also contains an HTML line-break tag.
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "DEPO");
                intent.putExtra("title", "Alfamart / Indomaret");
                intent.putExtra("descnotujuan", "Masukan Jumlah Deposit diatas 20.000");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
                intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty", "Tentukan Jumlah");
                intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });
        // Glide.with(getActivity()) ties each load to the activity's lifecycle, and override(144,
        // 144) decodes every icon at 144 by 144 pixels whatever the view measures.
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1593975671).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143249));
        final LinearLayout menu143249 = view.findViewById(R.id.menu143249);
        menu143249.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets only a title and an empty jenis, unlike the deposit tile above, which uses
                // the full IsiPulsaActivity extra set.
                Intent intent = new Intent(getActivity(), TiketDepositActivity.class);
                intent.putExtra("title", "Via Transfer Bank / ATM");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727127).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143244));
        final LinearLayout menu143244 = view.findViewById(R.id.menu143244);
        menu143244.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an external messaging link through ACTION_VIEW instead of an in-app
                // screen. The three such tiles differ only in the phone number inside the URI. If
                // no installed app or browser can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=620000000001"));
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727148).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143253));
        final LinearLayout menu143253 = view.findViewById(R.id.menu143253);
        menu143253.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=620000000002"));
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727161).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143251));
        final LinearLayout menu143251 = view.findViewById(R.id.menu143251);
        menu143251.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=620000000003"));
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727176).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143231));
        final LinearLayout menu143231 = view.findViewById(R.id.menu143231);
        menu143231.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apart from the settings tile, each tile from here on starts one in-app activity
                // with a display title and an empty jenis; only the target class and the title
                // change.
                Intent intent = new Intent(getActivity(), CekSaldoActivity.class);
                intent.putExtra("title", "Akun");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727208).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143241));
        final LinearLayout menu143241 = view.findViewById(R.id.menu143241);
        menu143241.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PriceListActivity.class);
                intent.putExtra("title", "Harga");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727219).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143233));
        final LinearLayout menu143233 = view.findViewById(R.id.menu143233);
        menu143233.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TransferSaldoActivity.class);
                intent.putExtra("title", "Transfer Saldo");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727230).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143235));
        final LinearLayout menu143235 = view.findViewById(R.id.menu143235);
        menu143235.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StrukActivity.class);
                intent.putExtra("title", "Cetak Struk");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727243).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143234));
        final LinearLayout menu143234 = view.findViewById(R.id.menu143234);
        menu143234.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DaftarkanAgenActivity.class);
                intent.putExtra("title", "Daftarkan Agen");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727254).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143236));
        final LinearLayout menu143236 = view.findViewById(R.id.menu143236);
        menu143236.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListDownlineActivity.class);
                intent.putExtra("title", "List Downline");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727268).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143239));
        final LinearLayout menu143239 = view.findViewById(R.id.menu143239);
        menu143239.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TransaksiDownlineActivity.class);
                intent.putExtra("title", "Jumlah Transaksi Downline");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727285).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143238));
        final LinearLayout menu143238 = view.findViewById(R.id.menu143238);
        menu143238.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListPengirim.class);
                intent.putExtra("title", "List Paralel");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727312).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143237));
        final LinearLayout menu143237 = view.findViewById(R.id.menu143237);
        menu143237.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock applies only when the gunakanapplock switch is true and a non-empty
                // password is stored. A switch left on with no password, or a password with the
                // switch off, opens SettingsActivity directly. Both values are read on every tap,
                // so changes saved in settings apply the next time this tile is pressed.
                SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
                Boolean dbswitchlock =  sp.getBoolean("gunakanapplock", false);
                String dbpassword =  sp.getString("setpassword", null);
                if (dbswitchlock && dbpassword != null && !dbpassword.equals("")) {
                    showPasswordDialog();
                } else {
                    // Opened without extras, unlike every other in-app launch in this menu.
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    startActivity(intent);
                }
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727297).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143242));
        final LinearLayout menu143242 = view.findViewById(R.id.menu143242);
        menu143242.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the history menu's tukarkomisi entry, this tile passes an empty jenis; the
                // receiving activity gets only the title.
                Intent intent = new Intent(getActivity(), TukarKomisiActivity.class);
                intent.putExtra("title", "Penukaran Komisi");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727330).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143243));
        final LinearLayout menu143243 = view.findViewById(R.id.menu143243);
        menu143243.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TukarPoinActivity.class);
                intent.putExtra("title", "Penukaran Poin ke Hadiah");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727340).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143250));
        final LinearLayout menu143250 = view.findViewById(R.id.menu143250);
        menu143250.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TukarPoinSaldoActivity.class);
                intent.putExtra("title", "Penukaran Poin ke Saldo");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });

        Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603727352).override(144, 144)
                .into((ImageView) view.findViewById(R.id.icon143245));
        final LinearLayout menu143245 = view.findViewById(R.id.menu143245);
        menu143245.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CsoActivity.class);
                intent.putExtra("title", "CS Komplain");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });

    }

    /**
     * Required by View.OnClickListener but empty; no view here registers the fragment itself, so
     * tile taps never reach this method.
     */
    @Override
    public void onClick(View view) {
    }
}
